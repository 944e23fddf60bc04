/*
 * Paged request body with offset, limit and a queryType string; the constructor order matches the
 * field order.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class InviteDetailParam {

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("queryType")
    public String queryType;

    public InviteDetailParam(int offset, int limit, String queryType) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.queryType = queryType;
    }
}
