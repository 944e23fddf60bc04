/*
 * Login body that sends the WeChat code along with an invite code. A null invite code is left out
 * under Gson's default settings.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WxLoginParam {

    //执行token 获取到的code
    @SerializedName("code")
    public String code;

    //邀请码
    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    public WxLoginParam(String code, String inviteRedpackCode) {
        this.code = code;
        this.mInviteRedpackCode = inviteRedpackCode;
    }
}
