package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the PK user-info endpoint.
 */
public class PKInviteInfo {

    @SerializedName("pkInviteUser")
    public PKInviteUser pkInviteUser;

    public PKInviteUser getPKInviteUser() {
        return pkInviteUser;
    }
}
