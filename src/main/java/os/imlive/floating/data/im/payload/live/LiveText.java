/*
 * An ordinary room message with text, style, sender and popoUrl. An optional expandJson string is
 * parsed into an ExpandJsonInfo on demand, in the same way as the gift message. Gson fills the
 * annotated fields, and toString shows both the raw and the parsed extension.
 */
package os.imlive.floating.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.floating.data.model.ExpandJsonInfo;
import os.imlive.floating.util.GsonTools;

/**
 * 普通的房间消息
 */
public class LiveText {

    @SerializedName("text")
    public String mText;
    @SerializedName("style")
    public int style;
    @SerializedName("user")
    public LiveUser mUser;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * Raw JSON text that is parsed only when getExpandJsonInfo is called.
     */
    @SerializedName("expandJson")
    public String expandJson;


    public ExpandJsonInfo expandJsonInfo;

    public String getExpandJson() {
        return expandJson;
    }

    /**
     * Parses again on each call while expandJson is non-empty. For null or "", it returns the
     * stored field, which may be null or a value set earlier.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    /**
     * Prints expandJsonInfo as currently stored. Until getExpandJsonInfo or setExpandJsonInfo has
     * run, that can be null even when expandJson holds text.
     */
    @Override
    public String toString() {
        return "LiveText{" +
                "mText='" + mText + '\'' +
                ", style=" + style +
                ", mUser=" + mUser +
                ", popoUrl='" + popoUrl + '\'' +
                ", expandJson='" + expandJson + '\'' +
                ", expandJsonInfo=" + expandJsonInfo +
                '}';
    }
}
