/*
 * Carries a uuid and a text message, read by Gson from JSON, and can cross an Android Parcel
 * through the CREATOR, the Parcel constructor and writeToParcel, laid out like its end-of-voice
 * counterpart.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceStart implements Parcelable{


    /**
     * uuid : 0
     * text : string
     */

    @SerializedName("uuid")
    public long uuid;;// (integer, optional): uuid ,
    @SerializedName("text")
    public String text;// (string, optional): text

    /**
     * Reads text and then uuid, the same order in which writeToParcel writes them. Any change to
     * one side must be made on the other as well.
     */
    public LiveVoiceStart(Parcel in) {
        text = in.readString();
        uuid = in.readLong();
    }

    public static final Creator<LiveVoiceStart> CREATOR = new Creator<LiveVoiceStart>() {
        @Override
        public LiveVoiceStart createFromParcel(Parcel in) {
            return new LiveVoiceStart(in);
        }

        @Override
        public LiveVoiceStart[] newArray(int size) {
            return new LiveVoiceStart[size];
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
        // Text is written before the long uuid. Both values must keep this order for the Parcel
        // constructor to read them back.
        dest.writeString(text);
        dest.writeLong(uuid);
    }
}
