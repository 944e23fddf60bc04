/*
 * A carousel message with its text, background and popoUrl, filled by Gson.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播消息
 */
public class LiveSlide {

    /**
     * The key "text" is read into mText, which getText and setText expose.
     */
    @SerializedName("text")
    public String mText;
    @SerializedName("background")
    public String background;
    @SerializedName("popoUrl")
    public String popoUrl;

    public String getBackground() {
        return background;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return mText;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        this.mText = text;
    }
}
