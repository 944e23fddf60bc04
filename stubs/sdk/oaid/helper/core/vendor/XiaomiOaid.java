// Stand-in for the OAID helper's Xiaomi provider, which no reachable
// registry serves: no Xiaomi OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class XiaomiOaid extends UnsupportedOaid {
    public XiaomiOaid(Context context) {
        super("Xiaomi");
    }
}
