// Stand-in for the FaceUnity loader, which no reachable registry serves and whose native library
// can't load on the JVM: there is no beauty engine to load, so load does nothing.
package sdk.beauty;

import android.content.Context;

public class FaceBeautyLoader {
    public static void load(Context context) {
    }
}
