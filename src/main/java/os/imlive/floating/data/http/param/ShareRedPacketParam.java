/*
 * One-field Gson request body whose int is sent as a JSON number under the key type.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ShareRedPacketParam {
    //[必填] 用户类型 0-邀请用户 1-邀请主播
    @SerializedName("type")
    public int mType;

    public ShareRedPacketParam(int type) {
        mType = type;
    }
}
