/*
 * One invite record as Gson reads it, mapping keys uhead, uname, invitedTime, uid and shortId to
 * shorter field names. The time stays the String that was sent, with no date parsing. name and
 * shortId have getters but no setters.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteDetailRecordInfo {

    @SerializedName("uhead")
    public String head;
    @SerializedName("uname")
    public String name;
    @SerializedName("invitedTime")
    public String time;
    @SerializedName("uid")
    public long uid;

    @SerializedName("shortId")
    public long shortId;

    public long getShortId() {
        return shortId;
    }


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
