/*
 * Holds user data parsed from JSON: ids, name, avatar, gender, VIP and wealth levels, follow,
 * black and beSupported flags, a content text and label URLs. Every number and flag uses a wrapper
 * type, so a key missing from the JSON stays null, and the Parcelable code preserves that null
 * through a round trip. Numbers are written as a presence byte (0 for null, or 1 followed by the
 * value). Booleans are written as one tri-state byte (0 for null, 1 for true, 2 for false). The
 * Parcel constructor reads in exactly the order writeToParcel writes, so both must change
 * together.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInChatPayInfo implements Parcelable {
    @SerializedName("uid")
    public Long uid;

    @SerializedName("shortId")
    public Long shortId;

    @SerializedName("name")
    public String name;

    @SerializedName("head")
    public String head;

    @SerializedName("gender")
    public String gender;

    @SerializedName("vipLevel")
    public String vipLevel;

    @SerializedName("follow")
    public Boolean follow;

    @SerializedName("wealthLevel")
    public Integer wealthLevel;

    @SerializedName("black")
    public Boolean black;

    @SerializedName("content")
    public String content;

    @SerializedName("labelUrlList")
    public List<String> labelUrlList;

    /**
     * beSupported has no getter or setter and is reached only through the public field.
     */
    @SerializedName("beSupported")
    public Boolean beSupported;

    /**
     * Each nullable number begins with a presence byte: 0 means null and nothing else follows,
     * while any other value means the number comes next. For example, uid 42 is written as byte 1
     * and then long 42.
     */
    public UserInChatPayInfo(Parcel in) {
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        if (in.readByte() == 0) {
            shortId = null;
        } else {
            shortId = in.readLong();
        }
        name = in.readString();
        head = in.readString();
        gender = in.readString();
        vipLevel = in.readString();
        // Nullable booleans: 0 = null, 1 = true, anything else = false
        byte followVal = in.readByte();
        // Example: a follow of false is written as 0x02. That byte is not 0x00, so follow becomes
        // Boolean.valueOf(0x02 == 0x01), which is false.
        follow = followVal == 0x00 ? null : Boolean.valueOf(followVal == 0x01);
        // wealthLevel uses the same presence byte as the ids, followed by an int instead of a
        // long.
        if (in.readByte() == 0) {
            wealthLevel = null;
        } else {
            wealthLevel = in.readInt();
        }
        byte blackVal = in.readByte();
        black = blackVal == 0x00 ? null : Boolean.valueOf(blackVal == 0x01);
        content = in.readString();
        // A label list that writeStringList wrote as null is read back as null.
        labelUrlList = in.createStringArrayList();
        byte beSupportedVal = in.readByte();
        beSupported = beSupportedVal == 0x00 ? null : Boolean.valueOf(beSupportedVal == 0x01);
    }

    public static final Creator<UserInChatPayInfo> CREATOR = new Creator<UserInChatPayInfo>() {
        @Override
        public UserInChatPayInfo createFromParcel(Parcel in) {
            return new UserInChatPayInfo(in);
        }

        @Override
        public UserInChatPayInfo[] newArray(int size) {
            return new UserInChatPayInfo[size];
        }
    };

    public Boolean getBlack() {
        return black;
    }

    public String getContent() {
        return content;
    }

    public Boolean getFollow() {
        return follow;
    }

    public String getGender() {
        return gender;
    }

    public String getHead() {
        return head;
    }

    public List<String> getLabelUrlList() {
        return labelUrlList;
    }

    public String getName() {
        return name;
    }

    public Long getShortId() {
        return shortId;
    }

    public Long getUid() {
        return uid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public Integer getWealthLevel() {
        return wealthLevel;
    }

    public void setBlack(Boolean black) {
        this.black = black;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLabelUrlList(List<String> labelUrlList) {
        this.labelUrlList = labelUrlList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortId(Long shortId) {
        this.shortId = shortId;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWealthLevel(Integer wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing a presence byte first means a null uid is never unboxed; dest.writeLong(uid) on
        // its own would throw a NullPointerException.
        if (uid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(uid);
        }
        if (shortId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(shortId);
        }
        dest.writeString(name);
        dest.writeString(head);
        dest.writeString(gender);
        dest.writeString(vipLevel);
        // The nested conditional maps null to 0x00, true to 0x01 and false to 0x02. black and
        // beSupported below use the same encoding.
        dest.writeByte((byte) (follow == null ? 0x00 : follow ? 0x01 : 0x02));
        if (wealthLevel == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(wealthLevel);
        }
        dest.writeByte((byte) (black == null ? 0x00 : black ? 0x01 : 0x02));
        dest.writeString(content);
        dest.writeStringList(labelUrlList);
        // beSupported is the last byte written, which matches the final read in the constructor.
        dest.writeByte((byte) (beSupported == null ? 0x00 : beSupported ? 0x01 : 0x02));
    }
}
