package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A PK invitation: its id and the other side.
 */
public class PKInvite {

    @SerializedName("pkId")
    public long pkId;

    @SerializedName("match")
    public PKMatch match;

    public long getPkId() {
        return pkId;
    }

    public PKMatch getMatch() {
        return match;
    }
}
