/*
 * Request body pairing an anchorUuid and a tid with an onOff flag, serialized by Gson under those
 * keys.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AdminStatusParam {

    @SerializedName("onOff")
    public boolean onOff;

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("tid")
    public long tid;

    /**
     * The argument order (anchorUuid, tid, onOff) differs from the field order, but the JSON keys
     * come from the annotations.
     */
    public AdminStatusParam(long anchorUuid, long tid, boolean onOff) {
        this.anchorUuid = anchorUuid;
        this.onOff = onOff;
        this.tid = tid;
    }
}
