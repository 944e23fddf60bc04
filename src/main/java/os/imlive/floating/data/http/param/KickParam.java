/*
 * Request body pairing a live id sent under lid with a tid, both long values.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class KickParam {

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("tid")
    public long mTid;

    public KickParam(long liveId, long tid) {
        this.mLiveId = liveId;
        this.mTid = tid;
    }
}
