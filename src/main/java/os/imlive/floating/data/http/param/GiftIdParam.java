/*
 * Request body pairing gid and tid, two long values sent under those JSON keys.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftIdParam {

    @SerializedName("gid")
    public long gid;

    @SerializedName("tid")
    public long tid;

    public GiftIdParam(long gid, long tid) {
        this.gid = gid;
        this.tid = tid;
    }
}
