/*
 * Request body with a live id and a target id, written as "lid" and "tid".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * PK请求参数
 */

public class PKInviteParam {

    @SerializedName("lid")
    public long lid;

    @SerializedName("tid")
    public long tid;

    public PKInviteParam(long lid, long tid) {
        this.lid = lid;
        this.tid = tid;
    }

}
