/*
 * Request body with a single integer user type, which Gson writes under the key "userType".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveResourceParam {
    @SerializedName("userType")
    public int userType;

    public LiveResourceParam(int userType) {
        this.userType = userType;
    }
}
