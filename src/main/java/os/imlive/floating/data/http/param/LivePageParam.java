/*
 * Paged request body with blackLiveUid, lid, offset and limit.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LivePageParam {

    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    /**
     * The parameter order matches the field order. The two longs and the two ints each share a
     * type, so swapped arguments compile without error.
     */
    public LivePageParam(long blackLiveUid, long liveId, int offset, int limit) {
        this.mBlackLiveUid = blackLiveUid;
        this.mLiveId = liveId;
        this.mOffset = offset;
        this.mLimit = limit;
    }
}
