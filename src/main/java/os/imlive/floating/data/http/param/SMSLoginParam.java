/*
 * Verification-code login body with a country code, a phone number, the SMS code and an invite red
 * packet code.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 *  验证码登录参数
 *
 */

public class SMSLoginParam {

    /**
     * The key is spelled "contryCode" here as in PwdLoginParam and SMSParam, so all three send the
     * same key.
     */
    @SerializedName("contryCode")
    public String mCountryCode;

    @SerializedName("phoneNumber")
    public String mPhone;

    @SerializedName("smsCode")
    public String mSMSCode;


    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    public SMSLoginParam(String countryCode, String phone, String smc, String inviteRedpackCode) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mSMSCode = smc;
        this.mInviteRedpackCode = inviteRedpackCode;
    }

}
