/*
 * Request body pairing a boolean on/off flag with a user id; the field mUid is sent under the key
 * "tid".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class OnoffParam {

    @SerializedName("onoff")
    public boolean mOnoff;

    @SerializedName("tid")
    public long mUid;

    public OnoffParam(boolean onoff, long uid) {
        mOnoff = onoff;
        mUid = uid;
    }
}
