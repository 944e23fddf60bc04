/*
 * Plain Gson data holders for one record. The record has text, an image URL, numeric ids and
 * timestamps, a nested user object and a list of reward records. Gson fills the public fields by
 * name, or by the @SerializedName key where one is given. The getters and setters only read and
 * write those same fields, so values set through either route are the same state. The nested
 * classes have no logic, and no method checks, converts or copies any value.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Built by Gson through the implicit no-arg constructor. Any JSON key that is missing leaves its
 * field at the Java default: 0 for the long and int fields, and null for the String, object and
 * list fields. Callers must null-check content, imgUrl, url, yoyoUser and rewardRecordList before
 * using them.
 */
public class WonderfulDynamicModel {

    public String content;
    public long createTime;
    public long id;
    /**
     * The key named here is the same as the field name, so the mapping holds even if the field is
     * renamed later.
     */
    @SerializedName("imgUrl")
    public String imgUrl;
    public int publishType;
    public int status;
    public long uid;
    public long updateTime;
    public String url;
    /**
     * The key named here is the same as the field name. uuid, uid and id are three separate long
     * values, and each one defaults to 0 when its key is absent.
     */
    @SerializedName("uuid")
    public long uuid;
    /**
     * This is null when the JSON has no matching object. Reading its fields through getYoyoUser()
     * without a check would throw a NullPointerException.
     */
    public YoyoUserBean yoyoUser;
    /**
     * This is null when the key is absent. The getter returns this field itself, so a caller that
     * edits the returned list changes this model directly.
     */
    public List<RewardRecordListBean> rewardRecordList;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPublishType() {
        return publishType;
    }

    public List<RewardRecordListBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public long getUuid() {
        return uuid;
    }

    public YoyoUserBean getYoyoUser() {
        return yoyoUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setRewardRecordList(List<RewardRecordListBean> rewardRecordList) {
        this.rewardRecordList = rewardRecordList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setYoyoUser(YoyoUserBean yoyoUser) {
        this.yoyoUser = yoyoUser;
    }

    /**
     * One entry of rewardRecordList. dynamicId is a plain long, and nothing in this class checks
     * it against the enclosing record's id.
     */
    public static class RewardRecordListBean {

        public long createTime;
        public long dynamicId;
        public long giftCode;
        public String iconUrl;
        public int number;
        public long sendUid;
        public String sendUserName;
        public long sendUuid;
        /**
         * The JSON key "text" maps to the Java field textX. Because of this annotation, renaming
         * the field is harmless. Changing or removing the annotation would leave textX null on
         * every parse, because Gson would then look for a key named "textX".
         */
        @SerializedName("text")
        public String textX;

        public long getCreateTime() {
            return createTime;
        }

        public long getDynamicId() {
            return dynamicId;
        }

        public long getGiftCode() {
            return giftCode;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getNumber() {
            return number;
        }

        public long getSendUid() {
            return sendUid;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public long getSendUuid() {
            return sendUuid;
        }

        public String getTextX() {
            return textX;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDynamicId(long dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setGiftCode(long giftCode) {
            this.giftCode = giftCode;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setSendUid(long sendUid) {
            this.sendUid = sendUid;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public void setSendUuid(long sendUuid) {
            this.sendUuid = sendUuid;
        }

        public void setTextX(String textX) {
            this.textX = textX;
        }
    }

    /**
     * The user object nested under yoyoUser. glamourLevel and richLevel are ints, but vipLevel is
     * a String. Compare vipLevel as text, or parse it before using it in numeric comparisons.
     */
    public static class YoyoUserBean {

        public String gender;
        /**
         * glamourLabel and richLabel have identical shapes, with int height and width. vipLabel
         * has the same field names but stores height and width as Strings.
         */
        public GlamourLabelBean glamourLabel;
        public int glamourLevel;
        public String head;
        public String name;
        public RichLabelBean richLabel;
        public int richLevel;
        public long shortId;
        public long uid;
        public VipLabelBean vipLabel;
        public String vipLevel;
        /**
         * The element type LabelInfo is declared outside this class. The list is null when the key
         * is absent, so iterating over getListLabel() needs a null check.
         */
        public List<LabelInfo> listLabel;

        public String getGender() {
            return gender;
        }

        public GlamourLabelBean getGlamourLabel() {
            return glamourLabel;
        }

        public int getGlamourLevel() {
            return glamourLevel;
        }

        public String getHead() {
            return head;
        }

        public List<LabelInfo> getListLabel() {
            return listLabel;
        }

        public String getName() {
            return name;
        }

        public RichLabelBean getRichLabel() {
            return richLabel;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public long getShortId() {
            return shortId;
        }

        public long getUid() {
            return uid;
        }

        public VipLabelBean getVipLabel() {
            return vipLabel;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGlamourLabel(GlamourLabelBean glamourLabel) {
            this.glamourLabel = glamourLabel;
        }

        public void setGlamourLevel(int glamourLevel) {
            this.glamourLevel = glamourLevel;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setListLabel(List<LabelInfo> listLabel) {
            this.listLabel = listLabel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRichLabel(RichLabelBean richLabel) {
            this.richLabel = richLabel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVipLabel(VipLabelBean vipLabel) {
            this.vipLabel = vipLabel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public static class GlamourLabelBean {

            public int height;
            public String iconUrl;
            public int width;

            public int getHeight() {
                return height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * This class has the same fields as GlamourLabelBean but is a separate type. Editing one
         * class does not change the other, and values cannot be assigned between them.
         */
        public static class RichLabelBean {

            public int height;
            public String iconUrl;
            public int width;

            public int getHeight() {
                return height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Unlike the other two label classes, height and width here are Strings. Gson reads a JSON
         * number into a String field as its text, so 24 arrives as "24". Use Integer.parseInt
         * before any arithmetic. A missing key gives null, which parseInt rejects with a
         * NumberFormatException.
         */
        public static class VipLabelBean {

            public String height;
            public String iconUrl;
            public String width;

            public String getHeight() {
                return height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getWidth() {
                return width;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }
    }
}
