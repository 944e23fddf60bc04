/*
 * Request body holding one tid value, sent under the JSON key tid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorParam {

    @SerializedName("tid")
    public long mTid;

    public AnchorParam(long tid) {
        this.mTid = tid;
    }
}
