/*
 * Bundles two stream URLs with the LiveEntryData for a live session so they can cross Android
 * components as one Parcelable. Unlike the other models, it has no SerializedName keys and is
 * built through its three-argument constructor. writeToParcel writes the push URL, the other URL
 * and then the entry data, and the Parcel constructor reads them back in that same order.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveOnData implements Parcelable {

    public String mPushStreamUrl;
    public String agoraPublishStreamUrl;
    public LiveEntryData mEntryData;


    /**
     * The agora URL comes first and the push URL second, the reverse of the parcel order; two
     * swapped String arguments at a call site compile without any error.
     */
    public LiveOnData(String agoraPublishStreamUrl, String pushStreamUrl,LiveEntryData liveEntryData) {
        mPushStreamUrl = pushStreamUrl;
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
        mEntryData = liveEntryData;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        mPushStreamUrl = pushStreamUrl;
    }

    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }

    public void setEntryData(LiveEntryData entryData) {
        mEntryData = entryData;
    }

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }

    public LiveEntryData getEntryData() {
        return mEntryData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPushStreamUrl);
        dest.writeString(this.agoraPublishStreamUrl);
        // writeParcelable records the class of the entry data, so readParcelable with
        // LiveEntryData's loader can rebuild it through that class's CREATOR; a null value reads
        // back as null.
        dest.writeParcelable(this.mEntryData, flags);
    }

    public LiveOnData(Parcel in) {
        this.mPushStreamUrl = in.readString();
        this.agoraPublishStreamUrl = in.readString();
        this.mEntryData = in.readParcelable(LiveEntryData.class.getClassLoader());
    }

    /**
     * Android looks this field up by name to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<LiveOnData> CREATOR = new Parcelable.Creator<LiveOnData>() {
        @Override
        public LiveOnData createFromParcel(Parcel source) {
            return new LiveOnData(source);
        }

        @Override
        public LiveOnData[] newArray(int size) {
            return new LiveOnData[size];
        }
    };
}
