/*
 * Carries one shareable link entry, which Gson maps from the JSON keys img, title, link and
 * content onto the share-prefixed fields; the accessors only read and write those fields and
 * supply no defaults, so any key missing from the response stays null.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteShareLinkInfo {
    @SerializedName("img")
    public String shareImg;
    @SerializedName("title")
    public String shareTitle;
    @SerializedName("link")
    public String shareLink;
    @SerializedName("content")
    public String shareContent;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
