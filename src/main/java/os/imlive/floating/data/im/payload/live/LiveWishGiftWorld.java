/*
 * Holds the display data of one wish message as Gson maps it from JSON: a text, a popoUrl, an
 * iconUrl, a background, an integer style and a count. It is Serializable with no declared
 * serialVersionUID, so Java derives the id from the class structure, and adding or removing
 * members changes it. toString prints every field.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveWishGiftWorld implements Serializable {

    @SerializedName("text")
    public String text;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("background")
    public String background;
    /**
     * style and count stay 0 when their keys are absent from the JSON, since Gson leaves unmatched
     * fields at their defaults.
     */
    @SerializedName("style")
    public int style;
    @SerializedName("count")
    public int count;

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

    /**
     * A null string prints as null inside the quotes, so a missing value shows up as 'null'.
     */
    @Override
    public String toString() {
        return "LiveWishGiftWorld{" +
                "text='" + text + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", background='" + background + '\'' +
                ", style=" + style +
                ", count=" + count +
                '}';
    }
}
