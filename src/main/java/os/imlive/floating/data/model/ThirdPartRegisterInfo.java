/*
 * Carries the data of a registration in progress: a registration token, an avatar, a username, a
 * gender and a state string. Screens fill it through the setters and pass it along as a
 * Parcelable. writeToParcel writes the five strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order; any of them may be null.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartRegisterInfo implements Parcelable{
    /**
     * Parcelled first, so it is also the first value the Parcel constructor reads.
     */
    public String mRegisterToken;
    public String mAvatar;
    public String mUsername; //用户输入的昵称
    public String gender; //性别
    public String state;  //当前的注册状态

    public ThirdPartRegisterInfo() {
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return gender;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getState() {
        return state;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRegisterToken(String registerToken) {
        mRegisterToken = registerToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is token, avatar, username, gender, state, and it must match the reads below
     * one for one; swapping two lines here swaps their values on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mRegisterToken);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mUsername);
        dest.writeString(this.gender);
        dest.writeString(this.state);
    }

    public ThirdPartRegisterInfo(Parcel in) {
        this.mRegisterToken = in.readString();
        this.mAvatar = in.readString();
        this.mUsername = in.readString();
        this.gender = in.readString();
        this.state = in.readString();
    }

    public static final Parcelable.Creator<ThirdPartRegisterInfo> CREATOR = new Parcelable.Creator<ThirdPartRegisterInfo>() {
        @Override
        public ThirdPartRegisterInfo createFromParcel(Parcel source) {
            return new ThirdPartRegisterInfo(source);
        }

        @Override
        public ThirdPartRegisterInfo[] newArray(int size) {
            return new ThirdPartRegisterInfo[size];
        }
    };
}
