/*
 * Request body with a live id and a user id, sent as "lid" and "tid".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfoParam {
    @SerializedName("tid")
    public long mUid;
    @SerializedName("lid")
    public long mLiveId;

    /**
     * The live id comes first here, though mUid is declared first; both are long, so swapped
     * arguments compile and send each id under the other key.
     */
    public LiveUserInfoParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
