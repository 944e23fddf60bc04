package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_KICK, LIVE_FORBID and LIVE_ADMIN: whether the kick, mute or admin right is now
 * on, with the text (and for admin the title and icon) to show.
 */
public class LiveOnoff {

    @SerializedName("on")
    public boolean on;

    @SerializedName("text")
    public String text;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    public boolean isOn() {
        return on;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
