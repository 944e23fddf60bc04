/*
 * Request body with the anchorUid field sent under the JSON key tid, plus a shareType string.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GetShareInfoParam {

    @SerializedName("tid")
    public long anchorUid;

    @SerializedName("shareType")
    public String shareType;

    public GetShareInfoParam(long anchorUid, String shareType) {
        this.anchorUid = anchorUid;
        this.shareType = shareType;
    }
}
