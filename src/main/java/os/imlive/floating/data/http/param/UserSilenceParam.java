/*
 * Body that pairs an anchor id with an int action code, sent under the keys anchorUuid and type.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserSilenceParam {

    //主播ID
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    //1: 禁言, 2: 解除禁言
    @SerializedName("type")
    public int mType;

    public UserSilenceParam(long anchorUuid, int type) {
        mAnchorUuid = anchorUuid;
        mType = type;
    }
}
