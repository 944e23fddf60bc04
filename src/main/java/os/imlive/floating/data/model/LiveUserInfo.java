/*
 * Holds a host's profile as read from JSON: nested user, detail, privacy and relation objects,
 * four counts, and several boolean permission and status flags. Getters and setters mostly mirror
 * the public fields. Several Java names differ from their JSON keys, so the @SerializedName
 * annotations decide which key fills which field.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 主播信息
 */
public class LiveUserInfo{

    @SerializedName("user")
    public UserBase mUserBase;//用户信息
    @SerializedName("detail")
    public UserDetail mUserDetail;//用户详细信息,如果是本人信息，包含邮箱,手机号... ,
    @SerializedName("privacy")
    public UserPrivacy mUserPrivacy;//用户隐私信息 ,
    @SerializedName("relation")
    public Relation mRelation;//关注信息 ,
    /**
     * The four counts are held as long, so totals beyond the int range parse without overflow.
     */
    @SerializedName("fansCount")
    public long mFansCount;//粉丝数量 ,
    @SerializedName("followCount")
    public long mFollowCount;//关注数量 ,
    @SerializedName("giftSendCount")
    public long mGiftSendCount;//送出礼物 ,
    @SerializedName("giftReceiveCount")
    public long mGiftReceiveCount;//收到礼物 ,
    /**
     * The key is kick. hasKickPermission() reads this field and setKickPermission() writes it.
     */
    @SerializedName("kick")
    public boolean mHasKickPermission;//kick: 是否有踢人权限 ,
    @SerializedName("admin")
    public boolean mHasAdminPermission;//admin: 是否有管理员权限
    @SerializedName("management")
    public boolean management;//管理员
    @SerializedName("viewMember")
    public boolean viewMember;//入会成员
    /**
     * This field is filled from the key forbidden and is read and written through isForbid() and
     * setForbid(). The next field comes from forbid, a different key, so the two flags are not
     * interchangeable.
     */
    @SerializedName("forbidden")
    public boolean isForbid;
    /**
     * This field is filled only from the forbid key. isHasForbid() reads it and there is no
     * setter, so code outside Gson can change it only through the public field.
     */
    @SerializedName("forbid")
    public boolean hasForbid;

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public boolean hasKickPermission() {
        return mHasKickPermission;
    }

    public boolean hasAdminPermission() {
        return mHasAdminPermission;
    }

    public void setFansCount(long mFansCount) {
        this.mFansCount = mFansCount;
    }

    public void setFollowCount(long mFollowCount) {
        this.mFollowCount = mFollowCount;
    }

    public void setGiftReceiveCount(long mGiftReceiveCount) {
        this.mGiftReceiveCount = mGiftReceiveCount;
    }

    public void setGiftSendCount(long mGiftSendCount) {
        this.mGiftSendCount = mGiftSendCount;
    }

    public void setKickPermission(boolean mHasKickPermission) {
        this.mHasKickPermission = mHasKickPermission;
    }

    /**
     * This method sets the admin flag despite its getter-like name. It is an overload of
     * hasAdminPermission(), told apart only by its boolean parameter.
     */
    public void hasAdminPermission(boolean mHasAdminPermission) {
        this.mHasAdminPermission = mHasAdminPermission;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }

    public void setUserBase(UserBase mUserBase) {
        this.mUserBase = mUserBase;
    }

    public void setUserDetail(UserDetail mUserDetail) {
        this.mUserDetail = mUserDetail;
    }

    public void setUserPrivacy(UserPrivacy mUserPrivacy) {
        this.mUserPrivacy = mUserPrivacy;
    }

    public boolean isManagement() {
        return management;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    public boolean isViewMember() {
        return viewMember;
    }

    public void setViewMember(boolean viewMember) {
        this.viewMember = viewMember;
    }

    public boolean isForbid() {
        return isForbid;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public boolean isHasForbid() {
        return hasForbid;
    }
}
