/*
 * Request body for setting a password with a phone number and an SMS code. All four values are
 * strings, and under Gson's default settings any that are null are left out of the JSON.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SetPwdParam {
    //区域码
    @SerializedName("contryCode")
    public String mCountryCode;

    //手机号码
    @SerializedName("phoneNumber")
    public String mPhone;

    //验证码
    @SerializedName("smsCode")
    public String mSMSCode;

    //密码
    @SerializedName("pwd")
    public String mPwd;

    public SetPwdParam(String countryCode, String phone, String smsCode, String pwd) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = smsCode;
        mPwd = pwd;
    }
}
