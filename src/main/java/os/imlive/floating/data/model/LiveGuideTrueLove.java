/*
 * Maps a JSON prompt object onto seven public fields, including a LiveUser, with plain accessors.
 * The field set matches LiveGuideGuard and LiveGuideVip. Unlike them, this class does not override
 * toString, so logging it prints only the class name and hash code.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.floating.data.im.payload.live.LiveUser;

/**
 * 真爱到底
 */
public class LiveGuideTrueLove {

    @SerializedName("background")
    public String background;
    @SerializedName("count")
    public long count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;
    /**
     * Gson builds the nested LiveUser from the "user" object; the field is null when that key is
     * absent or null.
     */
    @SerializedName("user")
    public LiveUser user;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

}
