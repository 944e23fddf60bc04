/*
 * Builds request parameter maps for reporting. addCommonParams fills params with fixed keys: the
 * lv version, device model, OS name and release, a uuid, and an empty bi. It adds the timestamp
 * and app id only when DeviceInfo holds a context. copyParams merges one map into another and
 * swallows any failure.
 */
package app.report;

import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import sdk.app.base.DeviceInfo;

/**
 * 上报请求
 * */
public class ReportParams {
    public Map<String,String> commonParams;
    public Map<String,String> params;

    public static class Holder {
        /**
         * Shared instance built with a null builder, which the constructor ignores.
         */
        public static ReportParams instance = new ReportParams(null);
    }

    public ReportParams(ReportParams.Builder builder) {
    }

    /**
     * 添加公共参数
     * */
    public final void addCommonParams() {
        // The map is created on first use, so repeated calls overwrite the same keys and do not
        // add duplicates.
        if (this.params == null) {
            this.params = new HashMap<>();
        }

        this.params.put("lv", "2.0");
        // When no context is set, the tt and app_id keys are left out entirely rather than set to
        // null.
        if (DeviceInfo.context != null) {
            this.params.put("tt", DeviceInfo.getTimestamp());
        }

        this.params.put("dm", Build.MODEL);
        this.params.put("os", "android");
        this.params.put("ov", Build.VERSION.RELEASE);
        this.params.put("uuid", DeviceInfo.getUuid());
        if (DeviceInfo.context != null) {
            this.params.put("app_id", DeviceInfo.context.getPackageName());
        }

        this.params.put("bi", "");
    }

    /**
     * 参数拷贝
     * */
    public final void copyParams(Map<String,String> source, Map<String,String> target) {
        // A null source does nothing. Keys already in target are overwritten by the source's
        // values. A null target or any other throwable is swallowed, which can leave target partly
        // filled.
        try {
            if (source != null) {
                Set<Map.Entry<String, String>> entrySet = source.entrySet();
                Iterator iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                    target.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
            // copy errors are ignored
        }
    }

    public static class Builder {
    }
}
