/*
 * Static player helpers. getSdkVersion reads the version from the native layer. createPlayer
 * builds a DefaultPlayer with a null trace id, so analytics stay on and InfoRelay later adopts the
 * demuxer's trace id. At class load, a device blacklist is seeded with one model, and a match with
 * Build.MODEL triggers a native black-type setting.
 */
package player.core;

import android.content.Context;
import android.os.Build;

import com.aliyun.player.nativeclass.NativePlayerBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerUtil {
    public static List<PlayerUtil.DeviceBlacklistEntry> blacklist = new ArrayList<>();

    public static String getSdkVersion() {
        return NativePlayerBase.nGetSdkVersion();
    }

    public static Player createPlayer(Context context) {
        return new DefaultPlayer(context, null);
    }

    static {
        PlayerUtil.DeviceBlacklistEntry entry = new PlayerUtil.DeviceBlacklistEntry();
        entry.model = "Lenovo K320t";
        blacklist.add(entry);
        List<PlayerUtil.DeviceBlacklistEntry> blacklist = PlayerUtil.blacklist;
        if (blacklist != null) {
            Iterator iterator = blacklist.iterator();

            while (iterator.hasNext()) {
                PlayerUtil.DeviceBlacklistEntry de = (PlayerUtil.DeviceBlacklistEntry) iterator.next();
                // The match is exact and case-sensitive, and null entries are skipped; each
                // matching entry calls nSetBlackType(0).
                if (de != null && Build.MODEL.equals(de.model)) {
                    NativePlayerBase.nSetBlackType(0);
                }
            }
        }

    }

    public static class DeviceBlacklistEntry {
        public String model;
    }
}
