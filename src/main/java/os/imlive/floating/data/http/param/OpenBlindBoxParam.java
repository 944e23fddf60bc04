/*
 * Request body with a join id and a liveUuid value, both long, sent as "joinId" and "liveUuid".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class OpenBlindBoxParam{
    @SerializedName("joinId")
    public long joinId;
    @SerializedName("liveUuid")
    public long liveUuid;

    public OpenBlindBoxParam(long joinId, long liveUuid) {
        this.joinId = joinId;
        this.liveUuid = liveUuid;
    }
}
