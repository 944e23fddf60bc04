/*
 * Wraps a single status flag, parsed from the JSON key "status", and lets it cross Android
 * components as a Parcelable by packing the boolean into one byte.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserCloseCallStatus implements Parcelable {
    @SerializedName("status")
    public boolean mStatus;

    public UserCloseCallStatus(Parcel in) {
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        mStatus = in.readByte() != 0;
    }

    public static final Creator<UserCloseCallStatus> CREATOR = new Creator<UserCloseCallStatus>() {
        @Override
        public UserCloseCallStatus createFromParcel(Parcel in) {
            return new UserCloseCallStatus(in);
        }

        @Override
        public UserCloseCallStatus[] newArray(int size) {
            return new UserCloseCallStatus[size];
        }
    };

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
        // Writes 1 for true and 0 for false, the single byte the Parcel constructor reads back.
        dest.writeByte((byte) (mStatus ? 1 : 0));
    }
}
