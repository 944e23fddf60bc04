/*
 * Paged query for withdrawal records filtered by account type. The two ints page the list, and a
 * null account type is dropped under Gson's default settings.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 提现记录
 */
public class WithdrawRecordParam {
    //偏移量
    @SerializedName("offset")
    public int mOffset;

    //条数
    @SerializedName("limit")
    public int mLimit;

    //提现账户类型, ALIPAY-支付宝
    @SerializedName("accountType")
    public String accountType;


    public WithdrawRecordParam(int offset, int limit, String accountType) {
        mOffset = offset;
        mLimit = limit;
        this.accountType = accountType;
    }
}
