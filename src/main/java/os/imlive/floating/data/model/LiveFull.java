/*
 * Pairs a LiveDetail and a Live, which Gson reads from the keys "detail" and "live", and makes the
 * pair Parcelable. writeToParcel writes the detail before the live, and the Parcel constructor
 * reads them in that order, each with its own class loader. Either part may be null, because
 * writeParcelable and readParcelable carry null through. LiveEntryData nests this class in its
 * parcel and restores it through CREATOR.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveFull implements Parcelable {
    @SerializedName("detail")
    public LiveDetail mLiveDetail;
    @SerializedName("live")
    public Live mLive;

    /**
     * Reordering these two reads without changing writeToParcel would hand each field the other's
     * bytes.
     */
    public LiveFull(Parcel in) {
        mLiveDetail = in.readParcelable(LiveDetail.class.getClassLoader());
        mLive = in.readParcelable(Live.class.getClassLoader());
    }

    public static final Creator<LiveFull> CREATOR = new Creator<LiveFull>() {
        @Override
        public LiveFull createFromParcel(Parcel in) {
            return new LiveFull(in);
        }

        @Override
        public LiveFull[] newArray(int size) {
            return new LiveFull[size];
        }
    };

    public void setLiveDetail(LiveDetail liveDetail) {
        mLiveDetail = liveDetail;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public LiveDetail getLiveDetail() {
        return mLiveDetail;
    }

    public Live getLive() {
        return mLive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLiveDetail, flags);
        dest.writeParcelable(mLive, flags);
    }
}
