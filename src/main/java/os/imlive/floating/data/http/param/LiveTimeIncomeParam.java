/*
 * Request body whose one boolean, set from the constructor argument, is written under the key
 * "monthly".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 直播相关
 *
 */
public class LiveTimeIncomeParam {

    @SerializedName("monthly")
    public boolean mMonthly;

    public LiveTimeIncomeParam(boolean mMonthly) {
        this.mMonthly = mMonthly;
    }

}
