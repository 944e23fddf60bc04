/*
 * Request body sending a live id under the JSON key lid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    public EntryLiveParam(long liveId) {
        this.mLiveId = liveId;
    }
}
