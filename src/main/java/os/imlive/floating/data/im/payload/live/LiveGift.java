/*
 * Gson-mapped, Serializable gift event holding the gift's ID, name, count and unit, the loop
 * (combo) counters, WebP animation data, the sender and receiver, and the type fields. Its getters
 * supply defaults for a missing name and unit. HtmlContentUtils.getGiftHtml reads the sender,
 * receiver, count, unit, name and icon to render the gift line.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveGift implements Serializable {
    @SerializedName("gid")
    public long mGid;
    @SerializedName("iconUrl")
    public String mIconUrl;
    /**
     * Running total for the current loop. getGiftStartNum subtracts this message's count from it.
     */
    @SerializedName("loopCount")
    public int mLoopCount;
    @SerializedName("loopId")
    public long mLoopId;
    @SerializedName("text")
    public String mText;
    @SerializedName("user")
    public LiveUser mUser;
    @SerializedName("webpMillis")
    public int mWebpMillisecond;
    @SerializedName("webpWidth")
    public int mWebpWidth;
    @SerializedName("webpUrl")
    public String mWebpUrl;
    @SerializedName("webpHeight")
    public int mWebpHeight;
    /**
     * Filled from the JSON key "name".
     */
    @SerializedName("name")
    public String giftName;
    @SerializedName("count")
    public int giftCount;
    @SerializedName("giftUnit")
    public String giftUnit;
    /**
     * Filled from "recvUser". getGiftHtml dereferences it without a null check.
     */
    @SerializedName("recvUser")
    public LiveUser receiveUser;
    @SerializedName("giftType")
    public int giftType;
    @SerializedName("luckGoldNum")
    public int luckGoldNum;
    @SerializedName("multiple")
    public int multiple;
    @SerializedName("columnType")
    public int columnType;

    public int getColumnType() {
        return columnType;
    }

    public long getGid() {
        return mGid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * A missing name gives "" instead of null, so string building never prints "null".
     */
    public String getGiftName() {
        return giftName == null ? "" : giftName;
    }

    /**
     * The total before this message's gifts. With loopCount 10 and count 3, it returns 7.
     */
    public int getGiftStartNum() {
        return mLoopCount - giftCount;
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * A missing unit falls back to "个".
     */
    public String getGiftUnit() {
        return giftUnit == null ? "个" : giftUnit;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public int getLuckGoldNum() {
        return luckGoldNum;
    }

    public int getMultiple() {
        return multiple;
    }

    public LiveUser getReceiveUser() {
        return receiveUser;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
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

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setLoopCount(int loopCount) {
        this.mLoopCount = loopCount;
    }

    public void setLoopId(long loopId) {
        this.mLoopId = loopId;
    }

    public void setLuckGoldNum(int luckGoldNum) {
        this.luckGoldNum = luckGoldNum;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setReceiveUser(LiveUser receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    public void setWebpHeight(int webpHeight) {
        this.mWebpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        this.mWebpMillisecond = webpMillisecond;
    }

    public void setWebpUrl(String webpUrl) {
        this.mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        this.mWebpWidth = webpWidth;
    }
}
