/*
 * Paged request body with offset and limit plus a tradeAccountType string. The constructor takes
 * offset before limit, matching the field order.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeRecordParam {

    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;

    @SerializedName("tradeAccountType")
    public String tradeAccountType;

    public ExchangeRecordParam(int offset, int limit, String tradeAccountType) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.tradeAccountType = tradeAccountType;
    }
}
