// Stand-in for the OAID helper's fallback provider, which no reachable
// registry serves: used when no vendor matches; it is never supported.
package sdk.oaid.helper.core.vendor;

import sdk.oaid.helper.core.UnsupportedOaid;

public class DefaultOaid extends UnsupportedOaid {
    public DefaultOaid() {
        super("Default");
    }
}
