package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An on/off setting; status 1 is on.
 */
public class SwitchInfo {

    @SerializedName("status")
    public int status;

    public int getStatus() {
        return status;
    }
}
