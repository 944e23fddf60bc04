/*
 * Request body holding one liveUuid long, sent under the JSON key liveUuid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HelpBlindBoxParam {


    @SerializedName("liveUuid")
    public long liveUuid;

    public HelpBlindBoxParam(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}
