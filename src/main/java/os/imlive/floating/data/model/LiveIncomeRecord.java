/*
 * One income row with an int amount, a date and a remark, all read from JSON. The date is kept as
 * a raw String, and nothing here parses or validates it.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveIncomeRecord {
    @SerializedName("income")
    public int mIncome;
    @SerializedName("date")
    public String mDate;
    @SerializedName("remark")
    public String mRemark;

    public int getmIncome() {
        return mIncome;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmRemark() {
        return mRemark;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }
}
