/*
 * Request body carrying a single pkId; its JSON shape matches PKIdParam field for field.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteInfoParam {

    @SerializedName("pkId")
    public long pkId;

    public PKInviteInfoParam(long pkId) {
        this.pkId = pkId;
    }
}
