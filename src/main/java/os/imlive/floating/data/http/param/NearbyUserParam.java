/*
 * Paged request with offset and limit, plus a tids value that is a single String rather than a
 * list, so the caller's text is sent exactly as passed.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class NearbyUserParam {
    @SerializedName("offset")
    public int offset;
    @SerializedName("limit")
    public int limit;
    @SerializedName("tids")
    public String tids;

    public NearbyUserParam(int offset, int limit, String tids) {
        this.offset = offset;
        this.limit = limit;
        this.tids = tids;
    }
}
