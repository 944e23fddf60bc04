/*
 * Picks the payload class from payloadType and reads the whole message text in one Gson pass
 * through a TypeToken, so the payload arrives already typed. Every branch copies the envelope and
 * msgType the same way, then differs only in which display fields it fills. Each branch handles a
 * missing payload in its own way. A new Gson is created on every call and nothing is shared
 * between calls.
 */
package os.imlive.floating.data.im.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.chat.ChatGift;
import os.imlive.floating.data.im.payload.chat.ChatImg;
import os.imlive.floating.data.im.payload.chat.ChatOfficial;
import os.imlive.floating.data.im.payload.chat.ChatSayHelloText;
import os.imlive.floating.data.im.payload.chat.ChatText;
import os.imlive.floating.data.model.YoYoChatMsg;

/**
 * Turns a CHAT or SYS message into the YoYoChatMsg that NotifierLocal stores and shows. The
 * envelope (sender, time, msgId, msgType) is copied by YoYoChatMsg.parseComm; the payload fills the
 * text, image, gift or system fields the message screens read. Types without a chat payload give
 * null.
 */
public class ChatMessageParserTool {

    /**
     * The JSONObject is turned back into text because Gson parses strings here. payloadType must
     * not be null, because switching on a null enum throws NullPointerException. payloadTypeName
     * goes straight to parseComm.
     */
    public static YoYoChatMsg parseChatMessage(JSONObject jsonObject, PayloadType payloadType, String payloadTypeName) {
        String content = jsonObject.toString();
        Gson gson = new Gson();
        YoYoChatMsg chatMsg = new YoYoChatMsg();
        switch (payloadType) {
            case USER_TEXT: {
                // The anonymous TypeToken subclass keeps the generic argument. Without it, Gson
                // would read payload as a plain map instead of a ChatText.
                Type type = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                PayloadWrapper<ChatText> wrapper = gson.fromJson(content, type);
                chatMsg.parseComm(wrapper, payloadTypeName);
                chatMsg.setMsgType(wrapper.getMsgType());
                // A missing payload leaves text null. It is still copied into content, and the
                // string concatenation below prints it as "null".
                String text = wrapper.getPayload() == null ? null : wrapper.getPayload().getText();
                chatMsg.setContent(text);
                chatMsg.setRemoteContent(text);
                // For example, the name "Amy" and the text "hi" give the notice text "Amy:hi".
                chatMsg.setNoticeShowContent(chatMsg.getName() + ":" + text);
                return chatMsg;
            }
            case USER_IMG: {
                Type type = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                PayloadWrapper<ChatImg> wrapper = gson.fromJson(content, type);
                chatMsg.parseComm(wrapper, payloadTypeName);
                chatMsg.setMsgType(wrapper.getMsgType());
                // Only the image depends on the payload. The placeholder text below is set even
                // when the payload is missing.
                if (wrapper.getPayload() != null) {
                    chatMsg.setImage(wrapper.getPayload().getImageUrl());
                }
                // Image messages show "[图片]" wherever text is shown, as in the chat screen.
                chatMsg.setRemoteContent("[图片]");
                // Content is copied from remoteContent so that both fields hold the same
                // placeholder.
                chatMsg.setContent(chatMsg.getRemoteContent());
                chatMsg.setNoticeShowContent(chatMsg.getName() + ":" + "[图片]");
                return chatMsg;
            }
            case USER_GIFT: {
                Type type = new TypeToken<PayloadWrapper<ChatGift>>() {
                }.getType();
                PayloadWrapper<ChatGift> wrapper = gson.fromJson(content, type);
                chatMsg.parseComm(wrapper, payloadTypeName);
                chatMsg.setMsgType(wrapper.getMsgType());
                ChatGift gift = wrapper.getPayload();
                // Without a payload, only the envelope and msgType are set. Content and notice
                // text stay unset.
                if (gift != null) {
                    chatMsg.setGiftIcon(gift.getIconUrl());
                    chatMsg.setGiftTitle(gift.getTitle());
                    chatMsg.setGiftContent(gift.getContent());
                    chatMsg.setRemoteContent(gift.getTitle());
                    chatMsg.setContent(gift.getTitle());
                    // The gift title acts as the message text, e.g. "Amy" plus "Rose" gives
                    // "Amy:Rose".
                    chatMsg.setNoticeShowContent(chatMsg.getName() + ":" + gift.getTitle());
                }
                return chatMsg;
            }
            case USER_TEXT_LINK: {
                Type type = new TypeToken<PayloadWrapper<ChatSayHelloText>>() {
                }.getType();
                PayloadWrapper<ChatSayHelloText> wrapper = gson.fromJson(content, type);
                chatMsg.parseComm(wrapper, payloadTypeName);
                chatMsg.setMsgType(wrapper.getMsgType());
                ChatSayHelloText sayHello = wrapper.getPayload();
                if (sayHello != null) {
                    chatMsg.setContent(sayHello.getText());
                    chatMsg.setRemoteContent(sayHello.getText());
                    // The greeting has no fields of its own for these values. Its icon goes into
                    // the gift icon field, and its button and url go into the system fields that
                    // screens read.
                    chatMsg.setGiftIcon(sayHello.getIconUrl());
                    chatMsg.setSystemButton(sayHello.getButton());
                    chatMsg.setSystemYoYoUrl(sayHello.getUrl());
                    chatMsg.setNoticeShowContent(chatMsg.getName() + ":" + sayHello.getText());
                }
                return chatMsg;
            }
            // Both system types use the same payload shape, so they share one branch.
            case OFFICIAL:
            case SECRETARY: {
                Type type = new TypeToken<PayloadWrapper<ChatOfficial>>() {
                }.getType();
                PayloadWrapper<ChatOfficial> wrapper = gson.fromJson(content, type);
                chatMsg.parseComm(wrapper, payloadTypeName);
                chatMsg.setMsgType(wrapper.getMsgType());
                ChatOfficial official = wrapper.getPayload();
                if (official != null) {
                    chatMsg.setSystemTitle(official.getTitle());
                    chatMsg.setSystemContent(official.getContent());
                    chatMsg.setImage(official.getImgUrl());
                    chatMsg.setSystemButton(official.getButton());
                    chatMsg.setSystemYoYoUrl(official.getUrl());
                    chatMsg.setContent(official.getContent());
                    chatMsg.setRemoteContent(official.getContent());
                    // Unlike user messages, the notice text is the bare content with no
                    // sender-name prefix.
                    chatMsg.setNoticeShowContent(official.getContent());
                }
                return chatMsg;
            }
            default:
                // Any other payload type gives null, so callers must check the result.
                return null;
        }
    }
}
