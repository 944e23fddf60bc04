/*
 * Drives private chat between the app, signed in through Chats.signIn, and a Peer logged in as the
 * other party outside the app. The app sends through Chats.send, and the test reads what reached
 * the peer with peer.next. In the other direction, peer.say and peer.show push messages that the
 * app must count, notify or display. Each test keeps its peer in a field so end can close it after
 * Chats.end has wound down the screen.
 */
package os.imlive.floating.ui.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import os.imlive.floating.Screen;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.me.setting.activity.AccountSafeActivity;
import os.imlive.floating.ui.msg.activity.ChatImageActivity;
import os.imlive.floating.ui.widget.dialog.CommDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 34, private chat: sending, receiving, images, gifts, and the rules sending rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChatTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own Screen and its own
     * peer field.
     */
    private final Screen screen = new Screen();
    private Peer peer;

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @After
    public void end() throws Exception {
        // Chats.end runs before the peer is closed, and the peer is closed only if the test got as
        // far as logging it in.
        Chats.end(screen);
        if (peer != null) {
            peer.close();
        }
    }

    @Test
    public void aTextSentFromTheUserPageIsShownAndDeliveredToThePeer() throws Exception {
        peer = Peer.login("13800000001");
        // Straight after sign-in: the sign-in keeps the account's bound phone.
        Chats.signIn(screen, "13800000002", false);
        Chats.openFromUserPage(screen, 10001);

        Chats.send(screen, "晚上好，小鹿");

        // Waits up to 5 seconds for the next message the peer receives; null means nothing
        // arrived.
        JsonObject got = peer.next(5000);
        assertNotNull("nothing reached the peer", got);
        assertEquals("USER_TEXT", got.get("payloadType").getAsString());
        assertEquals("晚上好，小鹿", got.getAsJsonObject("payload").get("text").getAsString());
        // The message must carry the sender's uid, 10002.
        assertEquals(10002, got.getAsJsonObject("user").get("uid").getAsLong());
        assertTrue(screen.texts(), screen.texts().contains("msg_text_tv: 晚上好，小鹿"));
        // The message counts as sent only once its progress bar is hidden, within 3 seconds.
        assertTrue("still shown as sending", screen.settleUntil(() -> !screen.find("progressbar").isShown(), 3000));
    }

    @Test
    public void aMessageReceivedOutsideTheChatIsCountedNotifiedAndKeptForTheChat() throws Exception {
        peer = Peer.login("13800000001");
        Chats.signIn(screen, "13800000004", false);

        peer.say(10004, "今晚八点开播哦");
        // The message arrives while no chat is open, so the unread badge must reach 1.
        assertTrue(screen.settleUntil(() -> Chats.badge(screen).equals("1"), 5000));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is filed under the sender's uid, 10001. Its text joins the sender's
        // nickname and the message with a colon.
        Notification notification = shadowOf(notifications).getNotification(10001);
        assertNotNull(notification);
        assertEquals("小鹿:今晚八点开播哦", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Chats.openFromUserPage(screen, 10001);
        // Opening the chat afterwards must show the message kept from before.
        assertTrue(screen.settleUntil(() -> screen.texts().contains("msg_text_tv: 今晚八点开播哦"), 3000));
    }

    @Test
    public void anImageFromThePeerOpensFullScreen() throws Exception {
        peer = Peer.login("13800000001");
        Chats.signIn(screen, "13800000002", true);
        Chats.openFromUserPage(screen, 10001);
        // The image is served by the test backend itself, and the full-screen page must receive
        // exactly this URL.
        String url = Screen.backend().baseUrl() + "/files/1/photo.jpg";

        peer.show(10002, url);
        assertTrue(screen.settleUntil(() -> screen.find("chat_img") != null && screen.find("chat_img").isShown(), 5000));
        screen.click("chat_img");

        assertTrue(screen.top() instanceof ChatImageActivity);
        assertEquals(url, screen.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aGiftSentInTheChatIsChargedAndReachesThePeer() throws Exception {
        peer = Peer.login("13800000001");
        Chats.signIn(screen, "13800000002", true);
        Chats.openFromUserPage(screen, 10001);

        screen.click("send_gift_img");
        // The main looper is idled for 300 ms after the click, then the test waits for the gift
        // dialog and a nonzero balance before reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(screen.settleUntil(() -> screen.dialog() instanceof SendGiftDialog && diamonds(screen) > 0, 5000));
        long before = diamonds(screen);
        screen.click("send_tv");

        JsonObject got = peer.next(5000);
        assertNotNull("no gift reached the peer", got);
        assertEquals("送你玫瑰x1", got.getAsJsonObject("payload").get("title").getAsString());
        // Sending one rose must take exactly one diamond, so a balance of 50 before must read 49
        // after.
        assertEquals(before - 1, diamonds(screen));
        // Back closes the gift dialog so the chat's gift line can be read.
        screen.back();
        assertTrue(screen.texts(), screen.texts().contains("gift_name_tv: 你送出一个[玫瑰]"));
    }

    private static long diamonds(Screen screen) {
        // Prefixing 0 makes an empty label parse as 0 instead of throwing; "" gives 0, and "123"
        // gives 0123, which is 123.
        return Long.parseLong("0" + ((TextView) screen.find("gift_tv_diamond")).getText());
    }

    @Test
    public void withNoBoundPhoneOnRecordSendingAsksToBindOneAndSendsNothing() throws Exception {
        peer = Peer.login("13800000004");
        Chats.signIn(screen, "13800000003", false);
        // An account with no phone on record, as one signed in by WeChat has.
        UserInfoSharedPreferences.setAppInfoBoolean(RuntimeEnvironment.getApplication(), UserInfoSharedPreferences.BIND_PHONE, false);
        // The flag is cleared after sign-in and before the chat is opened.
        Chats.openFromUserPage(screen, 10004);

        Chats.send(screen, "你好");
        assertTrue(screen.texts(), screen.texts().contains("私聊前请先绑定手机号"));
        screen.click("立即绑定");

        assertTrue(screen.top() instanceof AccountSafeActivity);
        // Nothing may reach the peer within a second.
        assertNull(peer.next(1000));
    }

    @Test
    public void whenTheBalanceCannotPayForAMessageTheRechargeDialogOpensAndNothingIsSent() throws Exception {
        peer = Peer.login("13800000004");
        Chats.signIn(screen, "13800000003", true);
        Chats.openFromUserPage(screen, 10004);

        // Sends numbered messages until the recharge dialog appears, at most 20. tries++ in the
        // text numbers them 在吗 0, 在吗 1 and so on, and each pass waits up to a second for the
        // dialog.
        int tries = 0;
        while (recharge(screen) == null && tries < 20) {
            Chats.send(screen, "在吗 " + tries++);
            if (screen.dialog() instanceof CommDialog) {
                screen.click("发送"); // past the price, told the first time
            }
            screen.settleUntil(() -> recharge(screen) != null, 1000);
        }

        // The last message sent is the one the balance could not pay for, so only the first tries
        // - 1 messages reach the peer, in order. For example, with the dialog after the fourth
        // send, messages 0 to 2 arrive and then nothing does.
        assertNotNull(recharge(screen));
        for (int i = 0; i < tries - 1; i++) {
            assertEquals("在吗 " + i, peer.next(3000).getAsJsonObject("payload").get("text").getAsString());
        }
        assertNull(peer.next(1000));
    }

    private static Object recharge(Screen screen) {
        // Finds the recharge dialog by its tag among the chat fragment's child fragments; returns
        // null while it has not opened.
        return Chats.chat(screen).getChildFragmentManager().findFragmentByTag("rechargeDialog");
    }

    @Test
    public void aMessageFromAnotherUserIsNotShownInTheOpenChat() throws Exception {
        peer = Peer.login("13800000001");
        try (Peer other = Peer.login("13800000004")) {
            Chats.signIn(screen, "13800000002", true);
            Chats.openFromUserPage(screen, 10001);

            // The other user's message is sent first, so it has had as long as the peer's message
            // to show before the check.
            other.say(10002, "我是大壮");
            peer.say(10002, "我是小鹿");
            assertTrue(screen.settleUntil(() -> screen.texts().contains("我是小鹿"), 5000));

            assertFalse(screen.texts(), screen.texts().contains("我是大壮"));
            // Kept for its own conversation: the main screen counts it once it is back on top.
            while (!(screen.top() instanceof os.imlive.floating.ui.MainActivity)) {
                screen.back();
            }
            // Back on the main screen, the kept message is the only unread one, so the badge reads
            // 1.
            assertTrue(screen.settleUntil(() -> Chats.badge(screen).equals("1"), 5000));
        }
    }
}
