/*
 * Describes a sign-in task screen for one anchor: ids, name, avatar and text, plus a list of task
 * items. Gson fills all of it from the JSON keys named in the annotations. The outer class and
 * both nested classes implement Serializable, so the whole graph, including each element of
 * userSignTaskList, can be written with Java serialization; any nested type reached from a
 * serialized field must be Serializable too. SignItemInfo models one task in the list.
 * SignResultInfo models a reward result with a jump target, and no outer field holds one.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 签到任务信息对象
 */
public class SignListInfo implements Serializable{
    /**
     * liveUuid : 123456789
     * name : 美女
     * avatar : head
     * content : 兔子
     * lid : 4
     * userSignTaskList : [{"finishFlag":1, "icon":"", "rewardType":"", "id":1, "count":2, "name":"", "description":"恭喜您获得以下奖品!"}]
     */
    @SerializedName("liveUuid")
    public long liveUuid;
    @SerializedName("name")
    public String name; //主播 用户名
    @SerializedName("avatar")
    public String avatar; //用户头像
    @SerializedName("content")
    public String content;
    @SerializedName("lid")
    public int lid;    //主播id
    /**
     * Gson leaves a field at its default when its key is absent, so this list is null if the JSON
     * has no userSignTaskList; check before iterating.
     */
    @SerializedName("userSignTaskList")
    public List<SignItemInfo> userSignTaskList; //签到任务列表

    /**
     * Fixed stream version id. Changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 4411305546243369651L;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getLid() {
        return lid;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getName() {
        return name;
    }

    public List<SignItemInfo> getUserSignTaskList() {
        return userSignTaskList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserSignTaskList(List<SignItemInfo> userSignTaskList) {
        this.userSignTaskList = userSignTaskList;
    }

    /**
     * Implements Serializable on its own because Java serialization of the outer list writes each
     * element, and a non-serializable element raises NotSerializableException.
     */
    public static class SignItemInfo implements Serializable{
        /**
         * Its own version id. Java serialization checks this per class, independently of the outer
         * class's id.
         */
        public static final long serialVersionUID = 2673763739303547936L;
        /**
         * finishFlag : 1
         * icon :
         * rewardType :
         * id : 1
         * count : 2
         * name :
         * description : 恭喜您获得以下奖品!
         */

        @SerializedName("finishFlag")
        public int finishFlag;  //任务点亮 0:','未点亮','1':'已点亮,但未领取','2':'已点亮,并已领取
        @SerializedName("icon")
        public String icon; //图标
        @SerializedName("rewardType")
        public String rewardType;
        @SerializedName("id")
        public int id;
        /**
         * Typed as String, so Gson reads a JSON number such as 2 into the text "2"; parse it
         * before doing arithmetic.
         */
        @SerializedName("count")
        public String count;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;

        public String getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public int getFinishFlag() {
            return finishFlag;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFinishFlag(int finishFlag) {
            this.finishFlag = finishFlag;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }
    }

    /**
     * A reward result: the winner's image and name, a jump target and type, an anchor lid and
     * liveUuid, and a URL.
     */
    public static class SignResultInfo implements Serializable{

        public static final long serialVersionUID = 2993958362065936421L;
        /**
         * imgUrl : 头像地址
         * name : 中奖者
         * lid : 0
         * targetId : 1
         * targetValue : 2,3,3,4,4
         * type : 1
         */

        @SerializedName("imgUrl")
        public String imgUrl; //中奖者头像
        @SerializedName("name")
        public String name; //中奖者姓名
        @SerializedName("lid")
        public int lid; //主播ID,没有就传'0'
        @SerializedName("targetId")
        public int targetId;
        @SerializedName("targetValue")
        public String targetValue; //跳转值
        @SerializedName("type")
        public int type; //消息类型
        /**
         * Read from the "liveUuid" key, which the sample comment above does not list, so the field
         * stays 0 when the server omits it.
         */
        @SerializedName("liveUuid")
        public long liveUuid;
        /**
         * The JSON key is "url", but the field and its getter and setter use popoUrl. Changing the
         * key string breaks parsing silently and leaves the field null.
         */
        @SerializedName("url")
        public String popoUrl; //跳转地址

        public String getImgUrl() {
            return imgUrl;
        }

        public int getLid() {
            return lid;
        }

        public long getLiveUuid() {
            return liveUuid;
        }

        public String getName() {
            return name;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public int getType() {
            return type;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLid(int lid) {
            this.lid = lid;
        }

        public void setLiveUuid(long liveUuid) {
            this.liveUuid = liveUuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
