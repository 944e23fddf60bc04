/*
 * Live-session summary, filled by Gson from JSON and passed between Android components as a
 * Parcelable. It holds the start and stop times, audience, diamond and follow counts, the cover,
 * the title and the user. Its writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package os.imlive.floating.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveComplete implements Parcelable {
    @SerializedName("startTime")
    public long mStartTime;
    @SerializedName("stopTime")
    public long mStopTime;
    @SerializedName("audienceCount")
    public long mAudienceCount;
    @SerializedName("diamondCount")
    public long mDiamondCount;
    @SerializedName("followCount")
    public long mFollowCount;
    @SerializedName("coverUrl")
    public String mCover;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("user")
    public LiveUser mUser;


    /**
     * No-argument constructor for Gson; without it, only the Parcel constructor would exist.
     */
    public LiveComplete() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public String getCover() {
        return mCover;
    }

    public long getDiamondCount() {
        return mDiamondCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setAudienceCount(long audienceCount) {
        this.mAudienceCount = audienceCount;
    }

    public void setCover(String cover) {
        this.mCover = cover;
    }

    public void setDiamondCount(long diamondCount) {
        this.mDiamondCount = diamondCount;
    }

    public void setFollowCount(long followCount) {
        this.mFollowCount = followCount;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.mStopTime = stopTime;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    /**
     * The write order is cover, title, the five longs, then user. The Parcel constructor reads in
     * exactly this order, so any change here must be made there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCover);
        dest.writeString(this.mTitle);
        dest.writeLong(this.mAudienceCount);
        dest.writeLong(this.mDiamondCount);
        dest.writeLong(this.mFollowCount);
        dest.writeLong(this.mStartTime);
        dest.writeLong(this.mStopTime);
        // Writes the nested user as a Parcelable; the reader loads it back with LiveUser's class
        // loader.
        dest.writeParcelable(this.mUser, flags);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A mismatch would put values into the
     * wrong fields.
     */
    public LiveComplete(Parcel in) {
        this.mCover = in.readString();
        this.mTitle = in.readString();
        this.mAudienceCount = in.readLong();
        this.mDiamondCount = in.readLong();
        this.mFollowCount = in.readLong();
        this.mStartTime = in.readLong();
        this.mStopTime = in.readLong();
        this.mUser = in.readParcelable(LiveUser.class.getClassLoader());
    }

    /**
     * The static CREATOR field is required by the Parcelable contract for Android to rebuild
     * instances.
     */
    public static final Creator<LiveComplete> CREATOR = new Creator<LiveComplete>() {
        @Override
        public LiveComplete createFromParcel(Parcel source) {
            return new LiveComplete(source);
        }

        @Override
        public LiveComplete[] newArray(int size) {
            return new LiveComplete[size];
        }
    };
}
