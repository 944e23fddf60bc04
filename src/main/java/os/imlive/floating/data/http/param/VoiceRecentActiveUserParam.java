/*
 * Paged request for the recently active users in an anchor's room. All four values come from the
 * single constructor and go out as the JSON keys anchorUuid, lid, offset and limit, exactly as
 * given.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceRecentActiveUserParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("lid")
    public long lid;

    @SerializedName("offset")
    public int offset;

    @SerializedName("limit")
    public int limit;

    public VoiceRecentActiveUserParam(long anchorUuid, long lid, int offset, int limit) {
        this.anchorUuid = anchorUuid;
        this.lid = lid;
        this.offset = offset;
        this.limit = limit;
    }
}
