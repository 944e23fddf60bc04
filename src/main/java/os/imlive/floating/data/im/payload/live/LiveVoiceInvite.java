/*
 * Carries a single text string from a live-room message, which Gson fills from the JSON key text,
 * and passes it between Android components as a Parcelable whose only parcel entry is that string.
 */
package os.imlive.floating.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceInvite implements Parcelable {

    @SerializedName("text")
    public String text;

    /**
     * This is the only constructor, and it reads the one string that writeToParcel writes.
     */
    public LiveVoiceInvite(Parcel in) {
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
    public static final Creator<LiveVoiceInvite> CREATOR = new Creator<LiveVoiceInvite>() {
        @Override
        public LiveVoiceInvite createFromParcel(Parcel in) {
            return new LiveVoiceInvite(in);
        }

        @Override
        public LiveVoiceInvite[] newArray(int size) {
            return new LiveVoiceInvite[size];
        }
    };
}
