/*
 * Request body carrying a country code, a phone number and an SMS code under the keys contryCode,
 * phoneNumber and smsCode. The first two keys match those in CheckRegisterParam.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckSMSParam {

    @SerializedName("contryCode")
    public String mCountryCode;

    @SerializedName("phoneNumber")
    public String mPhone;

    @SerializedName("smsCode")
    public String mSMSCode;

    public CheckSMSParam(String countryCode, String phone, String smsCode) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mSMSCode = smsCode;
    }
}
