/*
 * Request body with a single accountType string, written under the JSON key accountType.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeListParam {


    /**
     * accountType : string
     */

    @SerializedName("accountType")
    public String accountType;

    public ExchangeListParam(String accountType) {
        this.accountType = accountType;
    }
}
