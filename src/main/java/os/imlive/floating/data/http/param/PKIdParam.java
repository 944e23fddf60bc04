/*
 * Request body with one pkId, sent under the key "pkId".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKIdParam {
    @SerializedName("pkId")
    public long pkId;

    public PKIdParam(long pkId) {
        this.pkId = pkId;
    }
}
