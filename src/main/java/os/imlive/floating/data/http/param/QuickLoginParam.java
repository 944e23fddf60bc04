/*
 * Request body with two tokens and an invite red packet code.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 快捷登录参数
 *
 */

public class QuickLoginParam {

    @SerializedName("token")
    public String token;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    /**
     * The first argument becomes accessToken and the second becomes token, the reverse of the
     * field order; both are Strings, so a swap still compiles.
     */
    public QuickLoginParam(String accessToken, String token, String mInviteRedpackCode) {
        this.token = token;
        this.accessToken = accessToken;
        this.mInviteRedpackCode = mInviteRedpackCode;
    }

}
