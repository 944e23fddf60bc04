/*
 * The result of claiming a red packet, with a message text and the long id of the packet.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Description:领取红包结果
 */
public class LiveRedPacketReward {

    /**
     * The key "text" is read into mText, which getText and setText expose. The field name and the
     * key can change separately.
     */
    @SerializedName("text")
    public String mText;

    @SerializedName("redPackId")
    public long redPackId;

    public long getRedPackId() {
        return redPackId;
    }

    public String getText() {
        return mText;
    }

    public void setRedPackId(long redPackId) {
        this.redPackId = redPackId;
    }

    public void setText(String text) {
        this.mText = text;
    }
}
