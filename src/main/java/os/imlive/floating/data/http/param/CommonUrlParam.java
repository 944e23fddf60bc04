/*
 * Request body with one h5Key string, sent under the JSON key h5Key.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CommonUrlParam {


    /**
     * h5Key : string
     */

    @SerializedName("h5Key")
    public String h5Key;

    public CommonUrlParam(String h5Key) {
        this.h5Key = h5Key;
    }
}
