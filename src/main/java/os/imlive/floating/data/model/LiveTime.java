/*
 * Groups a total time value and its unit text with a list of LiveTimeRecord entries read from the
 * liveTimes key. The m-prefixed getters return the values as Gson stored them. The list is null,
 * not empty, when the JSON has no liveTimes key.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTime {
    @SerializedName("time")
    public int mTime;
    @SerializedName("timeUnit")
    public String mTimeUnit;
    @SerializedName("liveTimes")
    public List<LiveTimeRecord> liveTimeRecordList;

    public int getmTime() {
        return mTime;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }

    public List<LiveTimeRecord> getLiveTimeRecordList() {
        return liveTimeRecordList;
    }

    public void setLiveTimeRecordList(List<LiveTimeRecord> liveTimeRecordList) {
        this.liveTimeRecordList = liveTimeRecordList;
    }
}
