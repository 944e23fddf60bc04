/*
 * Describes a label image by its URL, height and width. Gson can fill it from the same-named JSON
 * keys, the three-argument constructor can build it, or it can be rebuilt from a Parcel. It
 * implements Parcelable so LiveAudienceUser can nest it with writeParcelable and readParcelable.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LabelInfo implements Parcelable {
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("height")
    public int height;
    @SerializedName("width")
    public int width;

    public LabelInfo(String iconUrl, int height, int width) {
        this.iconUrl = iconUrl;
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "LabelInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order string, int, int must match the Parcel constructor below, because reordering
        // one side shifts every later read.
        dest.writeString(this.iconUrl);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }

    public LabelInfo(Parcel in) {
        this.iconUrl = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
    }

    /**
     * Parcel reads find this field by name to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<LabelInfo> CREATOR = new Parcelable.Creator<LabelInfo>() {

        @Override
        public LabelInfo createFromParcel(Parcel source) {
            return new LabelInfo(source);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            return new LabelInfo[size];
        }
    };
}
