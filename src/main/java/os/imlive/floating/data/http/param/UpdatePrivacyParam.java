/*
 * Privacy update body that is built through a setter, not a constructor.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UpdatePrivacyParam {
    /**
     * Boxed Boolean: if it is never set it stays null, and Gson by default then omits
     * showLocation.
     */
    @SerializedName("showLocation")
    public Boolean showLocation;

    public void setShowLocation(Boolean showLocation) {
        this.showLocation = showLocation;
    }
}
