/*
 * One exchange history line: an amount, a remark naming where the diamonds came from, and the
 * trade time kept as text rather than parsed, each mapped by Gson from its SerializedName key.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class ExchangeRecordItemInfo {

    @SerializedName(value = "amount")
    public long amount;

    /*钻石来源*/
    @SerializedName(value = "remark")
    public String remark;

    /*交易时间*/
    @SerializedName(value = "time")
    public String time;

    public long getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
