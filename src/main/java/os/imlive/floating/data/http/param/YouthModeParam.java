/*
 * Body that turns youth mode on or off, sending the int switch status and the password string
 * together in one JSON object.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class YouthModeParam {

    //1：开启  2：关闭
    @SerializedName("switchStatus")
    public int switchStatus;

    //设置青少年模式的密码
    @SerializedName("pwd")
    public String pwd;

    public YouthModeParam(int switchStatus, String pwd) {
        this.switchStatus = switchStatus;
        this.pwd = pwd;
    }
}
