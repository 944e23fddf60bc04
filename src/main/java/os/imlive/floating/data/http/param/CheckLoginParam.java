/*
 * Request body holding a single inviteRedpackCode string, sent under the JSON key of the same
 * name.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckLoginParam {

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    public CheckLoginParam(String inviteRedpackCode) {
        this.mInviteRedpackCode = inviteRedpackCode;
    }
}
