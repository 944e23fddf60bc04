/*
 * Holds a total income and a list of LiveIncomeRecord rows, read from the keys income and
 * liveIncomes. The accessors keep the m prefix, as in getmIncome, and nothing here checks that the
 * total matches the sum of the records.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveIncome {
    @SerializedName("income")
    public int mIncome;
    @SerializedName("liveIncomes")
    public List<LiveIncomeRecord> liveIncomeRecordList;

    public int getmIncome() {
        return mIncome;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }

    public List<LiveIncomeRecord> getLiveIncomeRecordList() {
        return liveIncomeRecordList;
    }

    public void setLiveIncomeRecordList(List<LiveIncomeRecord> liveIncomeRecordList) {
        this.liveIncomeRecordList = liveIncomeRecordList;
    }
}
