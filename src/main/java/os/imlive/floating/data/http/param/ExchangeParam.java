/*
 * Request body with a single catalogCode string, written under the JSON key catalogCode.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeParam {


    /**
     * catalogCode : string
     */

    @SerializedName("catalogCode")
    public String catalogCode;

    public ExchangeParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
