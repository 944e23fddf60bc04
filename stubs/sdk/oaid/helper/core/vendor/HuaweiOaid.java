// Stand-in for the OAID helper's Huawei provider, which no reachable
// registry serves: no Huawei OAID service exists on this device, so it is not supported.
package sdk.oaid.helper.core.vendor;

import android.content.Context;

import sdk.oaid.helper.core.UnsupportedOaid;

public class HuaweiOaid extends UnsupportedOaid {
    public HuaweiOaid(Context context) {
        super("Huawei");
    }
}
