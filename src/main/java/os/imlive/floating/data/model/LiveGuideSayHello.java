/*
 * Maps a JSON prompt object onto six public fields with plain accessors. It matches LiveGuideGuard
 * field for field, except that it carries no user.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 进场提示
 */
public class LiveGuideSayHello {

    @SerializedName("background")
    public String background;
    /**
     * Stays 0 when the key is missing, since the implicit constructor sets no initial value.
     */
    @SerializedName("count")
    public long count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * An unchecked int taken straight from the server; any value is stored as given.
     */
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Same format as the guard and VIP prompts but without a user entry; a null string prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LiveGuideSayHello{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                '}';
    }
}
