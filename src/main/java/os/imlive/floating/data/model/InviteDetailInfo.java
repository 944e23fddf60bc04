/*
 * Gson-mapped invite summary: a count from key num and the invite records from key records as
 * InviteDetailRecordInfo rows.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailInfo {

    @SerializedName("num")
    public int inviteCount;
    @SerializedName("records")
    public List<InviteDetailRecordInfo> inviteDetailRecordInfoList;

    public InviteDetailInfo() {
        // Gson calls this no-argument constructor, so when records is missing from the JSON the
        // list stays empty rather than null; an object built in code also starts with an empty
        // list.
        inviteDetailRecordInfoList = new ArrayList<>();
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public List<InviteDetailRecordInfo> getInviteDetailRecordInfoList() {
        return inviteDetailRecordInfoList;
    }

    public void setInviteDetailRecordInfoList(List<InviteDetailRecordInfo> inviteDetailRecordInfoList) {
        this.inviteDetailRecordInfoList = inviteDetailRecordInfoList;
    }
}
