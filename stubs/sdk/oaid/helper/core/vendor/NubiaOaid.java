// Stand-in for the OAID helper's Nubia provider, which no reachable
// registry serves: no Nubia OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class NubiaOaid extends UnsupportedOaid {
    public NubiaOaid(Context context) {
        super("Nubia");
    }
}
