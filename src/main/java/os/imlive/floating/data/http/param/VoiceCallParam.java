/*
 * Voice-call request body naming an anchor, where the room id is optional at construction.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCallParam {

    //主播uuid
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceCallParam(long mAnchorUuid, long mLid) {
        this.mAnchorUuid = mAnchorUuid;
        this.mLid = mLid;
    }

    /**
     * Here mLid keeps its default of 0, and since it is a primitive, Gson still sends lid as 0.
     */
    public VoiceCallParam(long mAnchorUuid) {
        this.mAnchorUuid = mAnchorUuid;
    }
}
