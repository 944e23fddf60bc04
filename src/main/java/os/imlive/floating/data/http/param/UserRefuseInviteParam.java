/*
 * Invite refusal body. Unlike UserAgreeInviteParam, it carries only the anchor id and no room id.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserRefuseInviteParam {
    //主播UV
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    public UserRefuseInviteParam(long anchorUuid) {
        mAnchorUuid = anchorUuid;
    }
}
