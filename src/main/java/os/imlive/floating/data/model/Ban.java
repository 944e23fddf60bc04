/*
 * Ban record mapped by Gson with a title, time string, uid, reason and remark. Only the time has a
 * setter, so the other fields change only through JSON or direct field access.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class Ban {
    @SerializedName("title")
    public String title;

    @SerializedName("time")
    public String mTime;

    @SerializedName("uid")
    public long uid;

    @SerializedName("reason")
    public String reason;

    @SerializedName("remark")
    public String remark;


    public String getTitle() {
        return title;
    }

    public String getTime() {
        return mTime;
    }

    public long getUid() {
        return uid;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setTime(String time) {
        mTime = time;
    }
}
