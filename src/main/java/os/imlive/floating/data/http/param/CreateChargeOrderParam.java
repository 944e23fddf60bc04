/*
 * Request body for a charge order, holding a catalogCode and an optional liveId.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CreateChargeOrderParam {


    /**
     * catalogCode : string
     * liveId : 0
     */

    @SerializedName("catalogCode")
    public String catalogCode;
    /**
     * liveId is a boxed Long, so the one-argument constructor leaves it null and Gson omits it by
     * default. The two-argument constructor boxes the given long, so liveId is then always sent.
     */
    @SerializedName("liveId")
    public Long liveId;

    public CreateChargeOrderParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public CreateChargeOrderParam(String catalogCode, long liveId) {
        this.catalogCode = catalogCode;
        this.liveId = liveId;
    }
}
