/*
 * Chat peer profile that Gson fills from JSON keys such as uid, head and labelUrlList, and that
 * Android carries between components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the same ten fields in the same order, and each boolean travels as one byte. mShortId has
 * no SerializedName, so Gson looks for the key mShortId.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatUser implements Parcelable {
    /**
     * A fixed uid of 10000; it is static, so it is not written to the Parcel.
     */
    public static final int OFFICER_UID = 10000;

    //名字
    @SerializedName(value = "name")
    public String mName;

    @SerializedName(value = "head")
    public String mAvatar;

    @SerializedName(value = "uid")
    public long mId;

    public long mShortId;


    @SerializedName(value = "labelUrlList")
    public List<String> mLabels;

    @SerializedName(value = "follow")
    public boolean follow;

    @SerializedName(value = "vipLevel")
    public String vipLevel;

    @SerializedName(value = "gender")
    public String mGender;

    @SerializedName(value = "headwearUrl")
    public String headwearUrl;

    @SerializedName(value = "beUserSupported")
    public boolean beUserSupported;

    /**
     * Empty constructor, so an object can be made without a Parcel and then filled through setters
     * or by Gson.
     */
    public ChatUser() {
    }

    /**
     * Reads values back in writeToParcel's order. For the booleans, any nonzero byte counts as
     * true, and a label list written as null returns as null.
     */
    public ChatUser(Parcel in) {
        mId = in.readLong();
        mShortId = in.readLong();
        mName = in.readString();
        mAvatar = in.readString();
        mLabels = in.createStringArrayList();
        follow = in.readByte() != 0;
        vipLevel = in.readString();
        mGender = in.readString();
        headwearUrl = in.readString();
        beUserSupported = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild ChatUser objects and arrays from a
     * Parcel.
     */
    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return mGender;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public long getId() {
        return mId;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes mId first and beUserSupported last, with each boolean stored as byte 1 or 0; for
     * example, follow true writes 1, which reads back as true. Any field added here must be read
     * at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mShortId);
        dest.writeString(mName);
        dest.writeString(mAvatar);
        dest.writeStringList(mLabels);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeString(vipLevel);
        dest.writeString(mGender);
        dest.writeString(headwearUrl);
        dest.writeByte((byte) (beUserSupported ? 1 : 0));
    }
}
