// Stand-in for the install-attribution listener, from an SDK no reachable registry serves.
package install.sdk.api.data;

public interface InstallListener {
    void onInstall(InstallData data);

    void onError(int code, String message);
}
