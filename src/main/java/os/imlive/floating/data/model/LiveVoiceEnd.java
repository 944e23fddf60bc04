/*
 * Carries a uuid and a text message, read by Gson from JSON, and can cross an Android Parcel
 * through the CREATOR, the Parcel constructor and writeToParcel.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceEnd implements Parcelable {

    /**
     * uuid : 0
     * text : string
     */

    @SerializedName("uuid")
    public long uuid;
    @SerializedName("text")
    public String text;

    /**
     * Reads text first and uuid second, matching writeToParcel. Reading in declaration order, with
     * uuid first, would misread the parcel.
     */
    public LiveVoiceEnd(Parcel in) {
        text = in.readString();
        uuid = in.readLong();
    }

    public static final Creator<LiveVoiceEnd> CREATOR = new Creator<LiveVoiceEnd>() {
        @Override
        public LiveVoiceEnd createFromParcel(Parcel in) {
            return new LiveVoiceEnd(in);
        }

        @Override
        public LiveVoiceEnd[] newArray(int size) {
            return new LiveVoiceEnd[size];
        }
    };

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, text then uuid, must stay in step with the Parcel constructor.
        dest.writeString(text);
        dest.writeLong(uuid);
    }
}
