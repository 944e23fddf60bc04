/*
 * Paged query with an anchorUuid value; offset and limit are long here, unlike the int paging
 * fields of the other bodies in this package.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RankInApplyParam {

    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("offset")
    public long mOffset;

    @SerializedName("limit")
    public long mLimit;

    public RankInApplyParam(long anchorUuid, long offset, long limit) {
        this.mAnchorUuid = anchorUuid;
        this.mOffset = offset;
        this.mLimit = limit;
    }
}
