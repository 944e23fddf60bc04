/*
 * Serializable holder for one chat or system message, with the sender's profile copied into flat
 * fields. parseComm fills it from a PayloadWrapper. It sets the payload type, direction 0, time
 * and server id, generates a fresh local id, and then passes the wrapper's user to setChatUser.
 * setChatUser copies the profile fields and reads a stored boolean flag from
 * AppConfigSharedPreferences, under a key built from the current user's uid and the chat user's
 * id. Labels are kept in two forms: labelList as a List and labels as a JSON array string.
 * setChatUser writes the string from the list, and the no-arg setLabelList rebuilds the list from
 * the string. Neither form updates the other automatically.
 */
package os.imlive.floating.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;

/**
 * Implementing Serializable means every field must hold a serializable value for Java
 * serialization of an instance to succeed. This includes whatever List implementation is assigned
 * to labelList.
 */
public class YoYoChatMsg implements Serializable {
    /**
     * Copied from the wrapper in parseComm. It is separate from localMsgId, which is generated on
     * the device by setLocalMsgId().
     */
    public long msgId;
    /**
     * 客户端生成messageId
     */
    public String localMsgId;
    //头像
    public String head;
    //头饰
    public String headwear;
    //昵称
    public String name;
    //排序字段
    public int sortIndex;
    //用户ID
    public long uid;
    //短ID
    public long shortId;
    //性别
    public String gender;
    //发话时间
    public long time;
    //发话方向 0对方
    public int direction;
    //标签
    public String labels;
    //标签list
    public List<String> labelList;
    //通知界面显示的内容
    public String noticeShowContent;
    //接收内容
    public String content;

    //同步到服务端需要解析的内容
    public String remoteContent;

    public String image;

    public String imageLocal;

    /**
     * Filled from ChatUser.isFollow() in setChatUser. It is read through isFollow() and written
     * through setFollow(), not through a setter named after the field.
     */
    public boolean isFollow;

    //发送状态
    public int state;

    /**
     * Neither parseComm nor setChatUser touches this field; it changes only through
     * setUnreadCount.
     */
    public int unreadCount;

    /**
     * Never returns null. An unset payLoadType reads as "", so callers can call equals on the
     * result or switch on it without a NullPointerException.
     */
    public String getPayLoadType() {
        return payLoadType == null ? "" : payLoadType;
    }

    /**
     * This setter stores null as given; only the getter replaces null with "".
     */
    public void setPayLoadType(String payLoadType) {
        this.payLoadType = payLoadType;
    }

    /**
     * 用于区分系统消息类型
     */
    public String payLoadType;

    //重定向地址
    public String systemYoYoUrl;

    //标题
    public String systemTitle;

    //内容
    public String systemContent;
    //按钮
    public String button;


    //礼物相关
    public String giftIcon;
    public String giftTitle;
    public String giftContent;

    //vip等级
    public String vipLevel;

    /**
     * Separate from payLoadType, and never set by parseComm; it changes only through setMsgType.
     */
    public String msgType;

    //被聊天用户是否关注对方
    public boolean beSupported;

    //被聊天用户是否被用户关注
    public boolean beUserSupported;


    /**
     * All fields start at their Java defaults: 0 for numbers, false for booleans and null for
     * references. Fill the message through parseComm or the individual setters.
     */
    public YoYoChatMsg() {
    }

    public String getContent() {
        return content;
    }

    public int getDirection() {
        return direction;
    }

