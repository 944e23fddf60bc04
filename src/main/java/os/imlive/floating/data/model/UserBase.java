/*
 * Holds a user's public profile as Gson parses it from JSON through the SerializedName keys, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the fields in one fixed sequence: strings, levels, ids, the five label objects, the label
 * list, then age. Any field that is added or moved must change in both places at the same
 * position. Nested LabelInfo values travel as parcelables, and the label list always travels as an
 * array, never as null. Getters and setters read and write the public fields directly, with no
 * checks.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class UserBase implements Parcelable {
    @SerializedName("country")
    public String mCountry;

    @SerializedName("gender")
    public String mGender;

    @SerializedName("head")
    public String mAvatar;

    @SerializedName("headwearUrl")
    public String headwearUrl;

    @SerializedName("levelIconUrl")
    public String mLevelIcon;

    @SerializedName("name")
    public String mName;

    @SerializedName("shortId")
    public long mShortId;

    @SerializedName("uid")
    public long mUid;

    @SerializedName("vipLabel")
    public LabelInfo vipLabel;

    @SerializedName("richLabel")
    public LabelInfo richLabel;

    @SerializedName("glamourLabel")
    public LabelInfo glamourLabel;

    @SerializedName("richLevel")
    public int richLevel;

    @SerializedName("glamourLevel")
    public int glamourLevel;

    @SerializedName("vipLevel")
    public String vipLevel;

    @SerializedName("auspiciousNum")
    public long liangNum;

    @SerializedName("auspiciousLabel")
    public LabelInfo liangLabel;

    @SerializedName("beautyName")
    public String plumFlowerTag;

    @SerializedName("vipImage")
    public String vipImage;

    @SerializedName("age")
    public long age;

    @SerializedName("newUserLabel")
    public LabelInfo newUserLabel;

    /**
     * Null when the JSON lacks the key; after a parcel round trip it is never null, because a null
     * list is written as an empty array.
     */
    @SerializedName("listLabel")
    public List<LabelInfo> listLabel;

    public UserBase() {
    }

    /**
     * Rebuilds a user from a Parcel written by writeToParcel. A Parcel carries no field names, so
     * every read must sit at the same position as its write. One misplaced read shifts every later
     * value; for example, swapping the richLevel and glamourLevel reads would quietly exchange the
     * two levels.
     */
    public UserBase(Parcel in) {
        mCountry = in.readString();
        mGender = in.readString();
        mAvatar = in.readString();
        headwearUrl = in.readString();
        mLevelIcon = in.readString();
        mName = in.readString();
        richLevel = in.readInt();
        glamourLevel = in.readInt();
        vipLevel = in.readString();
        mShortId = in.readLong();
        mUid = in.readLong();
        liangNum = in.readLong();
        plumFlowerTag = in.readString();
        vipImage = in.readString();
        // Each label is read with LabelInfo's class loader, and a label that was null when written
        // comes back as null.
        vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        liangLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        newUserLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        // writeToParcel always writes an array here, an empty one when the list was null, so
        // parcelables is not null and its length can be read on the next line.
        Parcelable[] parcelables = in.readParcelableArray(Banner.class.getClassLoader());
        // Copies the generic Parcelable array into a LabelInfo array and wraps it with
        // Arrays.asList. The result is a fixed-size list: add or remove on it throws
        // UnsupportedOperationException, and a list that was null before parceling comes back as
        // an empty list.
        listLabel = Arrays.asList(Arrays.asList(parcelables).toArray(new LabelInfo[parcelables.length]));
        // age is read last because writeToParcel writes it last.
        age = in.readLong();
    }

    /**
     * Android calls createFromParcel to unparcel a single user, and newArray when it needs a typed
     * UserBase array.
     */
    public static final Creator<UserBase> CREATOR = new Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel in) {
            return new UserBase(in);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };

    public long getAge() {
        return age;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getGender() {
        return mGender;
    }

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public int getGlamourLevel() {
        return glamourLevel;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public LabelInfo getLiangLabel() {
        return liangLabel;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getName() {
        return mName;
    }

    public LabelInfo getNewUserLabel() {
        return newUserLabel;
    }

    public String getPlumFlowerTag() {
        return plumFlowerTag;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    public String getVipImage() {
        return vipImage;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    public void setGlamourLevel(int glamourLevel) {
        this.glamourLevel = glamourLevel;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    public void setLiangLabel(LabelInfo liangLabel) {
        this.liangLabel = liangLabel;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public void setPlumFlowerTag(String plumFlowerTag) {
        this.plumFlowerTag = plumFlowerTag;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLabel(LabelInfo vipLabel) {
        this.vipLabel = vipLabel;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, and passes flags
     * on to the nested labels.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountry);
        dest.writeString(mGender);
        dest.writeString(mAvatar);
        dest.writeString(headwearUrl);
        dest.writeString(mLevelIcon);
        dest.writeString(mName);
        dest.writeInt(richLevel);
        dest.writeInt(glamourLevel);
        dest.writeString(vipLevel);
        dest.writeLong(mShortId);
        dest.writeLong(mUid);
        dest.writeLong(liangNum);
        dest.writeString(plumFlowerTag);
        dest.writeString(vipImage);
        dest.writeParcelable(vipLabel, flags);
        dest.writeParcelable(richLabel, flags);
        dest.writeParcelable(glamourLabel, flags);
        dest.writeParcelable(liangLabel, flags);
        dest.writeParcelable(newUserLabel, flags);
        // Turns a null list into an empty LabelInfo array so the reader always finds an array, and
        // keeps the labels in list order.
        dest.writeParcelableArray(listLabel == null ? new LabelInfo[0] : listLabel.toArray(new LabelInfo[listLabel.size()]), flags);
        dest.writeLong(age);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Builds a debug string of the fields, with nested labels printed through their own
        // toString; listLabel is not included in the output.
        return "UserBase{" +
                "mCountry='" + mCountry + '\'' +
                ", mGender='" + mGender + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", mLevelIcon='" + mLevelIcon + '\'' +
                ", mName='" + mName + '\'' +
                ", mShortId=" + mShortId +
                ", mUid=" + mUid +
                ", vipLabel=" + vipLabel +
                ", richLabel=" + richLabel +
                ", glamourLabel=" + glamourLabel +
                ", richLevel=" + richLevel +
                ", glamourLevel=" + glamourLevel +
                ", vipLevel='" + vipLevel + '\'' +
                ", liangNum=" + liangNum +
                ", liangLabel=" + liangLabel +
                ", plumFlowerTag='" + plumFlowerTag + '\'' +
                ", vipImage='" + vipImage + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
