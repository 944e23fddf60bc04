/*
 * Paged search body with offset, limit and a keyword string, sent under "offset", "limit" and
 * "keyword".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索
 */

public class SearchParam {

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("keyword")
    public String mKeyword;

    public SearchParam(int offset, int limit, String keyword) {
        mOffset = offset;
        mLimit = limit;
        mKeyword = keyword;
    }


}
