// Stand-in for the OAID helper's Lenovo provider, which no reachable
// registry serves: no Lenovo OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class LenovoOaid extends UnsupportedOaid {
    public LenovoOaid(Context context) {
        super("Lenovo");
    }
}
