/*
 * Request body with one blackLiveUid long, serialized under the JSON key blackLiveUid.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryBlackLiveParam {

    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;

    public EntryBlackLiveParam(long blackLiveUid) {
        this.mBlackLiveUid = blackLiveUid;
    }
}
