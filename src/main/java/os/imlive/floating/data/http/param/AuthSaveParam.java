/*
 * Request body with five string fields, created empty and filled through setters before Gson
 * serializes it. A setter left uncalled keeps its field null, and Gson's default settings leave
 * null fields out of the JSON.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuthSaveParam {

    /**
     * cardName : string
     * cardNum : string
     * contryCode : string
     * phoneNum : string
     * smsCode : string
     */

    @SerializedName("cardName")
    public String cardName;
    @SerializedName("cardNum")
    public String cardNum;
    /**
     * The key is spelled contryCode, as in CheckRegisterParam and CheckSMSParam, and the server
     * receives exactly this spelling.
     */
    @SerializedName("contryCode")
    public String contryCode;
    @SerializedName("phoneNum")
    public String phoneNum;
    @SerializedName("smsCode")
    public String smsCode;

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
