/*
 * Request body pairing a country code and a phone number, serialized under the keys contryCode and
 * phoneNumber rather than the field names.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckRegisterParam {

    @SerializedName("contryCode")
    public String mCountryCode;

    @SerializedName("phoneNumber")
    public String mPhone;

    public CheckRegisterParam(String countryCode, String phone) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
    }
}
