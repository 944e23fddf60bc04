/*
 * Holds the six WeChat pay request fields of a charge order as strings, each read by Gson from the
 * key in its annotation.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay request parameters of a charge order.
 */
public class WeChatPayBean {

    @SerializedName("appid")
    public String appid;

    @SerializedName("partnerid")
    public String partnerid;

    @SerializedName("prepayid")
    public String prepayid;

    @SerializedName("noncestr")
    public String noncestr;

    /**
     * Kept as a String like the other fields, so the value reaches the pay request exactly as the
     * server formatted and signed it.
     */
    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("sign")
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
