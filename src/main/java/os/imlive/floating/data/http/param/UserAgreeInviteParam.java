/*
 * Request body carrying an anchor id and a live room id, sent as JSON numbers under the keys
 * anchorUuid and lid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserAgreeInviteParam {
    //主播UV
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    //直播间ID
    @SerializedName("lid")
    public long mLid;

    public UserAgreeInviteParam(long anchorUuid, long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }
}
