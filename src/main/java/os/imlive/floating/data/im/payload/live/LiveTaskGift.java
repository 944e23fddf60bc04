/*
 * Describes a gift task: an icon, a name, an int type, a url and a list of TaskGiftInfo entries.
 * Each entry records a gift id, its collected and needed numbers, and links. Both classes are
 * Java-serialisable with fixed serialVersionUID values, and Gson fills them from the annotated
 * keys. popoUrl falls back to its field name as the key.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Description:任务礼物
 */
public class LiveTaskGift implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java deserialisation working across compatible changes to the
     * class. Changing it makes older serialised instances fail to load.
     */
    public static final long serialVersionUID = -2536574925960578419L;

    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list as stored. It is null if the JSON had no "taskGift" key.
     */
    public List<TaskGiftInfo> getTaskGift() {
        return taskGift;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskGift(List<TaskGiftInfo> taskGift) {
        this.taskGift = taskGift;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Declared after the accessors. Gson matches by key, not by position, so moving this field
     * changes nothing.
     */
    @SerializedName("url")
    public String url;

    @SerializedName("taskGift")
    public List<TaskGiftInfo> taskGift;

    /**
     * One entry in the task list. It has its own serialVersionUID, so the nested type is versioned
     * apart from the outer class.
     */
    public static class TaskGiftInfo implements Serializable {

        /**
         * Change this only together with any Java-serialised data that holds entries, or loading
         * those entries will fail.
         */
        public static final long serialVersionUID = -8808172480364690504L;

        /**
         * Has no annotation, so Gson reads it from the key "popoUrl", the field name itself.
         */
        public String popoUrl;

        /**
         * collectNumber and needNumber are separate ints that default to 0. Nothing in the entry
         * compares them or caps one by the other.
         */
        @SerializedName("collectNumber")
        public int collectNumber;
        @SerializedName("giftId")
        public int giftId;
        @SerializedName("name")
        public String name;
        @SerializedName("needNumber")
        public int needNumber;
        @SerializedName("url")
        public String url;

        public int getCollectNumber() {
            return collectNumber;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getName() {
            return name;
        }

        public int getNeedNumber() {
            return needNumber;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedNumber(int needNumber) {
            this.needNumber = needNumber;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
