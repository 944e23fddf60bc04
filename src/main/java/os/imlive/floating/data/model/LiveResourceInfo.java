package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A tree node for one of the resource kinds listed at type. children holds nodes of the same
 * class, so both Java serialization and Gson recurse through the whole subtree.
 */
public class LiveResourceInfo implements Serializable {

    /**
     * name : string
     * url : string
     * imgUrl : string
     * type : 0
     * status : 0
     * sequence : 0
     * parentId : 0
     * id : 0
     * createTime : string
     * unreadCount : 0
     * userType : 0
     * mountStatus : 0
     * mirrorStatus : 0
     * flipStatus : 0
     * flashStatus : 0
     * children : [{"name":"string","url":"string","imgUrl":"string","type":0,"status":0,"sequence":0,"parentId":0,"id":0,"createTime":"string","unreadCount":0,"userType":0,"mountStatus":0,"mirrorStatus":0,"flipStatus":0,"flashStatus":0,"children":[]}]
     * keyword : string
     * click : true
     * faceEffectStatus : 0
     */
    @SerializedName("name")
    public String name;// (string, optional): string ,
    @SerializedName("url")
    public String url;// (string, optional): string ,
    @SerializedName("imgUrl")
    public String imgUrl;// (string, optional): string ,
    @SerializedName("type")
    public int type;// (integer, optional): 资源类型 1、美颜 2、挂饰 3、屏幕特效 4、贴纸 5、滤镜 ,
    /**
     * Valid values are 1 and 2, so 0 means the key was absent.
     */
    @SerializedName("status")
    public int status;// (integer, optional): 状态 1、启用 2、禁用 ,
    @SerializedName("sequence")
    public int sequence;// (integer, optional): 顺序 ,
    /**
     * Both id and parentId are long, and a missing parentId reads as 0.
     */
    @SerializedName("parentId")
    public long parentId;// (integer, optional): 父ID ,
    @SerializedName("id")
    public long id;// (integer, optional): id ,
    @SerializedName("createTime")
    public String createTime;// (string, optional): 创建时间 ,
    /**
     * Test with > 0 rather than == 1, because any positive count marks an update not yet read.
     */
    @SerializedName("unreadCount")
    public int unreadCount;// (integer, optional): 是否未读 大于0 表示有更新且未读，等于0表示最新 ,
    @SerializedName("userType")
    public int userType;// (integer, optional): 用户资格 1、VIP,
    @SerializedName("mountStatus")
    public int mountStatus;// (integer, optional): 贴纸是否挂载 1、挂载 ,
    /**
     * Mirror, flip and flash all use 1 for on and 0 for off, so an absent key reads as off.
     */
    @SerializedName("mirrorStatus")
    public int mirrorStatus;// (integer, optional): 镜像 1、开启镜像 0、取消镜像 ,
    @SerializedName("flipStatus")
    public int flipStatus;// (integer, optional): 翻转 1、开启翻转 0、取消翻转,
    @SerializedName("flashStatus")
    public int flashStatus;// (integer, optional): 闪烁 1、开启闪烁 0、取消闪烁 ,
    /**
     * Null when the key is absent and possibly empty on a leaf, so check both before iterating.
     */
    @SerializedName("children")
    public List<LiveResourceInfo> children;// (Array[美颜], optional),
    @SerializedName("keyword")
    public String keyword;// (string, optional): 关键字 ,
    /**
     * Only has meaning on children of a type 2 parent; on other nodes the value carries nothing.
     */
    @SerializedName("faceEffectStatus")
    public int faceEffectStatus;// (integer, optional): 仅对type=2 类型下的子项生效 0、未锁定 1、锁定
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("click")
    public boolean click;// (boolean, optional): 是否点击过该资源
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getMountStatus() {
        return mountStatus;
    }

    public void setMountStatus(int mountStatus) {
        this.mountStatus = mountStatus;
    }

    public int getMirrorStatus() {
        return mirrorStatus;
    }

    public void setMirrorStatus(int mirrorStatus) {
        this.mirrorStatus = mirrorStatus;
    }

    public int getFlipStatus() {
        return flipStatus;
    }

    public void setFlipStatus(int flipStatus) {
        this.flipStatus = flipStatus;
    }

    public int getFlashStatus() {
        return flashStatus;
    }

    public void setFlashStatus(int flashStatus) {
        this.flashStatus = flashStatus;
    }

    public List<LiveResourceInfo> getChildren() {
        return children;
    }

    public void setChildren(List<LiveResourceInfo> children) {
        this.children = children;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getFaceEffectStatus() {
        return faceEffectStatus;
    }

    public void setFaceEffectStatus(int faceEffectStatus) {
        this.faceEffectStatus = faceEffectStatus;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
