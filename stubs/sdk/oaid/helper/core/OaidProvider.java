// Stand-in for the OAID helper library, which no reachable registry serves: a
// source of the device's OAID.
package sdk.oaid.helper.core;

public interface OaidProvider {
    boolean isSupported();

    void loadOaid(OaidCallback callback);
}
