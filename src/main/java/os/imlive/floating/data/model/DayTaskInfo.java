/*
 * Gson fills each field from the JSON key named in its annotation. A key missing from the response
 * leaves its field at the Java default, so state reads 0 and the strings read null.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One daily task of the live-room task list. state: 0 open, 1 done and reward waiting, 2
 * reward taken.
 */
public class DayTaskInfo {

    @SerializedName("assignmentId")
    public long assignmentId;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("taskIcon")
    public String taskIcon;

    @SerializedName("gold")
    public int gold;

    /**
     * progress and target are kept as the raw counts the server sent; nothing in this class checks
     * one against the other or against state.
     */
    @SerializedName("progress")
    public int progress;

    @SerializedName("target")
    public int target;

    @SerializedName("state")
    public int state;

    @SerializedName("url")
    public String url;

    public long getAssignmentId() {
        return assignmentId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public int getGold() {
        return gold;
    }

    public int getProgress() {
        return progress;
    }

    public int getTarget() {
        return target;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    /**
     * state is the only field with a setter, so it is the one value a caller can change on a
     * parsed task without reloading the list.
     */
    public void setState(int state) {
        this.state = state;
    }
}
