/*
 * Holds one user's profile as Gson parses it from a JSON response, with each SerializedName key
 * mapped onto a public field, and carries it between Android components as a Parcelable. The
 * nested relation, base, detail, privacy and live objects are Parcelables too, so one
 * writeToParcel call flattens the whole tree. A Parcel stores no field names, so writeToParcel and
 * the Parcel constructor must visit the same fields in the same order with matching types. Android
 * uses CREATOR to rebuild instances. The getters and setters read and write the public fields
 * directly.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo implements Parcelable {
    @SerializedName("relation")
    public Relation mRelation;

    @SerializedName("user")
    public UserBase mUserBase;

    @SerializedName("detail")
    public UserDetail mUserDetail;

    @SerializedName("privacy")
    public UserPrivacy mUserPrivacy;

    @SerializedName("fansCount")
    public long mFansCount;

    @SerializedName("followCount")
    public long mFollowCount;

    @SerializedName("giftReceiveCount")
    public long mGiftReceiveCount;

    @SerializedName("giftSendCount")
    public long mGiftSendCount;

    /**
     * When the key is absent, the list stays null; writeStringList and createStringArrayList carry
     * that null through a parcel round trip.
     */
    @SerializedName("giftReceiveRankTop3Head")
    public List<String> giftReceiveRankTop3Head;

    @SerializedName("live")
    public Live mLive;


    @SerializedName("carAnimationUrl")
    public String carAnimationUrl;

    @SerializedName("carAnimationType")
    public String carAnimationType;

    @SerializedName("webpWidth")
    public int webpWidth;

    @SerializedName("webpHeight")
    public int webpHeight;

    /**
     * The JSON key webpMillis lands in an int here, while UserMountBean stores the same key in a
     * long.
     */
    @SerializedName("webpMillis")
    public int mWebpMillisecond;

    @SerializedName("showCar")
    public int showCar;//0：贵族防隐身关闭，无座驾卡片不显示  1：贵族打开防隐身，或开启座驾状态，显示滑行卡片

    /**
     * Reads in the order writeToParcel writes: four longs, four nested parcelables, the string
     * list, the live object, two strings, then four ints. Each readParcelable gets that type's
     * class loader so the nested CREATOR can be found, and a null written as a nested object reads
     * back as null.
     */
    public UserInfo(Parcel in) {
        mFansCount = in.readLong();
        mFollowCount = in.readLong();
        mGiftReceiveCount = in.readLong();
        mGiftSendCount = in.readLong();
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        giftReceiveRankTop3Head = in.createStringArrayList();
        mLive = in.readParcelable(Live.class.getClassLoader());
        carAnimationType = in.readString();
        carAnimationUrl = in.readString();
        webpHeight = in.readInt();
        webpWidth = in.readInt();
        mWebpMillisecond = in.readInt();
        showCar = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size typed arrays,
     * for example when it unparcels a list of users.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getCarAnimationType() {
        return carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    /**
     * This returns the field's own list, not a copy. The list and mLive have getters but no
     * setters, so code assigns them through the public fields.
     */
    public List<String> getGiftReceiveRankTop3Head() {
        return giftReceiveRankTop3Head;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public int getShowCar() {
        return showCar;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public void setCarAnimationType(String carAnimationType) {
        this.carAnimationType = carAnimationType;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public void setFansCount(long fansCount) {
        mFansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        mGiftReceiveCount = giftReceiveCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        mGiftSendCount = giftSendCount;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setShowCar(int showCar) {
        this.showCar = showCar;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        mWebpMillisecond = webpMillisecond;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }

    /**
     * Returns 0 because nothing written here is flagged as a special object such as a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. A field added here must be read at the same
        // position in the constructor, or every value after it is misread.
        dest.writeLong(mFansCount);
        dest.writeLong(mFollowCount);
        dest.writeLong(mGiftReceiveCount);
        dest.writeLong(mGiftSendCount);
        // flags pass on to each nested object's own writeToParcel. A null field is written as a
        // null marker, not an error.
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeParcelable(mUserDetail, flags);
        dest.writeParcelable(mUserPrivacy, flags);
        dest.writeStringList(giftReceiveRankTop3Head);
        dest.writeParcelable(mLive, flags);
        dest.writeString(carAnimationType);
        dest.writeString(carAnimationUrl);
        // Height goes before width to match the constructor. Swapping only one side would exchange
        // the two values after a round trip.
        dest.writeInt(webpHeight);
        dest.writeInt(webpWidth);
        dest.writeInt(mWebpMillisecond);
        dest.writeInt(showCar);
    }
}
