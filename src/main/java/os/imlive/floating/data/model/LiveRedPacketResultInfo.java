package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketResultInfo {

    @SerializedName("amount")
    public long amount;// (integer, optional): 领取到的的金额 ,
    @SerializedName("amountStr")
    public String amountStr;// (string, optional): string ,
    /**
     * A missing status key leaves 0, which reads as claimable, so an absent value and a real 0
     * look the same.
     */
    @SerializedName("status")
    public int status;// (integer, optional): 红包状态 0、可领取 1、已领取 2、红包不存在或已过期 3、已领完红包 4、无视频窗口 5、直播间结束 6、没有购买直播资格

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
