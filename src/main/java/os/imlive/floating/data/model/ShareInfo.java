/*
 * Carries the text, image, link and title of a share, plus two flags, between Android components
 * as a Parcelable. Callers fill it through the no-argument constructor and the setters.
 * writeToParcel flattens the six fields, and the Parcel constructor, reached through CREATOR,
 * rebuilds them in the same order.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {

    public String shareContent;
    public String shareImage;
    public String shareLink;
    public String shareTitle;
    public boolean isOnlyImage;//是否只保存图片

    public boolean isLocalImg;  //分享的图标是本地图片不是网络图片


    public ShareInfo() {
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public boolean isLocalImg() {
        return isLocalImg;
    }

    public boolean isOnlyImage() {
        return isOnlyImage;
    }

    public void setLocalImg(boolean localImg) {
        isLocalImg = localImg;
    }

    public void setOnlyImage(boolean saveImage) {
        isOnlyImage = saveImage;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings and then the two flags. The Parcel constructor reads in exactly this
     * order, so adding or reordering a field here must be mirrored there, or every later value
     * shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImage);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareTitle);
        // Each boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isOnlyImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocalImg ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance from a parcel that writeToParcel wrote.
     */
    public ShareInfo(Parcel in) {
        this.shareContent = in.readString();
        this.shareImage = in.readString();
        this.shareLink = in.readString();
        this.shareTitle = in.readString();
        this.isOnlyImage = in.readByte() != 0;
        this.isLocalImg = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
