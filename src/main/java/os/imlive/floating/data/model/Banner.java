/*
 * Banner item for a multi-type list: an image URL, a target URL, and a mini-view URL with a flag
 * for showing it. Gson fills it from JSON, but it can also be built directly or parcelled.
 * getItemType returns 4 so the adapter can tell banners from other rows.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable, MultiItemEntity {
    @SerializedName("imgUrl")
    public String mImgUrl;

    /**
     * Mapped from the JSON key url.
     */
    @SerializedName("url")
    public String mPoPoUrl;

    @SerializedName("miniviewUrl")
    public String miniViewUrl;

    @SerializedName("showMiniview")
    public boolean showMiniView;

    /**
     * Reads the three strings and then the flag byte, in the same order as writeToParcel.
     */
    public Banner(Parcel in) {
        mImgUrl = in.readString();
        mPoPoUrl = in.readString();
        miniViewUrl = in.readString();
        // The boolean travels as a byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        showMiniView = in.readByte() != 0;
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getmPoPoUrl() {
        return mPoPoUrl;
    }

    public boolean isShowMiniView() {
        return showMiniView;
    }

    public String getMiniViewUrl() {
        return miniViewUrl;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public void setmPoPoUrl(String mPoPoUrl) {
        this.mPoPoUrl = mPoPoUrl;
    }

    public void setShowMiniView(boolean showMiniView) {
        this.showMiniView = showMiniView;
    }

    public void setMiniViewUrl(String miniViewUrl) {
        this.miniViewUrl = miniViewUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mImgUrl);
        dest.writeString(mPoPoUrl);
        dest.writeString(miniViewUrl);
        dest.writeByte((byte) (showMiniView ? 1 : 0));
    }

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * Builds a banner directly, without JSON or a Parcel, with all four fields set from the
     * arguments.
     */
    public Banner(String mImgUrl, String mPoPoUrl, String miniViewUrl, boolean showMiniView) {
        this.mImgUrl = mImgUrl;
        this.mPoPoUrl = mPoPoUrl;
        this.miniViewUrl = miniViewUrl;
        this.showMiniView = showMiniView;
    }
}
