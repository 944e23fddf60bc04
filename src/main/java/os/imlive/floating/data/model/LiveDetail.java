/*
 * Holds start and stop times, a new-fans count, and an admin count with its limit. Gson maps these
 * from the annotated keys, and the Parcelable methods copy all five fields through a Parcel in a
 * fixed order.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveDetail implements Parcelable {

    @SerializedName("startTime")
    public long mStartTime;

    @SerializedName("stopTime")
    public long mStopTime;

    @SerializedName("newFansCount")
    public long mNewFansCount;

    /**
     * This field is mapped from "administerCount" and sits beside mAdminLimit, but nothing here
     * keeps the count at or under the limit.
     */
    @SerializedName("administerCount")
    public int mAdminCount;

    @SerializedName("administerLimit")
    public int mAdminLimit;

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
    }

    public long getNewFansCount() {
        return mNewFansCount;
    }

    public void setNewFansCount(long newFansCount) {
        mNewFansCount = newFansCount;
    }

    public int getAdminCount() {
        return mAdminCount;
    }

    public void setAdminCount(int adminCount) {
        mAdminCount = adminCount;
    }

    public int getAdminLimit() {
        return mAdminLimit;
    }

    public void setAdminLimit(int adminLimit) {
        mAdminLimit = adminLimit;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two ints first, then the three longs, and the Parcel constructor reads them back
     * in that order. A mismatch would pair values with the wrong fields, since the Parcel stores
     * no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mAdminCount);
        dest.writeInt(this.mAdminLimit);
        dest.writeLong(this.mNewFansCount);
        dest.writeLong(this.mStartTime);
        dest.writeLong(this.mStopTime);
    }

    public LiveDetail(Parcel in) {
        this.mAdminCount = in.readInt();
        this.mAdminLimit = in.readInt();
        this.mNewFansCount = in.readLong();
        this.mStartTime = in.readLong();
        this.mStopTime = in.readLong();
    }

    /**
     * Parcel reads find this public static CREATOR by name to rebuild a LiveDetail.
     */
    public static final Parcelable.Creator<LiveDetail> CREATOR = new Parcelable.Creator<LiveDetail>() {
        @Override
        public LiveDetail createFromParcel(Parcel source) {
            return new LiveDetail(source);
        }

        @Override
        public LiveDetail[] newArray(int size) {
            return new LiveDetail[size];
        }
    };
}
