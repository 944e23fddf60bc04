/*
 * Holds one guard notice as Gson reads it: the anchor and user head URLs, the guard medal, the
 * guard time and type, an h5Url link, the remaining time, and the user's name and uid, each with a
 * getter and a setter. Unlike the GuardListInfo classes it is not Serializable, so it cannot go
 * through Java object serialization as it is.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class GuardUserMessage {
    /**
     * anchorHeadUrl : string
     * guardMedal : string
     * guardTime : 0
     * guardType : 0
     * h5Url : string
     * remainTime : 0
     * userHeadUrl : string
     * userName : string
     * userUid : 9007199254740992
     */

    @SerializedName("anchorHeadUrl")
    public String anchorHeadUrl;
    @SerializedName("guardMedal")
    public String guardMedal;
    @SerializedName("guardTime")
    public int guardTime;
    @SerializedName("guardType")
    public int guardType;
    /**
     * The key h5Url has a capital U, while GuardListInfo reads h5url; Gson matches keys
     * case-sensitively, so each class is filled only from its own spelling.
     */
    @SerializedName("h5Url")
    public String h5Url;
    /**
     * guardTime and remainTime are ints as received; no unit conversion or countdown happens in
     * this class.
     */
    @SerializedName("remainTime")
    public int remainTime;
    @SerializedName("userHeadUrl")
    public String userHeadUrl;
    @SerializedName("userName")
    public String userName;
    /**
     * userUid is a long, so ids beyond the int range fit.
     */
    @SerializedName("userUid")
    public long userUid;


    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getGuardMedal() {
        return guardMedal;
    }

    public void setGuardMedal(String guardMedal) {
        this.guardMedal = guardMedal;
    }

    public int getGuardTime() {
        return guardTime;
    }

    public void setGuardTime(int guardTime) {
        this.guardTime = guardTime;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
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
