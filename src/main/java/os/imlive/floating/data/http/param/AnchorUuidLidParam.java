/*
 * Request body pairing anchorUuid with lid, two long values that Gson writes under the JSON keys
 * anchorUuid and lid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorUuidLidParam {


    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("lid")
    public long lid;

    public AnchorUuidLidParam(long anchorUuid, long lid) {
        this.anchorUuid = anchorUuid;
        this.lid = lid;
    }
}
