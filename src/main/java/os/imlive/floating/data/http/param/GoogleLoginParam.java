/*
 * Request body carrying a token string under the JSON key idToken.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GoogleLoginParam {

    @SerializedName("idToken")
    public String mToken;

    public GoogleLoginParam(String token) {
        this.mToken = token;
    }
}
