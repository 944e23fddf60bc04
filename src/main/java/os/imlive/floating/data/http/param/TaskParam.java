/*
 * Request body naming one task by its id, which Gson sends under the key assignmentId.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class TaskParam {
    // 任务id
    @SerializedName("assignmentId")
    public long mAssignmentId;

    public TaskParam(long assignmentId) {
        mAssignmentId = assignmentId;
    }
}
