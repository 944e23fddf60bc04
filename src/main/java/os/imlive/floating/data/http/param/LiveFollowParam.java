/*
 * Request body with an onoff boolean, a lid, and a value held in mUid but sent under the JSON key
 * tid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveFollowParam {

    @SerializedName("onoff")
    public boolean mOnoff;

    @SerializedName("tid")
    public long mUid;

    @SerializedName("lid")
    public long mLid;

    public LiveFollowParam(boolean onoff, long uid, long lid) {
        this.mOnoff = onoff;
        this.mUid = uid;
        this.mLid = lid;
    }
}
