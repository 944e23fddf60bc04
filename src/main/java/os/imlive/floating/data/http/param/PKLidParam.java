/*
 * Request body containing only a live id, under the key "lid".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKLidParam {
    @SerializedName("lid")
    public long lid;

    public PKLidParam(long lid) {
        this.lid = lid;
    }

}
