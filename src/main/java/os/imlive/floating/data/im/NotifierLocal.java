/*
 * Takes a parsed chat message and acknowledges it on the user's ChatAckTopic. It drops the message
 * if its non-zero msgId is already stored. Otherwise it stores the message, updates the
 * conversation and posts a ChatMessageEvent. The payload type picks one of three paths: user
 * messages, official messages, or secretary messages. Application flags decide whether the
 * matching chat screen is open. sendNotification builds the system notification, using a channel
 * on Android 8.0 and later.
 */
package os.imlive.floating.data.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Random;

import k.d0.a.n.d_2;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.db.message.MessageDao;
import os.imlive.floating.data.db.message.RemoteMessageDao;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.topic.chat.ChatAckTopic;
import os.imlive.floating.data.model.MsgNotifyData;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.ChatMessageEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.data.repository.UserAppConfigSharedPreferences;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.GsonTools;

import org.greenrobot.eventbus.EventBus;

public class NotifierLocal {

    /**
     * The channel ID must stay stable. On Android 8.0+ a new ID creates a separate channel, and
     * the app cannot change the importance of an existing one.
     */
    public static final String id = "private_message"; // 通道的ID
    public static final String name = "私信消息"; // 通道的名字
    
    
    /**
     * A tap opens MainActivity carrying the payload type under "messageInfo" and the system URL
     * under "popoUrl".
     */
    public static Intent buildIntent(YoYoChatMsg chatMsg){
        // 点击通知跳转页面
        Intent intent = new Intent(FloatingApplication.getInstance(), MainActivity.class);
        intent.putExtra("messageInfo",chatMsg.getPayLoadType());
        intent.putExtra("popoUrl", chatMsg.getSystemYoYoUrl());
        return intent;
    }
    
