/*
 * One-field request body whose boolean goes to the server as the JSON key enable.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchEnableParam {

    // 系统全局开关
    @SerializedName("enable")
    public boolean enable;

    public SwitchEnableParam(boolean enable) {
        this.enable = enable;
    }
}
