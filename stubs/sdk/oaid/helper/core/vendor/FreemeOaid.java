// Stand-in for the OAID helper's Freeme provider, which no reachable
// registry serves: no Freeme OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class FreemeOaid extends UnsupportedOaid {
    public FreemeOaid(Context context) {
        super("Freeme");
    }
}
