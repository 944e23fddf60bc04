/*
 * Serializable entry for a user in a follow or fan list: a follow flag, an avatar, labels, a
 * nickname and a uuid, each mapped by Gson from its SerializedName key. Accessors read and replace
 * fields directly; the label list getter sits above its field but behaves like the others.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonFollowFansInfo implements Serializable {

    /**
     * An explicit serialVersionUID stops Java serialization from deriving one from the class
     * shape.
     */
    public static final long serialVersionUID = -1195397136448393347L;

    /*加关注标志*/
    @SerializedName(value = "addSign")
    public int addSign;

    /*用户头像*/
    @SerializedName(value = "avatarUrl")
    public String avatarUrl;

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    @SerializedName(value = "labelList")
    public List<LabelInfo> labelList;

    /*用户昵称*/
    @SerializedName(value = "nickname")
    public String nickname;

    /*用户uuid*/
    @SerializedName(value = "uuid")
    public long uuid;


    public int getAddSign() {
        return addSign;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUuid() {
        return uuid;
    }

    public void setAddSign(int addSign) {
        this.addSign = addSign;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
