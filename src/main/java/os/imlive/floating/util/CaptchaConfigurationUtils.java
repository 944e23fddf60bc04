package os.imlive.floating.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

/**
 * Sets up and starts the NetEase (Yidun) slider captcha shown before an SMS code is sent.
 */
public class CaptchaConfigurationUtils {

    /**
     * Manifest meta-data key holding the captcha business id of this app.
     */
    public static final String META_CAPTCHA_ID = "YIDUN_CAPTCHA_ID";

    /**
     * Builds the captcha for the activity, starts validation and returns it so the caller can
     * destroy it later. The result arrives through the listener.
     */
    public static Captcha CaptchaConfiguration(Activity activity, CaptchaListener listener) {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(getCaptchaId(activity))
                .listener(listener)
                .build(activity);
        Captcha captcha = Captcha.getInstance().init(configuration);
        captcha.validate();
        return captcha;
    }

    private static String getCaptchaId(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData != null ? metaData.get(META_CAPTCHA_ID) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
