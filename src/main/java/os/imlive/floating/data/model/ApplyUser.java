/*
 * Carries a count and a list of VoiceUserList entries from JSON, parcelled as an int followed by a
 * typed list.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyUser implements Parcelable {

    @SerializedName("count")
    public int mCount;
    @SerializedName("voiceUserList")
    public List<VoiceUserList> mVoiceUserList;

    /**
     * createTypedArrayList rebuilds each entry with VoiceUserList.CREATOR and returns null when
     * writeTypedList was given a null list.
     */
    public ApplyUser(Parcel in) {
        mCount = in.readInt();
        mVoiceUserList = in.createTypedArrayList(VoiceUserList.CREATOR);
    }

    public static final Creator<ApplyUser> CREATOR = new Creator<ApplyUser>() {
        @Override
        public ApplyUser createFromParcel(Parcel in) {
            return new ApplyUser(in);
        }

        @Override
        public ApplyUser[] newArray(int size) {
            return new ApplyUser[size];
        }
    };

    public int getCount() {
        return mCount;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return mVoiceUserList;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        mVoiceUserList = voiceUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // mCount is written separately from the list rather than taken from its size, so the two
        // values can differ.
        dest.writeInt(mCount);
        dest.writeTypedList(mVoiceUserList);
    }
}
