// Stand-in for the OAID helper library, which no reachable registry serves: the
// common part of its vendor providers. No vendor OAID service exists on this device, so a provider
// reports that it is not supported and fails any load with that reason.
package sdk.oaid.helper.core;

public abstract class UnsupportedOaid implements OaidProvider {
    private final String vendor;

    protected UnsupportedOaid(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void loadOaid(OaidCallback callback) {
        if (callback != null) {
            callback.onOAIDGetError(new UnsupportedOperationException(vendor + " OAID is not supported on this device"));
        }
    }
}
