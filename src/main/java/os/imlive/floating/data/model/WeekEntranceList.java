/*
 * Wraps a list of activity entrance entries. Each entry carries a color, a type, a show flag, a
 * countdown text, an icon text, an alpha and an H5 link. Gson fills everything from JSON, and both
 * classes support Java serialization.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeekEntranceList implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    public static final long serialVersionUID = 2488305505910267915L;

    /**
     * Stays null when the JSON has no activityList key, since nothing initializes it.
     */
    @SerializedName("activityList")
    public List<WeekEntranceInfo> activityList;

    public List<WeekEntranceInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<WeekEntranceInfo> activityList) {
        this.activityList = activityList;
    }

    /**
     * Being a static nested class, it serializes on its own without a reference to an outer
     * instance, and it carries its own serialVersionUID.
     */
    public static class WeekEntranceInfo implements Serializable {
        public static final long serialVersionUID = -4497195264206365295L;
        // 颜色
        @SerializedName("color")
        public String color;
        // 类型 1周星榜
        @SerializedName("type")
        public int type;
        //推荐类型 0=不推荐展示 1=推荐展示
        @SerializedName("iconShow")
        public int iconShow;
        //倒计时
        @SerializedName("content")
        public String content;
        //icon内容
        @SerializedName("contentText")
        public String contentText;
        /**
         * Kept as an int, separate from the color string; nothing in this class combines the two.
         */
        @SerializedName("alpha")
        public int alpha;
        //跳转h5
        @SerializedName("h5Url")
        public String h5Url;

        public int getAlpha() {
            return alpha;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getContentText() {
            return contentText;
        }

        public String getH5Url() {
            return h5Url;
        }

        /**
         * Returns the raw flag as parsed; callers compare it against the values noted on the
         * field.
         */
        public int getIconShow() {
            return iconShow;
        }

        public int getType() {
            return type;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setIconShow(int iconShow) {
            this.iconShow = iconShow;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


}
