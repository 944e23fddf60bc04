/*
 * Holds the default male and female avatar URLs and a user name parsed from JSON, read and
 * replaced through plain getters and setters.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class UserSetInfo {

    /**
     * 女性默认头像
     */
    @SerializedName("femaleHeadUrl")
    public String femaleHeadUrl;

    /**
     * 男性默认头像
     */
    @SerializedName("maleHeadUrl")
    public String maleHeadUrl;

    /**
     * 用户名
     */
    @SerializedName("name")
    public String name;

    /**
     * The getters return whatever Gson parsed. A key missing from the response leaves its field
     * null.
     */
    public String getFemaleHeadUrl() {
        return femaleHeadUrl;
    }

    public String getMaleHeadUrl() {
        return maleHeadUrl;
    }

    public String getName() {
        return name;
    }

    public void setFemaleHeadUrl(String femaleHeadUrl) {
        this.femaleHeadUrl = femaleHeadUrl;
    }

    public void setMaleHeadUrl(String maleHeadUrl) {
        this.maleHeadUrl = maleHeadUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
