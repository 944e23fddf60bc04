/*
 * Holds one poster entry, which Gson maps from the JSON keys img and qrCode; a missing key leaves
 * its field null.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteSharePosterInfo {
    @SerializedName("img")
    public String shareImg;
    @SerializedName("qrCode")
    public String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
