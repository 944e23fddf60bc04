/*
 * Body that asks for one user's info; its field mUid is sent under the key tid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserInfoParam {
    @SerializedName("tid")
    public long mUid;//用户ID

    public UserInfoParam(long uid) {
        mUid = uid;
    }
}
