/*
 * Gson-mapped car-entry payload: a WebP animation (URL, duration, size), a background, car info, a
 * guard-effect flag, text and the entering user. HtmlContentUtils.getCarHtml reads the user from
 * it to build the entry line.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveCar {
    /**
     * Filled from "webpMillis", which gives the animation time in milliseconds.
     */
    @SerializedName("webpMillis")
    public int mWebpMillisecond;
    /**
     * Size keys are the bare "width" and "height" here. LiveGift uses "webpWidth" and
     * "webpHeight".
     */
    @SerializedName("width")
    public int mWebpWidth;
    @SerializedName("height")
    public int mWebpHeight;
    /**
     * Has a getter but no setter, so only deserialization or direct field access sets it.
     */
    @SerializedName("background")
    public String background;
    @SerializedName("carInfo")
    public String carInfo;
    @SerializedName("guardEffect")
    public boolean guardEffect;
    @SerializedName("text")
    public String mText;
    @SerializedName("webpUrl")
    public String mWebpUrl;
    /**
     * getCarHtml dereferences this user, so it must be non-null when that method runs.
     */
    @SerializedName("user")
    public LiveUser mUser;

    public String getBackground() {
        return background;
    }

    public String getCarInfo() {
        return carInfo;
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

    public boolean isGuardEffect() {
        return guardEffect;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public void setGuardEffect(boolean guardEffect) {
        this.guardEffect = guardEffect;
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
