/*
 * Request body with backUrl, cardName, cardNum and frontUrl strings, created with the implicit
 * no-argument constructor and filled through setters. Any field left unset stays null, and Gson's
 * default settings drop it from the JSON.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuthSaveWithdrawParam {

    @SerializedName("backUrl")
    public String backUrl;
    @SerializedName("cardName")
    public String cardName;
    @SerializedName("cardNum")
    public String cardNum;
    @SerializedName("frontUrl")
    public String frontUrl;

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }
}
