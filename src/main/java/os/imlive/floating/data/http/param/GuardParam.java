/*
 * Request body with anchorUuid, userUuid, guardCode and saleId values.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuardParam {

    /**
     * The field is named mTid but is written under anchorUuid, so the constructor's tid argument
     * is what the server receives as anchorUuid.
     */
    @SerializedName("anchorUuid")
    public long mTid;


    @SerializedName("userUuid")
    public long userUid;

    @SerializedName("guardCode")
    public int guardCode;

    @SerializedName("saleId")
    public int saleId;

    public GuardParam(long tid, long userUid, int guardCode, int saleId) {
        this.mTid = tid;
        this.userUid = userUid;
        this.guardCode = guardCode;
        this.saleId = saleId;
    }
}
