package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_LUCKY_REDPACK: the room red packet and the text to show with it.
 */
public class LuckyRedpackInfo {

    @SerializedName("luckyRedpack")
    public LiveRedPacketInfo luckyRedpack;

    @SerializedName("text")
    public String text;

    public LiveRedPacketInfo getLuckyRedpack() {
        return luckyRedpack;
    }

    public String getText() {
        return text;
    }
}
