/*
 * Result of placing a recharge order: an order number, a signature, a referer, a payment URL, and
 * WeChat pay parameters in a nested object. Gson maps the JSON key referer onto refererUrl and
 * wxpayParam onto a WeChatPayBean.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class ChargeOrderInfo {

    /**
     * No setter exists for this field, so it changes only through parsing or direct field access.
     */
    @SerializedName("referer")
    public String refererUrl;
    @SerializedName("sign")
    public String sign;

    /*订单号*/
    @SerializedName("transactionId")
    public String transactionId;


    /*支付url*/
    @SerializedName("url")
    public String url;

    @SerializedName("wxpayParam")
    public WeChatPayBean wxpayParam;

    public String getRefererUrl() {
        return refererUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public WeChatPayBean getWxpayParam() {
        return wxpayParam;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxpayParam(WeChatPayBean wxpayParam) {
        this.wxpayParam = wxpayParam;
    }

}
