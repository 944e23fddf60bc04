/*
 * Body listing payment channels; Gson writes the String array as a JSON array under ways.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserListChargeParam {

    //支付渠道
    @SerializedName("ways")
    public String[] mWay;

    public UserListChargeParam(String[] way) {
        mWay = way;
    }
}
