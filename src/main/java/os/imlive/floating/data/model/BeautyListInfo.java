package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the LIVE_CHARGE_ACTIVITY payload list (the new-user gift offer). Each entry in list
 * is a payment way (ALIPAY, WEIXIN) with the catalogCode of the offer's charge order.
 */
public class BeautyListInfo {

    @SerializedName("list")
    public List<ChargeWayInfo> list;

    public List<ChargeWayInfo> getList() {
        return list;
    }
}
