/*
 * Holds a user's privacy and account state parsed from JSON: visibility switches, youth mode and
 * its passphrase, phone binding, birthday, two long counters and an auth status. It is Parcelable,
 * and UserInfo embeds it inside its own parcel. The Parcel constructor and writeToParcel follow
 * their own shared order, which differs from the field declaration order, and only that shared
 * order decides how bytes map back to fields. Getters and setters are direct field access.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPrivacy implements Parcelable {
    @SerializedName("showLive")
    public boolean showLive;

    @SerializedName("showGuild")
    public boolean showGuild;

    @SerializedName("showLocation")
    public boolean showLocation;

    @SerializedName("youth")
    public boolean youth;

    @SerializedName("bindPhone")
    public boolean bindPhone;

    @SerializedName("birthday")
    public long mBirthday;

    @SerializedName("phoneAreaCode")
    public String phoneAreaCode;

    /**
     * phoneAreaCode and phone are separate strings and go into the parcel in that order. Either
     * may be null.
     */
    @SerializedName("phone")
    public String phone;

    @SerializedName("jewel")
    public long jewel;

    @SerializedName("score")
    public long score;

    @SerializedName("authStatus")
    public int authStatus;

    @SerializedName("youthPassphrase")
    public String youthPassphrase;


    /**
     * Order: birthday, passphrase, three flags, area code, phone, auth status, two more flags,
     * score, jewel. Each boolean comes from a byte where nonzero means true. Reading one value
     * with the wrong type shifts every later read.
     */
    public UserPrivacy(Parcel in) {
        mBirthday = in.readLong();
        youthPassphrase = in.readString();
        bindPhone = in.readByte() != 0;
        showLocation = in.readByte() != 0;
        youth = in.readByte() != 0;
        phoneAreaCode = in.readString();
        phone = in.readString();
        authStatus = in.readInt();
        showLive = in.readByte() != 0;
        showGuild = in.readByte() != 0;
        score = in.readLong();
        jewel = in.readLong();
    }

    /**
     * UserInfo reaches this through readParcelable with UserPrivacy's class loader when it
     * rebuilds its nested privacy object.
     */
    public static final Creator<UserPrivacy> CREATOR = new Creator<UserPrivacy>() {
        @Override
        public UserPrivacy createFromParcel(Parcel in) {
            return new UserPrivacy(in);
        }

        @Override
        public UserPrivacy[] newArray(int size) {
            return new UserPrivacy[size];
        }
    };

    public int getAuthStatus() {
        return authStatus;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public long getJewel() {
        return jewel;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public long getScore() {
        return score;
    }

    public String getYouthPassphrase() {
        return youthPassphrase;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isShowGuild() {
        return showGuild;
    }

    public boolean isShowLive() {
        return showLive;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public boolean isYouth() {
        return youth;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public void setJewel(long jewel) {
        this.jewel = jewel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setShowGuild(boolean showGuild) {
        this.showGuild = showGuild;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setYouth(boolean youth) {
        this.youth = youth;
    }

    public void setYouthPassphrase(String youthPassphrase) {
        this.youthPassphrase = youthPassphrase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same sequence the constructor reads. Booleans become 1 or 0 bytes, and null
        // strings are written as null and read back as null.
        dest.writeLong(mBirthday);
        dest.writeString(youthPassphrase);
        dest.writeByte((byte) (bindPhone ? 1 : 0));
        dest.writeByte((byte) (showLocation ? 1 : 0));
        dest.writeByte((byte) (youth ? 1 : 0));
        dest.writeString(phoneAreaCode);
        dest.writeString(phone);
        dest.writeInt(authStatus);
        dest.writeByte((byte) (showLive ? 1 : 0));
        dest.writeByte((byte) (showGuild ? 1 : 0));
        // score is written before jewel, and the constructor reads them in that order, even though
        // jewel is declared first.
        dest.writeLong(score);
        dest.writeLong(jewel);
    }
}
