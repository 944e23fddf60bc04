/*
 * Request body carrying a token string under the JSON key accessToken rather than the field name.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginParam {

    @SerializedName("accessToken")
    public String mToken;

    public FacebookLoginParam(String token) {
        this.mToken = token;
    }
}
