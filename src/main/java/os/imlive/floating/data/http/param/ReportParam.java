/*
 * Report body with a user id, a ReportType, a reason and free text.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.floating.data.model.ReportType;

public class ReportParam {
    @SerializedName("uid")
    public long mUid;
    @SerializedName("reason")
    public String mReason;
    @SerializedName("text")
    public String mText;
    @SerializedName("type")
    public ReportType mType;

    /**
     * The type comes second in the arguments but is declared last; reason and text are both
     * Strings, so swapping them compiles.
     */
    public ReportParam(long uid, ReportType type, String reason, String text) {
        mUid = uid;
        mType = type;
        mReason = reason;
        mText = text;
    }


}
