/*
 * Holds account balances mapped from JSON by Gson: score, bean and jewel as longs, a float
 * guildScore that can hold fractional amounts, and an inviteScore that can be read but not set.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class Account {

    /**
     * 积分
     */
    @SerializedName("score")
    public long mScore;

    /**
     * 豆豆
     */
    @SerializedName("bean")
    public long mBean;

    /**
     * 钻石
     */
    @SerializedName("jewel")
    public long mJewel;

    /**
     * 公会积分（主播收益）
     */
    @SerializedName("guildScore")
    public float guildScore;

    /**
     * Only Gson writes this field, and a JSON reply without inviteScore leaves it at 0.
     */
    @SerializedName("inviteScore")
    public long inviteScore;


    public long getScore() {
        return mScore;
    }

    public long getBean() {
        return mBean;
    }

    public long getJewel() {
        return mJewel;
    }

    public float getGuildScore() {
        return guildScore;
    }

    public long getInviteScore() {
        return inviteScore;
    }

    public void setScore(long score) {
        mScore = score;
    }

    public void setBean(long bean) {
        mBean = bean;
    }

    public void setJewel(long jewel) {
        mJewel = jewel;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }
}
