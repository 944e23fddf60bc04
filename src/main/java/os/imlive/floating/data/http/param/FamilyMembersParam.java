/*
 * Request body with one anchorId long, sent under the JSON key anchorId.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FamilyMembersParam {

    @SerializedName("anchorId")
    public long anchorId;

    public FamilyMembersParam(long anchorId) {
        this.anchorId = anchorId;
    }
}
