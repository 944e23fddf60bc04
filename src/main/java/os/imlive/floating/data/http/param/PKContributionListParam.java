/*
 * Paged query that combines a pkId and a target id with offset and limit.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * pk贡献榜参数
 *
 */

public class PKContributionListParam {
    @SerializedName("pkId")
    public long pkId;

    @SerializedName("tid")
    public long tid;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    /**
     * The paging values come first in the argument list and the two ids last, the reverse of the
     * field order.
     */
    public PKContributionListParam(int offset, int limit, long pkId, long tid) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.pkId = pkId;
        this.tid = tid;
    }

}