    public String getGender() {
        return gender;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public String getHead() {
        return head;
    }

    public String getHeadwear() {
        return headwear;
    }

    public String getImage() {
        return image;
    }

    /**
     * Creates and stores an empty ArrayList on first use, so the result is never null. It returns
     * the live list, so adding to it changes this message but does not rewrite the labels string.
     */
    public List<String> getLabelList() {
        if (labelList == null)
            labelList = new ArrayList<>();
        return labelList;
    }

    public String getLabels() {
        return labels;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public String getNoticeShowContent() {
        return noticeShowContent;
    }

    public String getRemoteContent() {
        return remoteContent;
    }

    public long getShortId() {
        return shortId;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getState() {
        return state;
    }

    /**
     * The getter and its setter use the field button, not a field named systemButton.
     */
    public String getSystemButton() {
        return button;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public String getSystemYoYoUrl() {
        return systemYoYoUrl;
    }

    public long getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isBeSupported() {
        return beSupported;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * 消息泛类型 例如系统消息
     */
    public void parseComm(PayloadWrapper wrapper, String payLoadType) {
        // The payload type is stored first, and direction is always set to 0 here. wrapper must be
        // non-null, because its getters are called without a check.
        setPayLoadType(payLoadType);
        setDirection(0);
        setTime(wrapper.getTime());
        setMsgId(wrapper.getMsgId());
        // Each call creates a new random id and overwrites any earlier localMsgId. Calling
        // parseComm twice on one message gives it two different local ids.
        setLocalMsgId();
        ChatUser chatUser = wrapper.getUser();
        // A null user makes setChatUser return at once. The profile fields, beSupported and labels
        // then keep whatever values they had before.
        setChatUser(chatUser);
    }

    public void setBeSupported(boolean beSupported) {
        this.beSupported = beSupported;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public void setChatUser(ChatUser chatUser) {
        if (chatUser == null)
            return;
        setGender(chatUser.getGender());
        setHeadwear(chatUser.getHeadwearUrl());
        setHead(chatUser.getAvatar());
        setLabelList(chatUser.getLabels());
        setUid(chatUser.getId());
        setName(chatUser.getName());
        setShortId(chatUser.getShortId());
        setVipLevel(chatUser.getVipLevel());
        setFollow(chatUser.isFollow());
        setBeUserSupported(chatUser.isBeUserSupported());
        // myUid becomes "" when there is no UserManager instance or the uid is 0 or less.
        // Otherwise it is the uid as text; for example, uid 100 gives "100".
        String myUid = UserManager.getInstance() == null ? "" : (UserManager.getInstance().getMyUid() <= 0 ? "" : UserManager.getInstance().getMyUid() + "");
        // myUid is a String, so the chat user's id is appended as text, not added. With myUid
        // "100" and chat user id 25, the key is CHAT_ACTIVE followed by "10025". The flag defaults
        // to false when nothing is stored under that key.
        setBeSupported(AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.CHAT_ACTIVE + (myUid + chatUser.getId()),
                false));
        JSONArray strings = new JSONArray();
        // labels is rewritten only when labelList is non-null. For example, the list [a, b]
        // becomes the text ["a","b"]. A null list leaves any earlier labels string in place.
        if (labelList != null) {
            for (String temp : labelList) {
                strings.put(temp);
            }
            setLabels(strings.toString());
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public void setHead(String heads) {
        this.head = heads;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setLabelList() {
        // TextUtils.isEmpty is true for both null and "", so either one produces a new empty list
        // instead of a parse.
        if (TextUtils.isEmpty(labels)) {
            labelList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<String> at runtime.
            // Gson needs that type to build a list of strings rather than a raw list.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Malformed JSON makes Gson throw JsonSyntaxException. The JSON text null makes
            // fromJson return null, so labelList can still end up null.
            labelList = gson.fromJson(labels, type);
        }
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLocalMsgId() {
        // UUID.toString gives 36 characters including 4 hyphens. Removing the hyphens leaves a
        // 32-character lowercase hex string.
        localMsgId = UUID.randomUUID().toString().replace("-", "");
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeShowContent(String noticeShowContent) {
        this.noticeShowContent = noticeShowContent;
    }

    public void setRemoteContent(String remoteContent) {
        this.remoteContent = remoteContent;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSystemButton(String button) {
        this.button = button;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public void setSystemYoYoUrl(String systemYoYoUrl) {
        this.systemYoYoUrl = systemYoYoUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        // Lists every field, including labels and labelList side by side. This makes it possible
        // to see when the two forms of the labels have drifted apart.
        return "YoYoChatMsg{" +
                "msgId=" + msgId +
                ", localMsgId='" + localMsgId + '\'' +
                ", head='" + head + '\'' +
                ", headwear='" + headwear + '\'' +
                ", name='" + name + '\'' +
                ", sortIndex=" + sortIndex +
                ", uid=" + uid +
                ", shortId=" + shortId +
                ", gender='" + gender + '\'' +
                ", time=" + time +
                ", direction=" + direction +
                ", labels='" + labels + '\'' +
                ", labelList=" + labelList +
                ", noticeShowContent='" + noticeShowContent + '\'' +
                ", content='" + content + '\'' +
                ", remoteContent='" + remoteContent + '\'' +
                ", image='" + image + '\'' +
                ", imageLocal='" + imageLocal + '\'' +
                ", isFollow=" + isFollow +
                ", state=" + state +
                ", unreadCount=" + unreadCount +
                ", payLoadType='" + payLoadType + '\'' +
                ", systemYoYoUrl='" + systemYoYoUrl + '\'' +
                ", systemTitle='" + systemTitle + '\'' +
                ", systemContent='" + systemContent + '\'' +
                ", button='" + button + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftTitle='" + giftTitle + '\'' +
                ", giftContent='" + giftContent + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", msgType='" + msgType + '\'' +
                ", beSupported=" + beSupported +
                ", beUserSupported=" + beUserSupported +
                '}';
    }

}
