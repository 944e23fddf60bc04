/*
 * Holds one user in a call: Gson fills it from the JSON keys named in each SerializedName, and
 * Android carries it between components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must always change together. The label
 * list travels as a typed list rebuilt with LabelInfo.CREATOR. surplusStstus has no
 * SerializedName, so Gson uses the field name itself as its key. Getters and setters only read or
 * replace fields.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallingUser implements Parcelable {

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a CallingUser,
     * or an array of them, from a Parcel.
     */
    public static final Creator<CallingUser> CREATOR = new Creator<CallingUser>() {
        @Override
        public CallingUser createFromParcel(Parcel in) {
            return new CallingUser(in);
        }

        @Override
        public CallingUser[] newArray(int size) {
            return new CallingUser[size];
        }
    };

    @SerializedName("avatarUrl")
    public String mAvatarUrl;

    @SerializedName("gender")
    public int mGender;

    @SerializedName("callDuration")
    public long mCallDuration;

    @SerializedName("leftDuration")
    public long mLeftDuration;

    /*麦克风状态*/
    @SerializedName("mikeStatus")
    public int mMikeStatus;

    @SerializedName("nickname")
    public String mNickname;

    @SerializedName("uuid")
    public long mUuid;

    @SerializedName("voiceId")
    public long mVoiceId;

    /*余额状态*/
    public int surplusStstus;


    @SerializedName("labelList")
    public List<LabelInfo> mLabelList;

    /**
     * Reads each value in the same sequence that writeToParcel wrote them; reading one out of
     * place shifts every later value. A label list that was written as null comes back as null.
     */
    public CallingUser(Parcel in) {
        mAvatarUrl = in.readString();
        mGender = in.readInt();
        mCallDuration = in.readLong();
        mLeftDuration = in.readLong();
        mMikeStatus = in.readInt();
        mNickname = in.readString();
        mUuid = in.readLong();
        mVoiceId = in.readLong();
        mLabelList = in.createTypedArrayList(LabelInfo.CREATOR);
        // Read last because it is written last, after the label list.
        surplusStstus = in.readInt();
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public long getCallDuration() {
        return mCallDuration;
    }

    public int getGender() {
        return mGender;
    }

    public List<LabelInfo> getLabelList() {
        return mLabelList;
    }

    public long getLeftDuration() {
        return mLeftDuration;
    }

    public int getMikeStatus() {
        return mMikeStatus;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getSurplusStstus() {
        return surplusStstus;
    }

    public long getUuid() {
        return mUuid;
    }

    public long getVoiceId() {
        return mVoiceId;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setCallDuration(long callDuration) {
        mCallDuration = callDuration;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        mLabelList = labelList;
    }

    public void setLeftDuration(long leftDuration) {
        mLeftDuration = leftDuration;
    }

    public void setMikeStatus(int mikeStatus) {
        mMikeStatus = mikeStatus;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setSurplusStstus(int surplusStstus) {
        this.surplusStstus = surplusStstus;
    }

    public void setUuid(long uuid) {
        mUuid = uuid;
    }

    public void setVoiceId(long voiceId) {
        mVoiceId = voiceId;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes scalars and strings in a fixed order that matches the Parcel constructor. A null
     * label list is written as a -1 length marker, and flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAvatarUrl);
        dest.writeInt(mGender);
        dest.writeLong(mCallDuration);
        dest.writeLong(mLeftDuration);
        dest.writeInt(mMikeStatus);
        dest.writeString(mNickname);
        dest.writeLong(mUuid);
        dest.writeLong(mVoiceId);
        dest.writeTypedList(mLabelList);
        dest.writeInt(surplusStstus);
    }
}
