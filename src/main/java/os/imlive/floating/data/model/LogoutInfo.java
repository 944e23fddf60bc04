package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Why the user was signed out: kicked by another sign-in (type KICK, with content to show), or an
 * account that was closed (LOGOUT) or banned (any other type), with title, reason, remark, the
 * time it ends and the uid.
 */
public class LogoutInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Type {
        KICK,
        LOGOUT
    }

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public String content;

    @SerializedName("title")
    public String title;

    @SerializedName("reason")
    public String reason;

    @SerializedName("remark")
    public String remark;

    @SerializedName("expirtTime")
    public String expirtTime;

    @SerializedName("uid")
    public long uid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getExpirtTime() {
        return expirtTime;
    }

    public long getUid() {
        return uid;
    }
}
