// Stand-in for the OAID helper's Asus provider, which no reachable
// registry serves: no Asus OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class AsusOaid extends UnsupportedOaid {
    public AsusOaid(Context context) {
        super("Asus");
    }
}
