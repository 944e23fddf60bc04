/*
 * Describes a sign-in outcome: an image URL, a name, a target id and value, and an int type. Gson
 * fills it from JSON keys that match the field names, and it crosses Android component boundaries
 * as a Parcelable. writeToParcel flattens the five fields, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Getters, setters and a toString labelled
 * SignInListResult give plain access to the fields.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignInResult implements Parcelable{

    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("targetId")
    public long targetId;
    @SerializedName("targetValue")
    public String targetValue;
    @SerializedName("type")
    public int type;

    /**
     * The only constructor besides the Parcel one. No no-argument form exists, so every value must
     * be given.
     */
    public SignInResult(String imgUrl, String name, long targetId, String targetValue, int type) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.targetId = targetId;
        this.targetValue = targetValue;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is imgUrl, name, targetId, targetValue, type. Parcel values carry no names, so
     * inserting a field means changing the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.name);
        dest.writeLong(this.targetId);
        dest.writeString(this.targetValue);
        dest.writeInt(this.type);
    }

    public SignInResult(Parcel in) {
        this.imgUrl = in.readString();
        this.name = in.readString();
        this.targetId = in.readLong();
        this.targetValue = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<SignInResult> CREATOR = new Parcelable.Creator<SignInResult>() {
        @Override
        public SignInResult createFromParcel(Parcel source) {
            return new SignInResult(source);
        }

        @Override
        public SignInResult[] newArray(int size) {
            return new SignInResult[size];
        }
    };

    /**
     * Returns the static CREATOR used to rebuild instances from a parcel.
     */
    public static Parcelable.Creator<SignInResult> getCREATOR() {
        return CREATOR;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public int getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SignInListResult{" +
                "imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", targetId=" + targetId +
                ", targetValue='" + targetValue + '\'' +
                ", type=" + type +
                '}';
    }
}
