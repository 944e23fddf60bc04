// Stand-in for the OAID helper's Meizu provider, which no reachable
// registry serves: no Meizu OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class MeizuOaid extends UnsupportedOaid {
    public MeizuOaid(Context context) {
        super("Meizu");
    }
}
