/*
 * Request body carrying only the withdrawal account type, as a string sent under accountType.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定提现信息
 */
public class WithdrawInfoParam {

    //提现账户类型 ALIPAY-支付宝
    @SerializedName("accountType")
    public String accountType;

    public WithdrawInfoParam(String accountType) {
        this.accountType = accountType;
    }
}
