// Stand-in for the OAID helper's Oppo provider, which no reachable
// registry serves: no Oppo OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class OppoOaid extends UnsupportedOaid {
    public OppoOaid(Context context) {
        super("Oppo");
    }
}
