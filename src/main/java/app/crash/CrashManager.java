/*
 * Process-wide crash store, reached through getInstance, which returns the instance built once by
 * the nested Holder with a null handler that the constructor ignores. It keeps a plain set of
 * throwables filled by CrashHandler, and a synchronized map of records keyed by string.
 */
package app.crash;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import sdk.app.base.BaseComponent;

public class CrashManager extends BaseComponent {
    public Set<Throwable> throwables = new HashSet<>();
    /**
     * Keys are looked up by video id in BasePlayer.InfoRelay, and a null value there counts as no
     * record.
     */
    public Map<String, CrashRecord> reports = Collections.synchronizedMap(new HashMap<>());

    public static CrashManager getInstance() {
        return CrashManager.Holder.instance;
    }

    public CrashManager(CrashHandler crashHandler) {
    }

    public static class Holder {
        public static CrashManager instance = new CrashManager(null);
    }
}
