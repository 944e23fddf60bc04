/*
 * Holds one launch-page entry parsed by Gson: an integer image type, a text, and URLs for the
 * image, link, cover, background and rich text. The class only stores values and does not check
 * that the URLs are set or that imgType agrees with the fields that are filled in.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LaunchPageInfo {
    /**
     * An absent "imgType" key leaves the default 0, and absent string keys leave null, since the
     * implicit no-argument constructor sets nothing.
     */
    @SerializedName("imgType")
    public int imgType;
    @SerializedName("contentText")
    public String contentText;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("backgroundUrl")
    public String backgroundUrl;
    @SerializedName("richTextUrl")
    public String richTextUrl;

    public int getImgType() {
        return imgType;
    }

    public String getContentText() {
        return contentText;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRichTextUrl() {
        return richTextUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setImgType(int type) {
        imgType = type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRichTextUrl(String richTextUrl) {
        this.richTextUrl = richTextUrl;
    }
}
