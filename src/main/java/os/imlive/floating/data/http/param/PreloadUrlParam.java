/*
 * Request body with one anchor id whose field anchorId is written under "tid"; a getter and a
 * setter expose the same public field.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PreloadUrlParam {

    @SerializedName("tid")
    public long anchorId;

    public PreloadUrlParam(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
