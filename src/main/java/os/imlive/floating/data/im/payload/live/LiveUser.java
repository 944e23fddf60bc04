/*
 * Holds one user's profile as carried in live-room messages: Gson fills the public fields from the
 * JSON keys named in the @SerializedName annotations, and the same object can pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle all twelve
 * fields in the same order and with the same types, because a Parcel carries no field names. The
 * getters and setters are plain field access, except getVipLevel, which never returns null.
 */
package os.imlive.floating.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveUser implements Parcelable {

    @SerializedName("uid")
    public long mUid;
    @SerializedName("shortId")
    public long mShortId;
    @SerializedName("head")
    public String mAvatar;
    @SerializedName("headwearUrl")
    public String headwearUrl;
    @SerializedName("name")
    public String mName;
    @SerializedName("vipLevel")
    public String vipLevel;
    /**
     * The Java name differs from the JSON key; Gson matches on the annotation, so renaming the
     * field does not change parsing.
     */
    @SerializedName("wealthLevel")
    public int level;
    @SerializedName("auspiciousNum")
    public long liangNum;
    @SerializedName("guard")
    public int guard;
    @SerializedName("beautyName")
    public String beautyName;
    @SerializedName("labelUrlList")
    public List<String> mLabels;
    @SerializedName("value")
    public double value;

    /**
     * Reads in exactly the order writeToParcel writes, not in declaration order; swapping two
     * reads, such as level and guard, silently gives each field the other's value.
     */
    public LiveUser(Parcel in) {
        mUid = in.readLong();
        mShortId = in.readLong();
        mAvatar = in.readString();
        headwearUrl = in.readString();
        mName = in.readString();
        // A list written as null comes back as null here, not as an empty list.
        mLabels = in.createStringArrayList();
        level = in.readInt();
        guard = in.readInt();
        liangNum = in.readLong();
        beautyName = in.readString();
        value = in.readDouble();
        vipLevel = in.readString();
    }

    /**
     * Leaves every field at 0, 0.0 or null, for callers that fill it through the setters.
     */
    public LiveUser(){

    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public double getCount() {
        return value;
    }

    public int getGuard() {
        return guard;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public int getLevel() {
        return level;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    /**
     * Maps a null VIP level to an empty string so callers need no null check; the field itself
     * stays null.
     */
    public String getVipLevel() {
        return vipLevel == null?"":vipLevel;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    /**
     * Writes value, the field that getCount reads and that Gson maps to the JSON key value.
     */
    public void setCount(double multiGiftCount) {
        this.value = multiGiftCount;
    }

    public void setGuard(int guard) {
        this.guard = guard;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "LiveUser{" +
                "mUid=" + mUid +
                ", mShortId=" + mShortId +
                ", mAvatar='" + mAvatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mLabels=" + mLabels +
                ", vipLevel='" + vipLevel + '\'' +
                ", level=" + level +
                ", liangNum=" + liangNum +
                ", beautyName='" + beautyName + '\'' +
                ", guard=" + guard +
                ", value=" + value +
                '}';
    }

    /**
     * This order is the wire format shared with the Parcel constructor; vipLevel goes last even
     * though it is declared earlier, and any change must be made in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUid);
        dest.writeLong(mShortId);
        dest.writeString(mAvatar);
        dest.writeString(headwearUrl);
        dest.writeString(mName);
        dest.writeStringList(mLabels);
        dest.writeInt(level);
        dest.writeInt(guard);
        dest.writeLong(liangNum);
        dest.writeString(beautyName);
        dest.writeDouble(value);
        dest.writeString(vipLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild LiveUser objects and arrays from a
     * Parcel.
     */
    public static final Creator<LiveUser> CREATOR = new Creator<LiveUser>() {
        @Override
        public LiveUser createFromParcel(Parcel in) {
            return new LiveUser(in);
        }

        @Override
        public LiveUser[] newArray(int size) {
            return new LiveUser[size];
        }
    };
}
