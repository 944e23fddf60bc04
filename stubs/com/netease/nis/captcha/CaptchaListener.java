// Stand-in for the NetEase Yidun captcha SDK, which no reachable registry serves: the listener of a
// captcha check.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    /** result is "true" when the check passed; validate is the token the app passes on. */
    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
