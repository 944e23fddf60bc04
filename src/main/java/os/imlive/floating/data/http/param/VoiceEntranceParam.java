/*
 * Body sent before going on mic, naming the anchor and the room. It has only one constructor, so
 * lid is always supplied.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 上麦前准备
 **/
public class VoiceEntranceParam {

    //主播uuid
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceEntranceParam(long mAnchorUuid, long mLid) {
        this.mAnchorUuid = mAnchorUuid;
        this.mLid = mLid;
    }
}
