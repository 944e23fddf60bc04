/*
 * Holds chat-related facts about a user as Gson parses them from JSON: name, avatar, gender,
 * relation flags, VIP level, label image URLs and two tip texts. The class has no parceling and
 * only getters, so values come from Gson or from writes to the public fields.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserChatInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("head")
    public String head;

    @SerializedName("gender")
    public String gender;

    @SerializedName("beSupported")
    public boolean beSupported;

    @SerializedName("beUserSupported")
    public boolean beUserSupported;

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("black")
    public boolean black;

    /**
     * The JSON key "content" fills limitTip. The Java field can be renamed freely, but the
     * annotation value must stay as it is for parsing to keep working.
     */
    @SerializedName("content")
    public String limitTip;

    @SerializedName("vipLevel")
    public String vipLevel;

    /**
     * Likewise, the JSON key "vipContent" fills vipLimitTip.
     */
    @SerializedName("vipContent")
    public String vipLimitTip;

    /**
     * Stays null when the key is absent, because the empty constructor leaves every field at its
     * default.
     */
    @SerializedName("labelUrlList")
    public List<String> labelUrlList;

    public UserChatInfo() {

    }

    public String getGender() {
        return gender;
    }

    public String getHead() {
        return head;
    }

    public List<String> getLabelUrlList() {
        return labelUrlList;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public String getName() {
        return name;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipLimitTip() {
        return vipLimitTip;
    }

    public boolean isBeSupported() {
        return beSupported;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public boolean isBlack() {
        return black;
    }

    public boolean isFollow() {
        return follow;
    }
}
