/*
 * Voice-call request body naming a user, where the room id is optional at construction.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCallAnchorParam {

    //用户uuid
    @SerializedName("userUuid")
    public long mUserUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceCallAnchorParam(long mUserUuid, long mLid) {
        this.mUserUuid = mUserUuid;
        this.mLid = mLid;
    }

    /**
     * This constructor leaves mLid at its default of 0, and Gson still writes primitives, so the
     * JSON holds lid 0.
     */
    public VoiceCallAnchorParam(long mUserUuid) {
        this.mUserUuid = mUserUuid;
    }
}
