/*
 * Password login body carrying a country code, a phone number and a password.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PwdLoginParam {
    /**
     * The JSON key is "contryCode" exactly as written; renaming the field leaves the key
     * unchanged, but editing this string changes the request.
     */
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("pwd")
    public String mPwd;

    public PwdLoginParam(String countryCode, String phone,String pwd) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mPwd = pwd;
    }
}