    public static void notify(YoYoChatMsg chatMsg) {

        // The payload type must be non-null, since it is compared with equals below.
        final String payloadType = chatMsg.getPayLoadType();
        System.out.println("收到消息类型----"+payloadType);

        // 发送消息回执
        long uid = UserManager.getInstance().getUser().getUid();
        ChatAckTopic topic = new ChatAckTopic(uid);
        MsgNotifyData data1 = new MsgNotifyData();
        data1.setMsgId(chatMsg.getMsgId());
        if (!TextUtils.isEmpty(chatMsg.getMsgType())) {
            data1.setMsgType(chatMsg.getMsgType());
        }
        IMClient.send(topic, GsonTools.toJson(data1));

        // 通过msgId判断当前消息是否存在，若存在则不做处理
        if (MessageDao.isExistMessage(chatMsg.getMsgId()) && chatMsg.getMsgId() != 0){
            System.out.println("该消息已存在----");
            return;
        }

        if (payloadType.equals(PayloadType.USER_TEXT.toString())
                || payloadType.equals(PayloadType.USER_IMG.toString())
                || payloadType.equals(PayloadType.USER_GIFT.toString())
                || payloadType.equals(PayloadType.USER_TEXT_LINK.toString())
        ) {

            // 同一人正在聊天
            if (FloatingApplication.getInstance().isChat && FloatingApplication.getInstance().chatUid == chatMsg.getUid()) {
                MessageDao.insertMessage(chatMsg);
                RemoteMessageDao.checkChattingMessageByUidFrom(chatMsg,false);
                // 更新聊天页面
                EventBus.getDefault().post(new ChatMessageEvent(chatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));

            } else {
                // 同一人不在聊天，但需要保存消息
                MessageDao.insertMessage(chatMsg);
                // Passes true, unlike the in-chat path, and posts an OUT_CHAT event for list
                // screens.
                RemoteMessageDao.checkChattingMessageByUidFrom(chatMsg,true);
                // 未聊天的消息通知
                EventBus.getDefault().post(new ChatMessageEvent(chatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT));

                // 是否允许发消息通知
                if (DateUtil.checkTimeSecond(chatMsg.getTime(), 60)) {
                    return;
                }

                // PRIVATE_NOTICE defaults to true. sendNotification also checks MESSAGE_NOTICE, so
                // both switches and d_2.L must pass for a notification to appear.
                if (UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.PRIVATE_NOTICE, true)) {
                    if (d_2.L(FloatingApplication.getInstance().getApplicationContext())) {
                        sendNotification(chatMsg);
                    }
                }
            }
        } else if (payloadType.equals(PayloadType.OFFICIAL.toString())) {

            // 官方消息，不发通知
            // 1在会话页面收到 则更新页面
            if (FloatingApplication.getInstance().isChatSystem) {
                MessageDao.insertMessage(chatMsg);
                RemoteMessageDao.checkSystemMessage(chatMsg,false);
                // 更新聊天页面
                EventBus.getDefault().post(new ChatMessageEvent(chatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));

            }
            // 2不在会话页面收到
            else {
                MessageDao.insertMessage(chatMsg);
                RemoteMessageDao.checkSystemMessage(chatMsg,true);
                EventBus.getDefault().post(new ChatMessageEvent(chatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT));

                if (DateUtil.checkTimeSecond(chatMsg.getTime(), 60)) {
                    return;
                }
            }
        } else if (payloadType.equals(PayloadType.SECRETARY.toString())) {

            // 小秘书消息保存在会话列表，不计未读
            chatMsg.setUnreadCount(0);
            MessageDao.insertMessage(chatMsg);
            RemoteMessageDao.checkSecretaryMessage(chatMsg);
            EventBus.getDefault().post(new ChatMessageEvent(chatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT));

            // Secretary messages skip the PRIVATE_NOTICE and time checks. Only d_2.L and
            // MESSAGE_NOTICE gate their notification.
            if (d_2.L(FloatingApplication.getInstance().getApplicationContext())) {
                sendNotification(chatMsg);
            }
        }
    }

    /**
     * 发送消息通知
     */
    public static void sendNotification(YoYoChatMsg chatMsg) {

        // MESSAGE_NOTICE defaults to true when the preference was never written.
        if (!UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true)) {
            return;
        }

        // 通知管理器
        NotificationManager notificationManager = (NotificationManager) FloatingApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // 跳转的链接
        Intent intent = buildIntent(chatMsg);

        Random rand = new Random();
        // A random request code keeps PendingIntents separate. Equal codes with equal intents
        // would resolve to one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the extras
        // of earlier notifications.
        int requestCode = rand.nextInt();

        PendingIntent pendingIntent = PendingIntent.getActivity(FloatingApplication.getInstance(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = null;

        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(FloatingApplication.getInstance().getString(R.string.app_name));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0以上 notice处理
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

            // Creating a channel whose ID already exists does not reset user-changed settings, so
            // this is repeated on every notification.
            notificationManager.createNotificationChannel(notificationChannel);

            builder = new Notification.Builder(FloatingApplication.getInstance(), id);
            builder.setContentTitle(titleBuilder);
            // A fixed fallback text is shown when the message has no notice content.
            builder.setContentText(chatMsg.getNoticeShowContent() != null ? chatMsg.getNoticeShowContent() : "有一条新消息");
            builder.setSmallIcon(R.mipmap.app_round_icon);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());

            builder.setContentIntent(pendingIntent);
        } else {
            // Before Android 8.0 there are no channels, so sound and vibration are set on the
            // builder itself.
            builder = new Notification.Builder(FloatingApplication.getInstance());
            builder.setContentTitle(titleBuilder);
            builder.setContentText(chatMsg.getNoticeShowContent() != null ? chatMsg.getNoticeShowContent() : "有一条新消息");

            builder.setSmallIcon(R.mipmap.app_round_icon);

            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);

            builder.setSound(Uri.parse("android.resource://" + FloatingApplication.getInstance().getPackageName() + "/" + R.raw.message));

            builder.setSound(Uri.parse("android.resource://" + FloatingApplication.getInstance().getPackageName() + "/" + R.raw.message));
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        Notification notification = builder.build();

        // 私信按发送者区分通知，其余类型使用固定ID
        int notifityId;
        String payloadType = chatMsg.getPayLoadType();
        if (payloadType.equals(PayloadType.USER_TEXT_LINK.toString())
                || payloadType.equals(PayloadType.USER_TEXT.toString())
                || payloadType.equals(PayloadType.USER_IMG.toString())
                || payloadType.equals(PayloadType.USER_GIFT.toString())) {
            // Each private-message sender gets its own ID, taken from the low 32 bits of the uid,
            // so a newer notification from the same sender replaces the older one. For example,
            // uid 10001 gives ID 10001.
            notifityId = (int) chatMsg.getUid();
        } else if (payloadType.equals(PayloadType.OFFICIAL.toString())) {
            // Official messages share ID 5 and every other type shares ID 2, so each group shows
            // only its latest notification.
            notifityId = 5;
        } else {
            notifityId = 2;
        }
        notificationManager.notify(notifityId, notification);
    }
}
