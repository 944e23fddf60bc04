/*
 * Request body holding a target id and a URL; the m-prefixed fields are sent under the plain keys
 * "tid" and "url".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRoomLinkParam {
    @SerializedName("tid")
    public long mTid;

    @SerializedName("url")
    public String mUrl;

    public LiveRoomLinkParam(long tid, String url) {
        mTid = tid;
        mUrl = url;
    }
}
