/*
 * Body for requesting a verification code, holding a country code, a phone number and two
 * authentication strings.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 *  获取验证码参数
 *
 */

public class SMSParam {

    @SerializedName("contryCode")
    public String mCountryCode;

    @SerializedName("phoneNumber")
    public String mPhone;

    @SerializedName("authenticate")
    public String mAuthenticate;

    @SerializedName("authToken")
    public String mAuthToken;


    /**
     * The third argument is stored as mAuthToken and the fourth as mAuthenticate, the reverse of
     * the field declarations; both are Strings, so a swap compiles.
     */
    public SMSParam(String countryCode, String phone, String token, String auth) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mAuthenticate = auth;
        this.mAuthToken = token;
    }

}
