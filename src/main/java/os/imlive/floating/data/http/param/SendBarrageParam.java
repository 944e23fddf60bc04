/*
 * Request body with a text body and a live id, written as "body" and "lid".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendBarrageParam {

    @SerializedName("body")
    public String body;

    @SerializedName("lid")
    public long mLid;

    public SendBarrageParam(String body, long lid) {
        this.body = body;
        this.mLid = lid;
    }
}
