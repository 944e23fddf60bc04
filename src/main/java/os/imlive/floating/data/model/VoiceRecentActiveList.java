/*
 * Holds a list of recent active voice users and a total count, filled by Gson and passed as a
 * Parcelable. Each list item is parceled through VoiceUserList's own CREATOR, so that class's
 * field order decides the items' bytes.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceRecentActiveList implements Parcelable {
    @SerializedName("activeUserList")
    public List<VoiceUserList> mActiveUserList;//用户信息
    @SerializedName("count")
    public int count;//总人数

    public List<VoiceUserList> getActiveUserList() {
        return mActiveUserList;
    }

    public int getCount() {
        return count;
    }

    public void setActiveUserList(List<VoiceUserList> activeUserList) {
        mActiveUserList = activeUserList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Reads the list before the count, matching writeToParcel; a list that was written as null
     * comes back null.
     */
    public VoiceRecentActiveList(Parcel in) {
        this.mActiveUserList = in.createTypedArrayList(VoiceUserList.CREATOR);
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<VoiceRecentActiveList> CREATOR = new Parcelable.Creator<VoiceRecentActiveList>() {

        @Override
        public VoiceRecentActiveList createFromParcel(Parcel source) {
            return new VoiceRecentActiveList(source);
        }

        @Override
        public VoiceRecentActiveList[] newArray(int size) {
            return new VoiceRecentActiveList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null marker for a null list and otherwise calls each item's own
        // writeToParcel.
        dest.writeTypedList(this.mActiveUserList);
        dest.writeInt(this.count);
    }
}
