/*
 * Paged request body for a tid with limit and offset; the constructor takes limit before offset.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftReceivedParam {

    @SerializedName("tid")
    public long mTid;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    public GiftReceivedParam(long tid, int limit, int offset) {
        this.mTid = tid;
        this.mLimit = limit;
        this.mOffset = offset;
    }
}
