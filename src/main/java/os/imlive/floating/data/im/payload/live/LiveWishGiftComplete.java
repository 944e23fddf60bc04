/*
 * Holds the fields of one wish-gift message as Gson maps them from JSON: a user name and head, a
 * gift name, image and num, a jump URL and a repay string. It implements Serializable rather than
 * Parcelable, so it travels through Java serialization, and its getters and setters do no checks.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveWishGiftComplete implements Serializable {

    /**
     * A fixed version id keeps previously serialized instances readable after compatible field
     * changes; changing this value makes those instances fail to deserialize.
     */
    public static final long serialVersionUID = -1863005110806541540L;
    @SerializedName("userName")
    public String userName;
    @SerializedName("giftName")
    public String giftName;
    @SerializedName("giftImg")
    public String giftImg;
    /**
     * Stays 0 when the JSON omits num, because Gson leaves unmatched fields at their defaults.
     */
    @SerializedName("num")
    public int num;
    @SerializedName("head")
    public String head;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("repay")
    public String repay;

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getHead() {
        return head;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getNum() {
        return num;
    }

    public String getRepay() {
        return repay;
    }

    public String getUserName() {
        return userName;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
