package os.imlive.floating.config;

/**
 * Keys of the outside SDKs and the channel key. The real keys are not part of the sources; each
 * value here is a placeholder to be replaced by the key issued for the app.
 */
public class AppConfig {
    //渠道信息表中渠道号的键
    public static final String UMENG_CHANNEL = "channel";

    //友盟
    public static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UM_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    //Bugly
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    //厂商推送通道
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    //易盾一键登录
    public static final String YI_DUN_LOGIN_APP_ID = "YOUR_YI_DUN_LOGIN_APP_ID";
}
