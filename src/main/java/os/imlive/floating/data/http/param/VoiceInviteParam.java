/*
 * Body for inviting a user to go live or join the mic, naming the user and the room under userUuid
 * and lid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请直播/连麦
 **/
public class VoiceInviteParam {

    //用户uuid
    @SerializedName("userUuid")
    public long userUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceInviteParam(long userUuid, long mLid) {
        this.userUuid = userUuid;
        this.mLid = mLid;
    }
}
