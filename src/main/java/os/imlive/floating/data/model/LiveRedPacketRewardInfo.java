/*
 * Holds one reward entry made of an avatar, a nickname and an amount text, which Gson fills from
 * keys of the same names. All three are strings, so the amount arrives already formatted and no
 * numeric value is kept.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketRewardInfo {

    /**
     * avatar : string
     * nickname : string
     * amountStr : string
     */

    @SerializedName("avatar")
    public String avatar;// (string, optional): avatar ,
    @SerializedName("nickname")
    public String nickname;// (string, optional): nickname ,
    @SerializedName("amountStr")
    public String amountStr;// (string, optional): 金额

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }
}
