/*
 * Paged request body for an anchorUuid with a reqSign, a limit and an offset.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ForbidTalkParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("reqSign")
    public int reqSign;

    /**
     * The parameter order is anchorUuid, reqSign, limit, offset; the three ints share a type, so
     * swapped arguments compile without error.
     */
    public ForbidTalkParam(long anchorUuid, int reqSign, int limit, int offset) {
        this.anchorUuid = anchorUuid;
        this.limit = limit;
        this.offset = offset;
        this.reqSign = reqSign;
    }
}
