/*
 * Paged query keyed by a live id and a blackLiveUid value, plus offset and limit.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * pk结果列表参数
 *
 */

public class PKHistroyListParam {
    @SerializedName("lid")
    public long lid;

    @SerializedName("blackLiveUid")
    public long blackLiveUid;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    /**
     * Arguments run offset, limit, blackLiveUid, lid, which differs from the declaration order;
     * both ids are long, so swapping them compiles without error.
     */
    public PKHistroyListParam(int offset, int limit, long blackLiveUid, long lid) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
    }

}
