/*
 * Reports whether mobile data is switched on by calling the hidden getMobileDataEnabled method
 * through reflection. The call runs on the ConnectivityManager returned by getConnectivityManager.
 */
package os.imlive.floating.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

public class NetUtils {

    /**
     * 判断当前手机流量是否开启
     *
     * @return 如果打开了数据通讯功能或获取失败返回true,否则false
     */
    public static boolean isMobileEnabled(Context context) {
        Class<?> mConnectivityManagerClass;
        try {
            mConnectivityManagerClass = ConnectivityManager.class;
            // The method is looked up by name and made accessible. Any failure here or in invoke,
            // including the method being absent, falls through to the true default.
            Method getMobileDataEnabledMethod = mConnectivityManagerClass.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            boolean result = (boolean) getMobileDataEnabledMethod.invoke(getConnectivityManager(context));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the reflective call throws, so "unknown" is reported as enabled.
        return true;
    }

    /**
     * 获取系统网络状态管理者
     *
     * @param context
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
