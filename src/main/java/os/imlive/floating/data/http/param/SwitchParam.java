/*
 * One-field request body that picks a switch by the int type code listed on the field.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchParam {

    // 类型：0->提现开关、1->声音修改开关、2->用户余额是否显示、3->用户ID是否显示
    @SerializedName("type")
    public int type;

    public SwitchParam(int type) {
        this.type = type;
    }
}
