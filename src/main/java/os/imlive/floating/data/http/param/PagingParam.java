/*
 * Offset and limit pair for paged requests; the m-prefixed fields are sent as "offset" and
 * "limit", the same JSON as PageParam.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PagingParam {

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    public PagingParam(int offset, int limit) {
        this.mOffset = offset;
        this.mLimit = limit;
    }
}
