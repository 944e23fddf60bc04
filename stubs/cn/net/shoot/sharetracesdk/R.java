// Stand-in for the resource ids of the ShareTrace SDK, which no reachable registry serves: the two
// message ids the app's ShareTrace init reads. The SDK's strings are not in this build, so these
// ids name no resource; the app reads them only when its manifest lacks com.sharetrace.APP_KEY.
package cn.net.shoot.sharetracesdk;

public final class R {
    public static final class string {
        public static final int app_key_manifest_not_found = 0;
        public static final int app_key_not_found = 0;
    }
}
