/*
 * Carries the text, popoUrl, background, integer style and count of a wish message, which Gson
 * fills from the matching JSON keys; it has the same fields as LiveWishGiftWorld except iconUrl.
 * It is Serializable without a declared serialVersionUID, so Java derives its version id from the
 * class structure. toString prints all five fields.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveWishText implements Serializable {

    @SerializedName("text")
    public String text;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("background")
    public String background;
    /**
     * Stays 0 when the JSON lacks style, and the same holds for count.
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

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "LiveWishText{" +
                "text='" + text + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", background='" + background + '\'' +
                ", style=" + style +
                ", count=" + count +
                '}';
    }
}
