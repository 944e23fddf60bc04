/*
 * Request body with start and limit; the constructor takes limit first, then start.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftNewUserParam {

    @SerializedName("start")
    public int mStart;

    @SerializedName("limit")
    public int mLimit;

    public GiftNewUserParam(int limit,int start) {
        this.mStart = start;
        this.mLimit = limit;
    }
}
