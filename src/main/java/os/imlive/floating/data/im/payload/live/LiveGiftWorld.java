/*
 * Holds one gift message that Gson fills from JSON through the @SerializedName keys, with a
 * sender, a receiver, gift details and display fields. Most getters return fields as they are.
 * getGiftName and getGiftUnit replace a null with a default, so neither returns null.
 * getExpandJsonInfo turns the raw expandJson string into an ExpandJsonInfo when it is asked for,
 * so the parsed object depends on when that getter is called.
 */
package os.imlive.floating.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.floating.data.model.ExpandJsonInfo;
import os.imlive.floating.util.GsonTools;

/**
 * 全服礼物
 */
public class LiveGiftWorld {

    /**
     * The key "amount" is read into a long, so the value may go beyond the int range that the
     * count and multiple fields keep to.
     */
    @SerializedName("amount")
    public long amount;
    @SerializedName("gid")
    public long mGid;
    @SerializedName("iconUrl")
    public String mIconUrl;
    @SerializedName("multiple")
    public int multiple;
    @SerializedName("name")
    public String giftName;
    @SerializedName("count")
    public int giftCount;
    @SerializedName("giftUnit")
    public String giftUnit;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("style")
    public int style;
    @SerializedName("recvUser")
    public LiveUser receiveUser;
    @SerializedName("user")
    public LiveUser mUser;
    @SerializedName("text")
    public String mText;
    /**
     * Raw JSON text that is kept as a string and parsed only by getExpandJsonInfo, not when the
     * message is read.
     */
    @SerializedName("expandJson")
    public String expandJson;
    /**
     * Without an annotation Gson matches this field by its own name. getExpandJsonInfo overwrites
     * it whenever expandJson is non-empty.
     */
    public ExpandJsonInfo expandJsonInfo;

    public long getAmount() {
        return amount;
    }

    public String getExpandJson() {
        return expandJson;
    }

    /**
     * Parses expandJson again on each call while it is non-empty, and replaces the cached field
     * each time. When expandJson is null or "", the field is returned unchanged, so you get the
     * value from setExpandJsonInfo, from Gson, or null.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public long getGid() {
        return mGid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Swaps null for "", so a caller can join the name into display text without a null check.
     */
    public String getGiftName() {
        if (giftName == null) {
            return "";
        }
        return giftName;
    }

    /**
     * A null unit becomes "个". An empty string is not null, so it is returned as it is and not
     * defaulted.
     */
    public String getGiftUnit() {
        if (giftUnit == null) {
            return "个";
        }
        return giftUnit;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public LiveUser getReceiveUser() {
        return receiveUser;
    }

    public int getStyle() {
        return style;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public String getmText() {
        return mText;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    /**
     * The value set here lasts only until the next getExpandJsonInfo call while expandJson is
     * non-empty, because that call re-parses and replaces it.
     */
    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public void setGid(long gid) {
        this.mGid = gid;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setReceiveUser(LiveUser receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }
}
