/*
 * Holds a count, a current rank, a priority value and a list of voice users. Gson fills it, and it
 * is passed as a Parcelable, with the users parceled through VoiceUserList's CREATOR.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceWaitUser implements Parcelable {

    @SerializedName("count")
    public int mCount;
    @SerializedName("curRank")
    public int mCurRank;
    /**
     * Read from the JSON key priority, even though the field and its accessors say privilege.
     */
    @SerializedName("priority")
    public int mPrivilege;
    @SerializedName("voiceUserList")
    public List<VoiceUserList> mVoiceUserList;

    public int getCount() {
        return mCount;
    }

    public int getCurRank() {
        return mCurRank;
    }

    public int getPrivilege() {
        return mPrivilege;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return mVoiceUserList;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setCurRank(int curRank) {
        mCurRank = curRank;
    }

    public void setPrivilege(int privilege) {
        mPrivilege = privilege;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        mVoiceUserList = voiceUserList;
    }

    /**
     * Reads three ints (count, rank and priority) before the user list, the same order
     * writeToParcel uses; a null list comes back null.
     */
    public VoiceWaitUser(Parcel in) {
        this.mCount = in.readInt();
        this.mCurRank = in.readInt();
        this.mPrivilege = in.readInt();
        this.mVoiceUserList = in.createTypedArrayList(VoiceUserList.CREATOR);
    }

    public static final Parcelable.Creator<VoiceWaitUser> CREATOR = new Parcelable.Creator<VoiceWaitUser>() {

        @Override
        public VoiceWaitUser createFromParcel(Parcel source) {
            return new VoiceWaitUser(source);
        }

        @Override
        public VoiceWaitUser[] newArray(int size) {
            return new VoiceWaitUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCount);
        dest.writeInt(this.mCurRank);
        dest.writeInt(this.mPrivilege);
        // VoiceUserList.writeToParcel writes each user, so those users' labelList and voiceId are
        // lost in the Parcel.
        dest.writeTypedList(this.mVoiceUserList);
    }
}
