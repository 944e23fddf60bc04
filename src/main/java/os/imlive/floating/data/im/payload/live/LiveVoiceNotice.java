/*
 * Wraps one text string from a live-room message: Gson fills it from the JSON key text, and
 * writeToParcel and the Parcel constructor move that single string between Android components.
 */
package os.imlive.floating.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceNotice implements Parcelable {

    @SerializedName("text")
    public String text;

    public LiveVoiceNotice(Parcel in) {
        text = in.readString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
    /**
     * Android finds this static field by name when it rebuilds LiveVoiceNotice objects or arrays
     * from a Parcel.
     */
    public static final Creator<LiveVoiceNotice> CREATOR = new Creator<LiveVoiceNotice>() {
        @Override
        public LiveVoiceNotice createFromParcel(Parcel in) {
            return new LiveVoiceNotice(in);
        }

        @Override
        public LiveVoiceNotice[] newArray(int size) {
            return new LiveVoiceNotice[size];
        }
    };
}
