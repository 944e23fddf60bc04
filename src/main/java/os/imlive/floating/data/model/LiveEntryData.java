/*
 * Carries the data the client receives on entering a live room. Gson fills the fields by their
 * SerializedName keys, and the class is Parcelable so Android can pass it between components.
 * writeToParcel and the Parcel constructor must handle fields in the same order: the nested
 * LiveFull, the two banner lists as arrays, the forbidden flag as a byte, then five ints. CREATOR
 * rebuilds instances through that constructor, and LiveOnData nests this class inside its own
 * parcel.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * The class has no no-argument constructor, so Gson creates instances without running a
 * constructor. A key missing from the JSON leaves its field at 0, false or null.
 */
public class LiveEntryData implements Parcelable {
    @SerializedName("fullLive")
    public LiveFull mLiveFull;
    @SerializedName("forbidden")
    public boolean forbidden;
    @SerializedName("bannerList")
    public List<Banner> bannerList;

    /**
     * The two cycle values are plain ints taken as sent; nothing here checks that they are
     * positive.
     */
    @SerializedName("bannerCycleSecs")
    public  int bannerCycleSecs;
    @SerializedName("webViewCycleSecs")
    public  int webViewCycleSecs;
    @SerializedName("webViewBannerList")
    public List<Banner> webViewBannerList;

    @SerializedName("chatWorldPrice")
    public int chatWorldPrice;
    @SerializedName("chatWorldOriginalPrice")
    public int chatWorldOriginalPrice;
    @SerializedName("chatWorldNum")
    public int chatWorldNum;

    public LiveFull getLiveFull() {
        return mLiveFull;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    /**
     * Android finds this static field by name when reading the object back; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<LiveEntryData> CREATOR = new Creator<LiveEntryData>() {
        @Override
        public LiveEntryData createFromParcel(Parcel in) {
            return new LiveEntryData(in);
        }

        @Override
        public LiveEntryData[] newArray(int size) {
            return new LiveEntryData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with the object, and it writes a null LiveFull so
        // that it reads back as null.
        dest.writeParcelable(mLiveFull, flags);
        // A missing banner list is written as a null array and read back as null.
        dest.writeParcelableArray(bannerList == null ? null : bannerList.toArray(new Banner[bannerList.size()]), flags);
        // The web-view banners go second with the same null handling, so the constructor must also
        // read them second.
        dest.writeParcelableArray(webViewBannerList == null ? null : webViewBannerList.toArray(new Banner[webViewBannerList.size()]), flags);
        // The flag is stored as byte 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte((byte) (forbidden ? 1 : 0));
        // The five ints are read back purely by position. Swapping two lines here without swapping
        // them in the constructor would silently exchange values, for example price and original
        // price.
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each nested type is read with
     * its own class loader.
     */
    public LiveEntryData(Parcel in) {
        mLiveFull = in.readParcelable(LiveFull.class.getClassLoader());
        Parcelable[] array = in.readParcelableArray(Banner.class.getClassLoader());
        // readParcelableArray returns Parcelable[], which cannot be cast to Banner[]. Copying
        // through toArray(new Banner[length]) gives a typed array, and Arrays.asList wraps it in a
        // fixed-size list, so a restored two-banner list has size 2 and throws
        // UnsupportedOperationException on add or remove.
        this.bannerList = array == null ? null : Arrays.asList(Arrays.asList(array).toArray(new Banner[array.length]));
        Parcelable[] array2 = in.readParcelableArray(Banner.class.getClassLoader());
        this.webViewBannerList = array2 == null ? null : Arrays.asList(Arrays.asList(array2).toArray(new Banner[array2.length]));
        forbidden = in.readByte() != 0;
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice=in.readInt();
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();
    }
}
