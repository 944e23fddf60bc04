/*
 * Request body holding one target id, sent under the key "tid".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PlumFlowerRankParam {

    @SerializedName("tid")
    public long tid;

    public PlumFlowerRankParam(long tid) {
        this.tid = tid;
    }
}
