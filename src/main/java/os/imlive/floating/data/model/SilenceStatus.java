/*
 * Wraps one boolean status that Gson reads from the "status" key. It is passed between components
 * as a Parcelable, written as a single byte and read back as true for any non-zero byte.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SilenceStatus implements Parcelable{

    @SerializedName("status")
    public boolean mStatus;
    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * The only declared constructor, so direct construction needs a Parcel; it reads the single
     * byte writeToParcel wrote.
     */
    public SilenceStatus(Parcel in) {
        this.mStatus = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SilenceStatus> CREATOR = new Parcelable.Creator<SilenceStatus>() {
        @Override
        public SilenceStatus createFromParcel(Parcel source) {
            return new SilenceStatus(source);
        }

        @Override
        public SilenceStatus[] newArray(int size) {
            return new SilenceStatus[size];
        }
    };
}
