/*
 * Carries the result of an app version check as Gson parses it from JSON: whether an update
 * exists, whether it is forced, a download URL, tip text and an event recommendation URL. It is
 * Parcelable. It is the only parcel model here with a no-argument constructor, so callers can also
 * build one directly and fill it through setters. The Parcel constructor and writeToParcel share
 * one field order.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionInfo implements Parcelable {
    @SerializedName("downloadUrl")
    public String mDownloadUrl;

    @SerializedName("force")
    public boolean mForce;

    @SerializedName("update")
    public boolean mUpdate;

    @SerializedName("updateTips")
    public String mUpdateTips;

    @SerializedName("eventRecommendUrl")
    public String eventRecommendUrl;

    /**
     * Reads the download URL, then the force and update flags as bytes where nonzero means true,
     * then the tip text and event URL, matching writeToParcel.
     */
    public VersionInfo(Parcel in) {
        mDownloadUrl = in.readString();
        mForce = in.readByte() != 0;
        mUpdate = in.readByte() != 0;
        mUpdateTips = in.readString();
        eventRecommendUrl = in.readString();
    }

    /**
     * Leaves all strings null and both flags false until setters or field writes change them.
     */
    public VersionInfo() {

    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getEventRecommendUrl() {
        return eventRecommendUrl;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public boolean isForce() {
        return mForce;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setEventRecommendUrl(String eventRecommendUrl) {
        this.eventRecommendUrl = eventRecommendUrl;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public void setUpdate(boolean update) {
        mUpdate = update;
    }

    public void setUpdateTips(String updateTips) {
        mUpdateTips = updateTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two flag bytes sit between the URL and the tips. A field added here must go at the
        // same position in the Parcel constructor.
        dest.writeString(mDownloadUrl);
        dest.writeByte((byte) (mForce ? 1 : 0));
        dest.writeByte((byte) (mUpdate ? 1 : 0));
        dest.writeString(mUpdateTips);
        dest.writeString(eventRecommendUrl);
    }
}
