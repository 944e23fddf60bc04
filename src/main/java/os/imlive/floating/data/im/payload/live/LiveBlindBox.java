/*
 * Gson-mapped blind-box message with anchor details, task and join IDs, display text, links and
 * gift info. It implements Serializable, so instances can also be passed through Java
 * serialization. The class only holds data: every getter and setter reads or writes its field
 * directly, with no defaults or checks.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlindBox implements Serializable{
    /**
     * Pins the serialization version, so serialized forms stay readable across builds as long as
     * this value is unchanged.
     */
    public static final long serialVersionUID = 7082591415305300082L;

    /**
     * Filled from the JSON key "viewType".
     */
    @SerializedName("viewType")
    public int type;

    /**
     * The field, getter and setter are all spelled anthorName, but Gson reads the JSON key
     * "anchorName" into it.
     */
    @SerializedName("anchorName")
    public String anthorName; // 主播名称

    @SerializedName("anchorId")
    public long anchorId; // 主播ID

    @SerializedName("anchorUrl")
    public String anchorUrl;

    @SerializedName("taskId")
    public long taskId;

    @SerializedName("joinId")
    public long joinId;

    /**
     * Kept as a String, so no numeric parsing happens here.
     */
    @SerializedName("value")
    public String value;

    @SerializedName("text")
    public String text;

    @SerializedName("url")
    public String url;

    @SerializedName("giftUrl")
    public String giftUrl;

    @SerializedName("giftName")
    public String giftName;

    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorUrl() {
        return anchorUrl;
    }

    public String getAnthorName() {
        return anthorName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public long getJoinId() {
        return joinId;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorUrl(String anchorUrl) {
        this.anchorUrl = anchorUrl;
    }

    public void setAnthorName(String anthorName) {
        this.anthorName = anthorName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setJoinId(long joinId) {
        this.joinId = joinId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
