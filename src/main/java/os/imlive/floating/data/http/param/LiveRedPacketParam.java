/*
 * Request body pairing a live id with a red packet id, which Gson writes as "lid" and "lrpId".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketParam {

    @SerializedName("lid")
    public long lid;
    @SerializedName("lrpId")
    public long lrpId;

    public LiveRedPacketParam(long lid, long lrpId) {
        this.lid = lid;
        this.lrpId = lrpId;
    }
}
