/*
 * JSON body that grants or revokes room admin status for one user, with the boolean sent as JSON
 * true or false under onoff.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SetAdminParam {
    //直播间ID
    @SerializedName("lid")
    public long mLiveId;

    //要设置为管理员的用户UID
    @SerializedName("tid")
    public long mTid;

    //true-设置为管理员 false-取消管理员身份
    @SerializedName("onoff")
    public boolean mOnoff;

    public SetAdminParam(long liveId, long tid, boolean onoff) {
        mLiveId = liveId;
        mTid = tid;
        mOnoff = onoff;
    }
}
