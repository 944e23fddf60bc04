/*
 * Carries withdrawal data filled by Gson: identity and phone flags, the remaining score, today's
 * and total withdrawable amounts, the real-name details and a guild score.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawCashInfo {
    @SerializedName("isAuthedIdentity")
    public boolean isAuthedIdentity;//是否实名认证
    /**
     * These amounts are longs in whatever unit the server sends; this class does no conversion.
     */
    @SerializedName("remainScore")
    public long remainScore;//可提现魅力值
    @SerializedName("remainTodayAmt")
    public long remainTodayAmt;//今日可提现金额
    @SerializedName("remainTotalAmt")
    public long remainTotalAmt;//总计可提现金额
    @SerializedName("isBoundPhone")
    public boolean isBoundPhone;//是否绑定手机
    /**
     * Read from the JSON key identityInfo, not realNameInfo.
     */
    @SerializedName("identityInfo")
    public RealNameInfo realNameInfo;//实名信息
    @SerializedName("guildScore")
    public float guildScore;//抽成分数
    /**
     * guildScore has no setter, so apart from Gson it changes only through the public field.
     */
    public float getGuildScore() {
        return guildScore;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public long getRemainScore() {
        return remainScore;
    }

    public long getRemainTodayAmt() {
        return remainTodayAmt;
    }

    public long getRemainTotalAmt() {
        return remainTotalAmt;
    }

    public boolean isAuthedIdentity() {
        return isAuthedIdentity;
    }

    public boolean isBoundPhone() {
        return isBoundPhone;
    }

    /**
     * The setter drops the is prefix in JavaBean style, so bean tools pair it with
     * isAuthedIdentity().
     */
    public void setAuthedIdentity(boolean authedIdentity) {
        isAuthedIdentity = authedIdentity;
    }

    public void setBoundPhone(boolean boundPhone) {
        isBoundPhone = boundPhone;
    }

    public void setRealNameInfo(RealNameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    public void setRemainScore(long remainScore) {
        this.remainScore = remainScore;
    }

    public void setRemainTodayAmt(long remainTodayAmt) {
        this.remainTodayAmt = remainTodayAmt;
    }

    public void setRemainTotalAmt(long remainTotalAmt) {
        this.remainTotalAmt = remainTotalAmt;
    }

}
