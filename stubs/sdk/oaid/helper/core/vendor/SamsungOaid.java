// Stand-in for the OAID helper's Samsung provider, which no reachable
// registry serves: no Samsung OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class SamsungOaid extends UnsupportedOaid {
    public SamsungOaid(Context context) {
        super("Samsung");
    }
}
