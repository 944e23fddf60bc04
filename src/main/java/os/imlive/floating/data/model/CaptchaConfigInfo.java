/*
 * Serializable holder for two captcha strings, authenticate and token. They have no Gson
 * annotations, so any JSON mapping uses the field names as keys.
 */
package os.imlive.floating.data.model;

import java.io.Serializable;

public class CaptchaConfigInfo implements Serializable {

    public String authenticate;
    public String token;

    public String getAuthenticate() {
        return authenticate;
    }

    public String getToken() {
        return token;
    }

    public void setAuthenticate(String authenticate) {
        this.authenticate = authenticate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
