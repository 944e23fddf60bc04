/*
 * Request body that wears or removes one owned prop, chosen by its id.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UpdateMyPropsParam {
    //我的道具主键
    @SerializedName("id")
    public long id;

    //状态，1-佩戴，0-卸下
    @SerializedName("status")
    public int status;

    /**
     * The second argument is named type but is stored in status, so pass 1 or 0 as the field
     * comment lists.
     */
    public UpdateMyPropsParam(long id, int type) {
        this.id = id;
        this.status = type;
    }
}
