/*
 * One-field body that names a user to the server under the key tid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserParam {
    @SerializedName("tid")
    public long mTid;//用户ID

    public UserParam(long tid) {
        mTid = tid;
    }
}
