/*
 * Holds one page of guard data from JSON: image and H5 URLs, a remark, a declared total and a list
 * of LiveGuardInfo entries. The outer and nested classes both implement Serializable with fixed
 * serialVersionUID values, so they can go through Java serialization. Every field is a String, a
 * primitive or a List of the nested class. The accessors only read and write fields.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 直播贵族列表
 *
 */
public class LiveGuardList implements Serializable {
    /**
     * The UID is fixed so streams written earlier still deserialize after compatible field
     * changes; changing it makes those streams fail with InvalidClassException.
     */
    public static final long serialVersionUID = -6594395262760756494L;

    @SerializedName("guardStarUrl")
    public String guardStarUrl;  // 图片资源
    @SerializedName("guardStarUserUrl")
    public String guardStarUserUrl;
    @SerializedName("h5Url")
    public String h5Url; // H5地址
    @SerializedName("list")
    public List<LiveGuardInfo> list; // 人员列表
    @SerializedName("remark")
    public String remark;

    /**
     * This total comes from its own key and is not computed from list, so nothing here keeps it
     * equal to list.size().
     */
    @SerializedName("size")
    public int size;  // 贵族总数量

    public String getGuardStarUrl() {
        return guardStarUrl;
    }

    public void setGuardStarUrl(String guardStarUrl) {
        this.guardStarUrl = guardStarUrl;
    }

    public String getGuardStarUserUrl() {
        return guardStarUserUrl;
    }

    public void setGuardStarUserUrl(String guardStarUserUrl) {
        this.guardStarUserUrl = guardStarUserUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public List<LiveGuardInfo> getList() {
        return list;
    }

    public void setList(List<LiveGuardInfo> list) {
        this.list = list;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Static, so an entry needs no outer instance and can be serialized or passed on its own.
     */
    public static class LiveGuardInfo implements Serializable {
        public static final long serialVersionUID = -2222162926623108042L;

        /**
         * Declared long, so values above 2,147,483,647 parse without overflow, unlike the int
         * fields.
         */
        @SerializedName("consumeGold")
        public long consumeGold;// 守护值
        @SerializedName("guardType")
        public int guardType;  // 贵族类型
        @SerializedName("headUrl")
        public String headUrl;  // 头像
        @SerializedName("guardMedal")
        public String guardMedal;  // 贵族标签(图片)
        @SerializedName("userName")
        public String userName; // 用户名
        /**
         * The JSON key is "userUuid" while the field and accessors say userUid; the field may be
         * renamed, but the key string must stay as it is for parsing to work.
         */
        @SerializedName("userUuid")
        public long userUid;// 用户ID


        public long getConsumeGold() {
            return consumeGold;
        }

        public void setConsumeGold(long consumeGold) {
            this.consumeGold = consumeGold;
        }

        public int getGuardType() {
            return guardType;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getGuardMedal() {
            return guardMedal;
        }

        public void setGuardMedal(String guardMedal) {
            this.guardMedal = guardMedal;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getUserUid() {
            return userUid;
        }

        public void setUserUid(long userUid) {
            this.userUid = userUid;
        }

    }
}
