/*
 * Holds a user's guard list as Gson reads it: an h5url string plus GuardInfo rows under
 * myGuardList. Two static nested classes carry record types: GuardInfo for the list entries, and
 * LiveGuardInfo, which no field of the outer class holds. All three classes are Serializable with
 * their own fixed serialVersionUID. Because the nested classes are static they carry no hidden
 * reference to an outer instance, so each can be serialized on its own.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {

    public static final long serialVersionUID = -2190224658340413919L;

    /**
     * The JSON key is h5url in lower case; Gson keys are case-sensitive, so a reply spelled h5Url,
     * as GuardUserMessage expects, leaves this null.
     */
    @SerializedName("h5url")
    public String h5url;

    /**
     * Java serialization writes this list along with the outer object, which needs every GuardInfo
     * to be Serializable, as it is.
     */
    @SerializedName("myGuardList")
    public List<GuardInfo> myGuardList;


    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public List<GuardInfo> getMyGuardList() {
        return myGuardList;
    }

    public void setMyGuardList(List<GuardInfo> myGuardList) {
        this.myGuardList = myGuardList;
    }

    /**
     * Static nested, so Gson can build it without an outer GuardListInfo instance.
     */
    public static class GuardInfo implements Serializable {
        public static final long serialVersionUID = -3824773424030613993L;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("guardIcon")
        public String guardIcon;
        /**
         * guardedDay is kept as a String while validDay is a long, so the two cannot be added or
         * compared without parsing guardedDay first.
         */
        @SerializedName("guardedDay")
        public String guardedDay;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("renewUrl")
        public String renewUrl;
        @SerializedName("uuid")
        public long uuid;
        @SerializedName("validDay")
        public long validDay;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGuardIcon() {
            return guardIcon;
        }

        public void setGuardIcon(String guardIcon) {
            this.guardIcon = guardIcon;
        }

        public String getGuardedDay() {
            return guardedDay;
        }

        public void setGuardedDay(String guardedDay) {
            this.guardedDay = guardedDay;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRenewUrl() {
            return renewUrl;
        }

        public void setRenewUrl(String renewUrl) {
            this.renewUrl = renewUrl;
        }

        public long getUuid() {
            return uuid;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public long getValidDay() {
            return validDay;
        }

        public void setValidDay(long validDay) {
            this.validDay = validDay;
        }
    }

    /**
     * A separate guard record holding consumeGold, guardType, head URL, name and uid, which Gson
     * reads from the keys its annotations name.
     */
    public static class LiveGuardInfo implements Serializable {
        public static final long serialVersionUID = 8639220436024729068L;
        /**
         * consumeGold : 9007199254740992
         * guardType : 0
         * headUrl : string
         * userName : string
         * userUid : 9007199254740992
         */

        @SerializedName("consumeGold")
        public long consumeGold;
        @SerializedName("guardType")
        public int guardType;
        @SerializedName("headUrl")
        public String headUrl;
        @SerializedName("userName")
        public String userName;
        /**
         * consumeGold and userUid are long, so values past the int range, such as the large sample
         * in the comment above, load without overflow.
         */
        @SerializedName("userUid")
        public long userUid;

        public long getConsumeGold() {
            return consumeGold;
        }

        public void setConsumeGold(long consumeGold) {
            this.consumeGold = consumeGold;
        }

        public int getGuardType() {
            return guardType;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getUserUid() {
            return userUid;
        }

        public void setUserUid(long userUid) {
            this.userUid = userUid;
        }
    }

}
