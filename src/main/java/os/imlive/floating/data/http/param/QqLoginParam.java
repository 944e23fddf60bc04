/*
 * Carries an access token under the key "access_token" and an invite red packet code; that
 * snake_case key differs from the camelCase keys used in the other bodies here.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * qq登录参数
 *
 */

public class QqLoginParam {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    public QqLoginParam(String accessToken, String mInviteRedpackCode) {
        this.accessToken = accessToken;
        this.mInviteRedpackCode = mInviteRedpackCode;
    }

}
