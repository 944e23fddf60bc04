/*
 * Describes one voice entrance item with an avatar, a title, a type, a count and a voice id. Gson
 * fills it from JSON, and it is passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must stay in step, because a Parcel holds values only by their
 * position.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoiceEntrance implements Parcelable {
    @SerializedName("avatarUrl")
    public String mAvatarUrl;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("type")
    public int mType; //1 为房间背景 2排麦王明星
    @SerializedName("num")
    public int num; //type = 2时会有排麦次数
    @SerializedName("voiceId")
    public long mVoiceId;

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public long getVoiceId() {
        return mVoiceId;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setVoiceId(long voiceId) {
        mVoiceId = voiceId;
    }

    @Override
    public String toString() {
        // Prints each field and wraps the two strings in single quotes; a null string prints as
        // null.
        return "VoiceEntrance{" +
                "mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mType=" + mType +
                ", num=" + num +
                ", mVoiceId=" + mVoiceId +
                '}';
    }

    /**
     * Reads in the exact order writeToParcel writes: two strings, then two ints, then a long.
     * Adding or reordering a field means changing both places.
     */
    public VoiceEntrance(Parcel in) {
        this.mAvatarUrl = in.readString();
        this.mTitle = in.readString();
        this.mType = in.readInt();
        this.num = in.readInt();
        this.mVoiceId = in.readLong();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays when
     * unparceling.
     */
    public static final Parcelable.Creator<VoiceEntrance> CREATOR = new Parcelable.Creator<VoiceEntrance>() {

        @Override
        public VoiceEntrance createFromParcel(Parcel source) {
            return new VoiceEntrance(source);
        }

        @Override
        public VoiceEntrance[] newArray(int size) {
            return new VoiceEntrance[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAvatarUrl);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mType);
        dest.writeInt(this.num);
        dest.writeLong(this.mVoiceId);
    }
}
