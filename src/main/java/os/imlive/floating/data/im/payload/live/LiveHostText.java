/*
 * Holds a host-speech message, read by Gson, with the speaking user, a count, the text and display
 * fields for background, icon, popoUrl and style. toString writes every field into one line for
 * logs.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * 主持人发言
 */
public class LiveHostText {

    @SerializedName("user")
    public LiveUser user;
    /**
     * Stays 0 when "count" is absent, and the same goes for style. Nothing here checks these ints.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("text")
    public String text;
    @SerializedName("background")
    public String background;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("style")
    public int style;

    public String getBackground() {
        return background;
    }

    public int getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    /**
     * String fields are wrapped in single quotes, so a null shows as 'null'. user is printed
     * through its own toString. For example, text "hi" and count 2 give
     * "LiveHostText{background='null', count=2, ...}".
     */
    @Override
    public String toString() {
        return "LiveHostText{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                ", user=" + user +
                '}';
    }
}
