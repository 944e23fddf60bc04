/*
 * Holds the outcome of a PK: whether one side gave up, a tie flag, the winner's ids, descriptive
 * texts and the top contributing user. No field has @SerializedName, so Gson matches each JSON key
 * to the exact field name, and renaming a field changes the key it reads.
 */
package os.imlive.floating.data.im.payload.live;

import os.imlive.floating.data.model.UserBase;

/**
 * Description:PK MVP信息
 */
public class LivePKMVP {

    /**
     * 是否认输
     */
    public boolean isGiveUp;

    /**
     * MVP描述
     */
    public String mvpText;

    /**
     * 描述信息
     */
    public String text;

    /**
     * 是否是平局 0false 1true
     */
    public int tie;

    /**
     * 胜利方ID
     */
    public long winShortId;

    /**
     * 胜利方UID
     */
    public long winUid;

    /**
     * 最大贡献用户信息
     */
    public UserBase mvpUser;

    public String getMvpText() {
        return mvpText;
    }

    public UserBase getMvpUser() {
        return mvpUser;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the raw int with no conversion to boolean. A value other than 0 or 1 reaches the
     * caller unchanged.
     */
    public int getTie() {
        return tie;
    }

    public long getWinShortId() {
        return winShortId;
    }

    public long getWinUid() {
        return winUid;
    }

    /**
     * The field is itself named isGiveUp. Gson therefore expects the JSON key "isGiveUp", not
     * "giveUp".
     */
    public boolean isGiveUp() {
        return isGiveUp;
    }

    public void setGiveUp(boolean giveUp) {
        isGiveUp = giveUp;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    public void setMvpUser(UserBase mvpUser) {
        this.mvpUser = mvpUser;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setWinShortId(long winShortId) {
        this.winShortId = winShortId;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    /**
     * Strings are quoted and mvpUser is printed through its own toString.
     */
    @Override
    public String toString() {
        return "LivePKMVP{" +
                "mvpText='" + mvpText + '\'' +
                ", text='" + text + '\'' +
                ", tie=" + tie +
                ", winShortId=" + winShortId +
                ", winUid=" + winUid +
                ", mvpUser=" + mvpUser +
                '}';
    }
}
