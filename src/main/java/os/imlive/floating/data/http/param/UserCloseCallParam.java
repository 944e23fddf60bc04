/*
 * Body for a user ending a call, naming the anchor and the live room. Both values are plain longs
 * sent as JSON numbers.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 用户关闭通话
 */
public class UserCloseCallParam {
    //主播ID
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    //直播间ID
    @SerializedName("lid")
    public long mLid;

    public UserCloseCallParam(long anchorUuid, long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }
}
