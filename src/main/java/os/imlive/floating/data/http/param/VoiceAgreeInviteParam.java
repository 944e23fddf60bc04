/*
 * Body carrying a user id and a room id as userUuid and lid. It mirrors UserAgreeInviteParam, with
 * the user in place of the anchor.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceAgreeInviteParam {

    //用户的uv
    @SerializedName("userUuid")
    public long userUuid;
    //直播间id
    @SerializedName("lid")
    public long lid;

    public VoiceAgreeInviteParam(long userUuid, long lid) {
        this.userUuid = userUuid;
        this.lid = lid;
    }
}
