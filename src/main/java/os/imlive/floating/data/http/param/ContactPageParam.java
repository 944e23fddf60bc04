/*
 * Paged request body for a tid, with offset and limit; the constructor order tid, offset, limit
 * matches the field order.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ContactPageParam {

    @SerializedName("tid")
    public long mTid;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    public ContactPageParam(long tid, int offset, int limit) {
        this.mTid = tid;
        this.mOffset = offset;
        this.mLimit = limit;
    }
}
