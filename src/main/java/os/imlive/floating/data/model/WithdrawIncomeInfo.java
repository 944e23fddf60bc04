/*
 * Holds two totals, one for withdrawals and one for score income, plus a matching record list for
 * each. Gson fills them all, and both lists hold WithdrawIncomeRecordInfo.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WithdrawIncomeInfo {
    /**
     * This is an int, unlike the long score total, so it is read and set as a 32-bit value.
     */
    @SerializedName("totalWithdrawAmt")
    public int withdrawTotal;//提现收益
    @SerializedName("totalScore")
    public long incomeTotal;//魅力收益
    @SerializedName("records")
    public List<WithdrawIncomeRecordInfo> withdrawRecordList;//提现记录
    @SerializedName("incomeList")
    public List<WithdrawIncomeRecordInfo> incomeRecordList;//魅力收益
    /**
     * Only Gson or a direct field write sets this, since it has no setter.
     */
    @SerializedName("totalGuildScore")
    public double totalGuildScore;

    public List<WithdrawIncomeRecordInfo> getIncomeRecordList() {
        return incomeRecordList;
    }

    public long getIncomeTotal() {
        return incomeTotal;
    }

    public double getTotalGuildScore() {
        return totalGuildScore;
    }

    public List<WithdrawIncomeRecordInfo> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public int getWithdrawTotal() {
        return withdrawTotal;
    }

    public void setIncomeRecordList(List<WithdrawIncomeRecordInfo> incomeRecordList) {
        this.incomeRecordList = incomeRecordList;
    }

    public void setIncomeTotal(long incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public void setWithdrawRecordList(List<WithdrawIncomeRecordInfo> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }

    public void setWithdrawTotal(int withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }

    /**
     * Starts both lists empty, so they are non-null unless a parsed value or a setter replaces
     * them.
     */
    public WithdrawIncomeInfo() {
        withdrawRecordList = new ArrayList<>();
        incomeRecordList = new ArrayList<>();
    }
}
