package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Audit state of the live cover. auditStatus: -1 none, 1 and 2 approved, other values pending
 * or rejected with remark; open tells whether going live is allowed anyway.
 */
public class LiveCoverAuditInfo {

    @SerializedName("auditStatus")
    public int auditStatus;

    @SerializedName("coverUrl")
    public String coverUrl;

    @SerializedName("remark")
    public String remark;

    @SerializedName("open")
    public boolean open;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isOpen() {
        return open;
    }
}
