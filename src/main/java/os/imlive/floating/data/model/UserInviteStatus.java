/*
 * Wraps one invite status flag read from the JSON key "status" and passes it between components as
 * a single-byte Parcelable.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInviteStatus implements Parcelable {
    @SerializedName("status")
    public boolean mStatus;

    public UserInviteStatus(Parcel in) {
        // Any nonzero byte reads as true, which covers the 1 or 0 that writeToParcel emits.
        mStatus = in.readByte() != 0;
    }

    public static final Creator<UserInviteStatus> CREATOR = new Creator<UserInviteStatus>() {
        @Override
        public UserInviteStatus createFromParcel(Parcel in) {
            return new UserInviteStatus(in);
        }

        @Override
        public UserInviteStatus[] newArray(int size) {
            return new UserInviteStatus[size];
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
        // Writes 1 for true and 0 for false, the one byte the Parcel constructor reads back.
        dest.writeByte((byte) (mStatus ? 1 : 0));
    }
}
