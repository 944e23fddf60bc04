/*
 * Offset and limit pair for paged requests, written as "offset" and "limit", the same JSON shape
 * as PagingParam.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PageParam {

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    public PageParam(int mOffset, int mLimit) {
        this.mOffset = mOffset;
        this.mLimit = mLimit;
    }
}
