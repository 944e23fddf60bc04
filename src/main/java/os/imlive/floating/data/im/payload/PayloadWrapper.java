package os.imlive.floating.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.floating.data.model.ChatUser;

/**
 * The "data" object of an IM message: the typed payload plus the envelope fields the room and chat
 * code read. The parsers fill it with Gson, the room code also builds it to re-wrap history lines
 * and to send acks (then only payloadType and anchorUid are set, the rest is left out as null).
 * contentShow is local display text and never comes from the server.
 */
public class PayloadWrapper<T> {

    @SerializedName("payloadType")
    public PayloadType payloadType;

    @SerializedName("payload")
    public T payload;

    /**
     * The room the message belongs to; the room screens drop messages of another anchor.
     */
    @SerializedName("anchorUid")
    public long anchorUid;

    /**
     * Users that must not show the message (e.g. the sender of a gift, who animates it locally).
     */
    @SerializedName("excludeUidList")
    public List<Long> excludeUidList;

    @SerializedName("msgId")
    public long msgId;

    @SerializedName("msgType")
    public String msgType;

    @SerializedName("time")
    public long time;

    @SerializedName("liveShortUid")
    public long liveShortUid;

    /**
     * The sender of a chat or system message.
     */
    @SerializedName("user")
    public ChatUser user;

    @SerializedName("mvpText")
    public String mvpText;

    public transient String contentShow;

    public PayloadWrapper() {
    }

    public PayloadType getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.payloadType = payloadType;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public List<Long> getExcludeUidList() {
        return excludeUidList;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLiveShortUid() {
        return liveShortUid;
    }

    public void setLiveShortUid(long liveShortUid) {
        this.liveShortUid = liveShortUid;
    }

    public ChatUser getUser() {
        return user;
    }

    public String getMvpText() {
        return mvpText;
    }

    public String getContentShow() {
        return contentShow;
    }

    public void setContentShow(String contentShow) {
        this.contentShow = contentShow;
    }
}
