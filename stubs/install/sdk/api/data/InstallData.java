// Stand-in for the install-attribution data, from an SDK no reachable registry serves: the
// parameters an install was attributed with. The stand-in service reports no install, so none is
// ever made.
package install.sdk.api.data;

public class InstallData {
    public String params;
}
