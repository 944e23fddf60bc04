/*
 * Request body carrying a userUuid and an integer type code, serialized by Gson under the keys
 * userUuid and type.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorSilenceParam {

    @SerializedName("userUuid")
    public long mUserUuid;

    @SerializedName("type")
    public int mType;

    public AnchorSilenceParam(long userUuid, int type) {
        this.mUserUuid = userUuid;
        this.mType = type;
    }
}
