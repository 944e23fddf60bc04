/*
 * Carries a hint text and an on/off flag, both read by Gson from "text" and "onOff".
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Description:疑似暖场信息
 */
public class LiveHint {

    @SerializedName("text")
    public String text;

    /**
     * Stays false when the key is absent, because Gson leaves the field at its default.
     */
    @SerializedName("onOff")
    public boolean onOff;

    public String getText() {
        return text;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setText(String text) {
        this.text = text;
    }
}
