package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A way the anchor repays a wish-list gift.
 */
public class RepayInfo {

    @SerializedName("id")
    public int id;

    @SerializedName("repayName")
    public String repayName;

    public int getId() {
        return id;
    }

    public String getRepayName() {
        return repayName;
    }
}
