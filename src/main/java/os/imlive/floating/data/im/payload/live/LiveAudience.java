/*
 * Gson-mapped audience update that carries the user list and a count. The count is a separate JSON
 * field, so nothing ties it to the list's size.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAudience {
    @SerializedName("audienceList")
    public List<LiveUser> mAudiences;
    @SerializedName("audienceCount")
    public long mCount;

    public List<LiveUser> getAudiences() {
        return mAudiences;
    }

    public long getCount() {
        return mCount;
    }

    public void setAudiences(List<LiveUser> audiences) {
        this.mAudiences = audiences;
    }

    public void setCount(long count) {
        this.mCount = count;
    }
}
