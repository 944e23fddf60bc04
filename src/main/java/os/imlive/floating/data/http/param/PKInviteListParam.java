/*
 * Paged list query with offset, limit and a String queryType, which is passed through unchanged to
 * the "queryType" key.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteListParam {

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("queryType")
    public String queryType;

    public PKInviteListParam(int offset, int limit, String queryType) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.queryType = queryType;
    }
}
