/*
 * Describes one user in a voice room: nickname, avatar, gender, id, priority, arrow and mute
 * flags, call and remaining durations, mike status and labels. Gson fills it from JSON. It is also
 * a Parcelable, so it can be passed on its own or inside the list classes that parcel it through
 * CREATOR. The Parcel carries eleven fields. labelList and voiceId are not written, so a copy
 * rebuilt from a Parcel has labelList null and voiceId 0.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceUserList implements Parcelable {

    @SerializedName("labelList")
    public List<LabelInfo> labelList;
    @SerializedName("mikeStatus")
    public int mikeStatus;
    @SerializedName("nickname")
    public String mNickname; //昵称
    @SerializedName("avatarUrl")
    public String mAvatarUrl; //头像地址
    @SerializedName("gender")
    public int mGender; //性别 0女，1男
    @SerializedName("uuid")
    public long mUuid; //用户id
    @SerializedName("maxPriority")
    public int mMaxPriority; //权重 VIP
    @SerializedName("showArrow")
    public int mShowArrow; //1展示 0不展示
    @SerializedName("status")
    public int status; //1静音0不静音
    @SerializedName("callDuration")
    public int callDuration;//通话时长 秒
    @SerializedName("leftDuration")
    public long leftDuration;//剩余时长 秒
    @SerializedName("voiceId")
    public long voiceId;//房间 id

    public int surplusStstus;

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public int getGender() {
        return mGender;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public long getLeftDuration() {
        return leftDuration;
    }

    public int getMaxPriority() {
        return mMaxPriority;
    }

    public int getMikeStatus() {
        return mikeStatus;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getShowArrow() {
        return mShowArrow;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusStstus() {
        return surplusStstus;
    }

    public long getUuid() {
        return mUuid;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public void setLeftDuration(long leftDuration) {
        this.leftDuration = leftDuration;
    }

    public void setMaxPriority(int maxPriority) {
        mMaxPriority = maxPriority;
    }

    public void setMikeStatus(int mikeStatus) {
        this.mikeStatus = mikeStatus;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setShowArrow(int showArrow) {
        mShowArrow = showArrow;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusStstus(int surplusStstus) {
        this.surplusStstus = surplusStstus;
    }

    public void setUuid(long uuid) {
        mUuid = uuid;
    }

    /**
     * Reads in the order writeToParcel writes: two strings, gender, uuid as a long, four ints,
     * leftDuration as a long, then mikeStatus and surplusStstus. Any change must be mirrored
     * there, or every later value shifts and is misread.
     */
    public VoiceUserList(Parcel in) {
        this.mNickname = in.readString();
        this.mAvatarUrl = in.readString();
        this.mGender = in.readInt();
        this.mUuid = in.readLong();
        this.mMaxPriority = in.readInt();
        this.mShowArrow = in.readInt();
        this.status = in.readInt();
        this.callDuration = in.readInt();
        this.leftDuration = in.readLong();
        this.mikeStatus = in.readInt();
        this.surplusStstus = in.readInt();
    }

    /**
     * VoiceRecentActiveList and VoiceWaitUser use this to rebuild each list item through
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<VoiceUserList> CREATOR = new Parcelable.Creator<VoiceUserList>() {

        @Override
        public VoiceUserList createFromParcel(Parcel source) {
            return new VoiceUserList(source);
        }

        @Override
        public VoiceUserList[] newArray(int size) {
            return new VoiceUserList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract for the Parcel constructor above. mikeStatus and
        // surplusStstus are written last, even though mikeStatus is declared near the top.
        dest.writeString(this.mNickname);
        dest.writeString(this.mAvatarUrl);
        dest.writeInt(this.mGender);
        dest.writeLong(this.mUuid);
        dest.writeInt(this.mMaxPriority);
        dest.writeInt(this.mShowArrow);
        dest.writeInt(this.status);
        dest.writeInt(this.callDuration);
        dest.writeLong(this.leftDuration);
        dest.writeInt(this.mikeStatus);
        dest.writeInt(this.surplusStstus);
    }
}
