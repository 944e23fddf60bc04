package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_ANCHOR_COMPLETION_TIME_TASK and LIVE_TASK_STOP_NOTICE: an anchor task result
 * (type 1 to 4 picks the dialog) or the task page to open.
 */
public class LiveTaskStatus {

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    /**
     * HTML text of the result.
     */
    @SerializedName("content")
    public String content;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("nextTaskUrl")
    public String nextTaskUrl;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getNextTaskUrl() {
        return nextTaskUrl;
    }
}
