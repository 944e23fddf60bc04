/*
 * Request body sending one event id string under the key "eventId".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 埋点参数
 *
 */
public class RecallEventCollectParam {
    @SerializedName("eventId")
    public String eventId;

    public RecallEventCollectParam(String eventId) {
        this.eventId = eventId;
    }
}
