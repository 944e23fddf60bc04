// Stand-in for the OAID helper's Vivo provider, which no reachable
// registry serves: no Vivo OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class VivoOaid extends UnsupportedOaid {
    public VivoOaid(Context context) {
        super("Vivo");
    }
}
