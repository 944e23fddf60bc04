/*
 * Gson-mapped, Serializable blind-box logo entry holding the anchor name and image, an icon, a
 * link and a task ID.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlindBoxLogo implements Serializable{

    /**
     * Fixed serialization version; changing it makes earlier serialized forms unreadable.
     */
    public static final long serialVersionUID = -5165963566763797631L;

    @SerializedName("anchorName")
    public String anchorName; // 主播名称

    @SerializedName("anchorUrl")
    public String anchorUrl;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("url")
    public String url; // 链接

    /**
     * An int here, while LiveBlindBox holds its taskId as a long.
     */
    @SerializedName("taskId")
    public int taskId;

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorUrl() {
        return anchorUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorUrl(String anchorUrl) {
        this.anchorUrl = anchorUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
