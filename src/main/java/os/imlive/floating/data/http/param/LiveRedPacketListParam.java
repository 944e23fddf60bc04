/*
 * Request body carrying one red packet id, which Gson writes under the JSON key "lrpId".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketListParam {
    @SerializedName("lrpId")
    public long lrpId;

    public LiveRedPacketListParam(long lrpId) {
        this.lrpId = lrpId;
    }
}
