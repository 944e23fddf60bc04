/*
 * Subscribes to and unsubscribes from three groups of IM topics: the app-wide broadcast, the
 * current user's chat receive and kick topics, and a live room's broadcast and per-user unicast
 * topics. Each sub method builds its Subscription array, stores it in a static field and passes it
 * to the IM service. The no-argument unsub methods send that stored array back and clear the field
 * only when the call does not throw. Every subscription uses at-most-once QoS, and failures are
 * logged rather than rethrown.
 */
package os.imlive.floating.data.im.topic;

import com.wheat.im.api.IMService;
import com.wheat.im.mqtt.QoS;
import com.wheat.im.mqtt.Subscription;
import com.wheat.im.mqtt.protocol.topic.Topic;

import os.imlive.floating.data.im.topic.chat.ChatKickTopic;
import os.imlive.floating.data.im.topic.chat.ChatRecvTopic;
import os.imlive.floating.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.floating.data.im.topic.live.LiveUnicastTopic;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.util.LogUtil;

public class TopicSubscriber {
    public static final String TAG = "TopicSubscriber";

    /**
     * Holds the last arrays passed to generalSubscribe; null means nothing is stored, which the
     * no-argument unsub methods treat as nothing to undo.
     */
    public static Subscription[] sAppSubs;
    public static Subscription[] sChatSubs;
    public static Subscription[] sLiveSubs;

    public static void subAppTopic() {
        GlobalTopic globalTopic = new GlobalTopic();
        Subscription bcast = new Subscription(globalTopic, QoS.AT_MOST_ONCE);

        // The array is stored before subscribing, so it is kept even if the subscribe call throws,
        // and a later unsubAppTopic still sends it.
        sAppSubs = new Subscription[] {bcast};

        try {
            IMService.getInstance().generalSubscribe(sAppSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public static void subChatTopic() {
        // Both chat topics are keyed by the signed-in user's uid, e.g. uid 42 gives
        // popo/chat/recv/42 and popo/chat/kick/42.
        long uid = UserManager.getInstance().getUser().getUid();

        Topic recvTopic = new ChatRecvTopic(uid);
        Subscription recv = new Subscription(recvTopic, QoS.AT_MOST_ONCE);

        Topic kickTopic = new ChatKickTopic(uid);
        Subscription kick = new Subscription(kickTopic, QoS.AT_MOST_ONCE);

        sChatSubs = new Subscription[] {recv, kick};

        try {
            IMService.getInstance().generalSubscribe(sChatSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public static void subLiveTopic(long anchorUid) {
        long uid = UserManager.getInstance().getUser().getUid();

        Topic lbcTopic = new LiveBroadcastTopic(anchorUid);
        Subscription lbc = new Subscription(lbcTopic, QoS.AT_MOST_ONCE);

        // The unicast topic pairs the anchor with the current user: anchor 7 and uid 42 give
        // popo/live/7/ucast/42.
        Topic luTopic = new LiveUnicastTopic(uid, anchorUid);
        Subscription lu = new Subscription(luTopic, QoS.AT_MOST_ONCE);

        sLiveSubs = new Subscription[] {lbc, lu};

        try {
            IMService.getInstance().generalSubscribe(sLiveSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public static void unsubAppTopic() {
        if (sAppSubs == null) {
            return;
        }

        try {
            IMService.getInstance().generalUnsubscribe(sAppSubs);
            // The field is cleared only after a successful call, so a failed unsubscribe leaves
            // the array in place for another attempt.
            sAppSubs = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public static void unsubChatTopic() {
        if (sChatSubs == null) {
            return;
        }

        try {
            IMService.getInstance().generalUnsubscribe(sChatSubs);
            sChatSubs = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Rebuilds the two live subscriptions from anchorUid and the current user instead of reading
     * sLiveSubs, and leaves that field unchanged; it does nothing when no user is signed in.
     */
    public static void unsubLiveTopic(long anchorUid) {
        User user = UserManager.getInstance().getUser();

        if (user == null) {
            return;
        }

        long uid = user.getUid();

        Topic lbcTopic = new LiveBroadcastTopic(anchorUid);
        Subscription lbc = new Subscription(lbcTopic, QoS.AT_MOST_ONCE);

        Topic luTopic = new LiveUnicastTopic(uid, anchorUid);
        Subscription lu = new Subscription(luTopic, QoS.AT_MOST_ONCE);

        Subscription[] subs = new Subscription[] {lbc, lu};

        try {
            IMService.getInstance().generalUnsubscribe(subs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    public static void unsubLiveTopic() {
        if (sLiveSubs == null) {
            return;
        }

        try {
            IMService.getInstance().generalUnsubscribe(sLiveSubs);
            sLiveSubs = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
