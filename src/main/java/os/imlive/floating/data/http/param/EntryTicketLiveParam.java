/*
 * Request body with a live id under the key lid and a string under the key passphase.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryTicketLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("passphase")
    public String mPwd;

    public EntryTicketLiveParam(long liveId, String pwd) {
        this.mLiveId = liveId;
        this.mPwd = pwd;
    }
}
