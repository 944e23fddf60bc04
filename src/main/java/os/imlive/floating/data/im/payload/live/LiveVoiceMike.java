/*
 * Holds a text, an integer type and a long uuid, which Gson parses from the JSON keys of the same
 * names, and makes them Parcelable. The Parcel constructor reads the string, int and long in the
 * same order that writeToParcel writes them, so the two methods must change together.
 */
package os.imlive.floating.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceMike implements Parcelable {

    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;
    @SerializedName("uuid")
    public long uuid;

    /**
     * Reading in any order other than the one writeToParcel uses would put values into the wrong
     * fields or fail outright.
     */
    public LiveVoiceMike(Parcel in) {
        text = in.readString();
        type = in.readInt();
        uuid = in.readLong();
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public long getUuid() {
        return uuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(type);
        dest.writeLong(uuid);
    }
    public static final Creator<LiveVoiceMike> CREATOR = new Creator<LiveVoiceMike>() {
        @Override
        public LiveVoiceMike createFromParcel(Parcel in) {
            return new LiveVoiceMike(in);
        }

        @Override
        public LiveVoiceMike[] newArray(int size) {
            return new LiveVoiceMike[size];
        }
    };
}
