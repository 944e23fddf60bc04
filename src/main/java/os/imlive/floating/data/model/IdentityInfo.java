/*
 * Gson-mapped identity status: an int authStatus and a RealNameInfo object read from JSON key
 * identityInfo and stored in a field named realNameInfo.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class IdentityInfo {

    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("identityInfo")
    public RealNameInfo realNameInfo;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public void setRealNameInfo(RealNameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;
    }
}
