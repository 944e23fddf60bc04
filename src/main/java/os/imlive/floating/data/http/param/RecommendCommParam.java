/*
 * Request body with an anchor id plus limit and offset, reachable through public fields as well as
 * getters and setters.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RecommendCommParam {
    @SerializedName("anchorId")
    public long anchorId;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    /**
     * Leaves limit and offset at 0; as primitives they are still serialized as 0 unless the
     * setters change them.
     */
    public RecommendCommParam(long anchorId) {
        this.anchorId = anchorId;
    }


    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Full form; its order puts limit before offset, the opposite of constructors such as
     * PageParam, and both are int, so swapping them compiles.
     */
    public RecommendCommParam(long anchorId, int limit, int offset) {
        this.anchorId = anchorId;
        this.limit = limit;
        this.offset = offset;
    }
}
