/*
 * Request body sending a live id under the JSON key lid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExitLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    public ExitLiveParam(long liveId) {
        this.mLiveId = liveId;
    }
}
