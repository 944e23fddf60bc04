/*
 * Describes a mount animation played for a user: where to fetch it, its type as a string, and the
 * WebP frame size and duration that Gson reads from JSON.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * 坐骑礼物  主播播放坐骑
 */
public class LiveMount {

    @SerializedName("user")
    public LiveUser user;
    @SerializedName("carAnimationUrl")
    public String carAnimationUrl;
    @SerializedName("carAnimationType")
    public String carAnimationType;
    /**
     * Width and height are plain ints that stay 0 when the keys are absent. Nothing here stops a
     * zero or negative size from reaching the player.
     */
    @SerializedName("webpWidth")
    public int webpWidth;
    @SerializedName("webpHeight")
    public int webpHeight;
    /**
     * The JSON key "webpMillis" maps to mWebpMillisecond, which getWebpMillisecond and
     * setWebpMillisecond expose. An int holds about 24.8 days in milliseconds.
     */
    @SerializedName("webpMillis")
    public int mWebpMillisecond;

    public String getCarAnimationType() {
        return carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public LiveUser getUser() {
        return user;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public void setCarAnimationType(String carAnimationType) {
        this.carAnimationType = carAnimationType;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        this.mWebpMillisecond = webpMillisecond;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }
}
