/*
 * Holds one time entry: a duration with its unit text, a date string and an integer validDate
 * value, all filled by Gson from the named keys.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveTimeRecord{
    @SerializedName("duration")
    public int mDuration;
    @SerializedName("timeUnit")
    public String mTimeUnit;
    @SerializedName("date")
    public String mDate;
    @SerializedName("validDate")
    public int mValidDate;

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }

    public String getmDate() {
        return mDate;
    }

    /**
     * This setter takes an int but stores its decimal text, so setmDate(20) makes getmDate return
     * "20". Gson writes the date key directly into the String field and does not go through this
     * setter.
     */
    public void setmDate(int mDate) {
        this.mDate = String.valueOf(mDate);
    }

    public int getmValidDate() {
        return mValidDate;
    }

    public void setmValidDate(int mValidDate) {
        this.mValidDate = mValidDate;
    }
}
