/*
 * Paged request body with limit and offset, plus either an inputUuid or a reqSign, depending on
 * which constructor is used.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CommonFollowFansParam {

    @SerializedName("inputUuid")
    public long inputUuid;

    @SerializedName("reqSign")
    public int reqSign;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    /**
     * Sets only inputUuid; reqSign stays 0 and is still sent.
     */
    public CommonFollowFansParam(long inputUuid, int limit, int offset) {
        this.inputUuid = inputUuid;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Leaves inputUuid at 0. Overload choice depends on the first argument's type: new
     * CommonFollowFansParam(20, 0, 1) with int literals picks this form, giving limit 20, offset 0
     * and reqSign 1.
     */
    public CommonFollowFansParam(int limit, int offset, int reqSign) {
        this.reqSign = reqSign;
        this.limit = limit;
        this.offset = offset;
    }
}
