/*
 * Describes one user with an id, short id, name, avatar, gender, VIP level and head-wear URL, plus
 * LabelInfo badges held both singly and as a list. Gson fills it from the annotated JSON keys. The
 * Parcelable code copies every field in a fixed order and nests each LabelInfo through that
 * class's own Parcelable methods. Unlike Live, it declares no no-argument constructor, so the only
 * constructor shown reads from a Parcel.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class LiveAudienceUser implements Parcelable {

    @SerializedName("uid")
    public long mUid;

    @SerializedName("name")
    public String mName;

    @SerializedName("head")
    public String mAvatar;

    @SerializedName("shortId")
    public long mShortId;

    @SerializedName("gender")
    public String mGender;

    @SerializedName("vipLevel")
    public String vipLevel;

    @SerializedName("vipLabel")
    public LabelInfo vipLabel;

    @SerializedName("glamourLabel")
    public LabelInfo glamourLabel;

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    @SerializedName("richLabel")
    public LabelInfo richLabel;

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    @SerializedName("listLabel")
    public List<LabelInfo> listLabel;

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    @SerializedName("headwearUrl")
    public String headwearUrl;

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vipLevel);
        dest.writeString(this.mGender);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mName);
        dest.writeLong(this.mShortId);
        dest.writeLong(this.mUid);
        // writeParcelable records the class name before the fields, so either a null label or a
        // LabelInfo can make the round trip; readParcelable returns null for a null write.
        dest.writeParcelable(this.vipLabel, flags);
        dest.writeParcelable(this.richLabel, flags);
        dest.writeParcelable(this.glamourLabel, flags);
        // The list goes out as an array, and a null list is written as a null array so the read
        // side restores null rather than an empty list. For example, two labels produce a
        // two-element array.
        dest.writeParcelableArray(listLabel == null ? null : listLabel.toArray(new LabelInfo[listLabel.size()]), flags);
        dest.writeString(this.headwearUrl);
    }

    public LiveAudienceUser(Parcel in) {
        this.vipLevel = in.readString();
        this.mGender = in.readString();
        this.mAvatar = in.readString();
        this.mName = in.readString();
        this.mShortId = in.readLong();
        this.mUid = in.readLong();
        // Read in the same order as writeToParcel writes them
        this.vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        this.richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        this.glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        Parcelable[] readParcelableArray = in.readParcelableArray(Banner.class.getClassLoader());
        // The array comes back typed as Parcelable[], so Arrays.copyOf with LabelInfo[].class
        // copies it into a real LabelInfo[], where a direct cast would throw ClassCastException.
        // Arrays.asList then wraps that array in a fixed-size list, so calling add or remove on
        // listLabel throws UnsupportedOperationException.
        this.listLabel = readParcelableArray == null ? null
                : Arrays.asList(Arrays.copyOf(readParcelableArray, readParcelableArray.length, LabelInfo[].class));
        this.headwearUrl = in.readString();
    }

    /**
     * Parcel reads find this public static field by name to rebuild the user.
     */
    public static final Parcelable.Creator<LiveAudienceUser> CREATOR = new Parcelable.Creator<LiveAudienceUser>() {

        @Override
        public LiveAudienceUser createFromParcel(Parcel source) {
            return new LiveAudienceUser(source);
        }

        @Override
        public LiveAudienceUser[] newArray(int size) {
            return new LiveAudienceUser[size];
        }
    };
}
