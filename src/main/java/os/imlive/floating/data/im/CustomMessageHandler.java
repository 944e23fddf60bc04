/*
 * Routes each incoming IM message by its JSON content. A non-empty clientId becomes a KickEvent.
 * Otherwise the "action" and "data.payloadType" strings choose a path. LIVE messages go to
 * LiveMessageParserTool. Three CHAT payload types are decoded here with Gson, acknowledged on the
 * user's ChatAckTopic, and announced as SystemNotifyEvent. Other CHAT payloads and all SYS
 * payloads go through ChatMessageParserTool and NotifierLocal.notify, which acknowledges and
 * stores them.
 */
package os.imlive.floating.data.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wheat.im.api.ReceiveMessageListener;
import com.wheat.im.api.events.biz.InstantMessage;

import java.lang.reflect.Type;

import org.json.JSONObject;

import os.imlive.floating.data.im.parser.ActionType;
import os.imlive.floating.data.im.parser.ChatMessageParserTool;
import os.imlive.floating.data.im.parser.LiveMessageParserTool;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.floating.data.im.payload.chat.ChatReturnPackage;
import os.imlive.floating.data.im.payload.chat.ChatSayHelloText;
import os.imlive.floating.data.im.payload.live.LiveBlindBox;
import os.imlive.floating.data.im.topic.chat.ChatAckTopic;
import os.imlive.floating.data.model.MsgNotifyData;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.KickEvent;
import os.imlive.floating.data.model.event.SystemNotifyEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class CustomMessageHandler implements ReceiveMessageListener {

    public String TAG = "CustomMessageHandler";
    @Override
    public void receiveMessage(InstantMessage message) {
        if (message == null) {
            return;
        }

        // A null or empty data string is logged and dropped before any JSON parsing, so no
        // acknowledgement is sent for it.
        String data = message.getData();
        if (TextUtils.isEmpty(data)) {
            LogUtil.d(TAG, "message data is empty");
            return;
        }
        LogUtil.d("CustomMessageHandler", message.getData());
        try {
            JSONObject jsonObject = new JSONObject(data);
            // clientId is checked before action: any message with a non-empty clientId is treated
            // only as a kick, even if it also has an action.
            String clientId = jsonObject.optString("clientId", "");
            if (!TextUtils.isEmpty(clientId)) {
                EventBus.getDefault().post(new KickEvent(clientId));
                return;
            }
            // optString returns an empty string when "action" is absent, so a missing key and an
            // empty value both end here.
            String actionName = jsonObject.optString("action");
            if (TextUtils.isEmpty(actionName)) {
                LogUtil.d(TAG, "actionName is empty");
                return;
            }

            // valueOf throws IllegalArgumentException for a name that is not a constant. The catch
            // block at the end swallows it, so unknown actions and unknown or missing payload
            // types are dropped silently.
            ActionType at = ActionType.valueOf(actionName);
            // getJSONObject throws when "data" is absent or is not an object. That also ends in
            // the catch block.
            JSONObject dataObj = jsonObject.getJSONObject("data");
            String payloadType = dataObj.optString("payloadType");
            PayloadType pt = PayloadType.valueOf(payloadType);
            if (at.equals(ActionType.LIVE)) {
                LiveMessageParserTool.parseLiveMessage(dataObj, pt);
            } else if (at.equals(ActionType.CHAT)){
                // These three payload types are handled inline rather than by
                // ChatMessageParserTool. The TypeToken keeps the generic payload type that erasure
                // would otherwise lose when Gson fills PayloadWrapper.
                if (pt.equals(PayloadType.RECOMMENDED_ANCHOR)) {
                    Type recommendAnchorType = new TypeToken<PayloadWrapper<ChatRecommendAnchor>>() {
                    }.getType();
                    Gson gson = new Gson();
                    PayloadWrapper<ChatRecommendAnchor> wrapper = gson.fromJson(dataObj.toString(), recommendAnchorType);
                    ChatRecommendAnchor recommendAnchor = wrapper.getPayload();
                    // The acknowledgement and the event are both skipped when the payload
                    // deserialises to null.
                    if (recommendAnchor != null) {
                        long uid = UserManager.getInstance().getUser().getUid();
                        ChatAckTopic topic = new ChatAckTopic(uid);
                        MsgNotifyData data1 = new MsgNotifyData();
                        data1.setMsgId(wrapper.getMsgId());
                        // msgType is copied only when non-empty, so an empty type is left unset in
                        // the acknowledgement.
                        if (!TextUtils.isEmpty(wrapper.getMsgType())) {
                            data1.setMsgType(wrapper.getMsgType());
                        }

                        IMClient.send(topic, GsonTools.toJson(data1));
                        EventBus.getDefault().post(new SystemNotifyEvent(recommendAnchor, SystemNotifyEvent.SYSTEM_RECOMMEND_ANCHOR));
                    }
                } else if (pt.equals(PayloadType.RETURN_TO_USERS)) {
                    // Follows the same pattern as the recommended-anchor branch. Only the payload
                    // class and the event constant differ.
                    Type recommendAnchorType = new TypeToken<PayloadWrapper<ChatReturnPackage>>() {
                    }.getType();
                    Gson gson = new Gson();
                    PayloadWrapper<ChatReturnPackage> wrapper = gson.fromJson(dataObj.toString(), recommendAnchorType);
                    ChatReturnPackage returnPackage = wrapper.getPayload();
                    if (returnPackage != null) {
                        long uid = UserManager.getInstance().getUser().getUid();
                        ChatAckTopic topic = new ChatAckTopic(uid);
                        MsgNotifyData data1 = new MsgNotifyData();
                        data1.setMsgId(wrapper.getMsgId());
                        if (!TextUtils.isEmpty(wrapper.getMsgType())) {
                            data1.setMsgType(wrapper.getMsgType());
                        }
                        IMClient.send(topic, GsonTools.toJson(data1));
                        EventBus.getDefault().post(new SystemNotifyEvent(returnPackage, SystemNotifyEvent.SYSTEM_RETURN_PACKAGE));
                    }
                } else if (pt.equals(PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX)) {
                    Type anchorTaskBlindBoxType = new TypeToken<PayloadWrapper<LiveBlindBox>>() {
                    }.getType();
                    Gson gson = new Gson();
                    PayloadWrapper<LiveBlindBox> wrapper = gson.fromJson(dataObj.toString(), anchorTaskBlindBoxType);
                    LiveBlindBox liveBlindBox = wrapper.getPayload();

                    // Unlike the two branches above, the acknowledgement is sent even when the
                    // payload is null.
                    long uid = UserManager.getInstance().getUser().getUid();
                    ChatAckTopic topic = new ChatAckTopic(uid);
                    MsgNotifyData data1 = new MsgNotifyData();
                    data1.setMsgId(wrapper.getMsgId());
                    if (!TextUtils.isEmpty(wrapper.getMsgType())) {
                        data1.setMsgType(wrapper.getMsgType());
                    }
                    IMClient.send(topic, GsonTools.toJson(data1));

                    if (liveBlindBox != null) {
                        // This event carries the whole wrapper, msgId included, not just the
                        // payload.
                        EventBus.getDefault().post(new SystemNotifyEvent(wrapper, SystemNotifyEvent.SYSTEM_ANCHOR_TASK_BLIND_BOX));
                    }
                }
                else {
                    // The parser may return null, in which case nothing is stored, acknowledged or
                    // announced.
                    YoYoChatMsg chatMsg = ChatMessageParserTool.parseChatMessage(dataObj, pt, payloadType);
                    if (chatMsg != null) {
                        // 保存消息
                        NotifierLocal.notify(chatMsg);
                        // USER_TEXT_LINK is stored like any chat message and is then decoded a
                        // second time to decide on the say-hello event.
                        if (pt.equals(PayloadType.USER_TEXT_LINK)) {
                            Type sayHelloType = new TypeToken<PayloadWrapper<ChatSayHelloText>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PayloadWrapper<ChatSayHelloText> wrapper = gson.fromJson(dataObj.toString(), sayHelloType);
                            ChatSayHelloText sayHelloText = wrapper.getPayload();
                            // A missing payload or a type of 0 or 1 raises the event. For example,
                            // type 2 is stored and acknowledged but produces no say-hello event.
                            if (sayHelloText == null || sayHelloText.getType() == 0 || sayHelloText.getType() == 1) {
                                EventBus.getDefault().post(new SystemNotifyEvent(chatMsg, SystemNotifyEvent.SYSTEM_SAY_HELLO));
                            }
                        }
                    }
                }
            }else if (at.equals(ActionType.SYS)) {
                // System messages take the generic parse-and-notify path with no extra events.
                YoYoChatMsg chatMsg = ChatMessageParserTool.parseChatMessage(dataObj, pt, payloadType);
                if (chatMsg != null) {
                    // 保存消息
                    NotifierLocal.notify(chatMsg);
                }
            }

        } catch (Exception e) {
            // Any failure here drops the message after it is printed. That covers JSON errors,
            // unknown enum names and a null user or wrapper. Steps not yet reached, such as the
            // acknowledgement, do not happen.
            e.printStackTrace();
        }
    }

}
