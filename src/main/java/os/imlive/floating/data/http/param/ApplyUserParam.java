/*
 * Paged request body for an anchorUuid, with offset and limit selecting the page.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ApplyUserParam {

    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    /**
     * The constructor takes limit before offset; both are int, so swapped arguments compile
     * without error.
     */
    public ApplyUserParam(long anchorUuid, int limit, int offset) {
        this.mAnchorUuid = anchorUuid;
        this.mLimit = limit;
        this.mOffset = offset;
    }
}
