// Stand-in for the Aliyun conan SDK base (sdk.app.base), which no reachable registry serves: the
// business a report belongs to.
package sdk.app.base;

public enum BusinessType {
    AlivcConanBusinessPlayer
}
