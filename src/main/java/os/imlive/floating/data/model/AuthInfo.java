package os.imlive.floating.data.model;

/**
 * Sign-in result of a third-party (QQ) authorisation: access token, openid and the
 * absolute expiry time in milliseconds, as text.
 */
public class AuthInfo {

    public String token;

    public String openid;

    public String expires_in;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
