/*
 * One income or withdrawal record, filled by Gson: a withdrawal time and amount, a month label, a
 * score and a guild score.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawIncomeRecordInfo {
    /**
     * Kept as the raw string from withdrawTime; no parsing happens here.
     */
    @SerializedName("withdrawTime")
    public String time;//提现时间
    @SerializedName("withdrawAmt")
    public int money;//提现金额
    /**
     * Read from the JSON key monthStr.
     */
    @SerializedName("monthStr")
    public String timeString;
    @SerializedName("score")
    public long glamour;//魅力值
    /**
     * Has no setter, so only Gson or a direct field write changes it.
     */
    @SerializedName("guildScore")
    public double guildScore;

    public long getGlamour() {
        return glamour;
    }

    public double getGuildScore() {
        return guildScore;
    }

    public int getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

}
