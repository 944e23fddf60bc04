/*
 * One way to pay for an offer, given as a product code, a way and a sub-way, with string constants
 * for the Alipay and WeChat channels.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class ChargeWayInfo {
    /**
     * Each channel has one plain value and one ending in H5, for example ALIPAY and ALIPAYH5.
     */
    public static final String CHARE_PAY_ALI = "ALIPAY";
    public static final String CHARE_PAY_WX = "WEIXIN";
    public static final String CHARE_WAY_ALI = "ALIPAYH5";
    public static final String CHARE_WAY_WX = "WEIXINH5";

    /*商品id*/
    @SerializedName("catalogCode")
    public String catalogCode;
    /*支付子方式*/
    @SerializedName("subWay")
    public String subWay;

    /*支付方式*/
    @SerializedName("way")
    public String way;

    public String getCatalogCode() {
        return catalogCode;
    }

    public String getSubWay() {
        return subWay;
    }

    public String getWay() {
        return way;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setSubWay(String subWay) {
        this.subWay = subWay;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
