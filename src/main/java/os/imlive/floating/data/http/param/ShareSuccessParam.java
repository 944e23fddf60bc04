/*
 * Reports a share to the server as an anchor id plus an int channel code, serialized under the
 * keys anchorUid and channel.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 分享成功
 **/
public class ShareSuccessParam {
    //主播uuid
    @SerializedName("anchorUid")
    public long anchorUid;

    //' 1 qq; 2 wechat; 3 scene; 4 moments'
    @SerializedName("channel")
    public int channel;

    public ShareSuccessParam(long anchorUid, int channel) {
        this.anchorUid = anchorUid;
        this.channel = channel;
    }

}
