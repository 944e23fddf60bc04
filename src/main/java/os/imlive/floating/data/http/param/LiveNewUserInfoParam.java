/*
 * Request body with an anchorUuid and a second long held in mUid but sent under the JSON key tid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveNewUserInfoParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("tid")
    public long mUid;

    public LiveNewUserInfoParam(long anchorUuid, long mUid) {
        this.anchorUuid = anchorUuid;
        this.mUid = mUid;
    }
}
