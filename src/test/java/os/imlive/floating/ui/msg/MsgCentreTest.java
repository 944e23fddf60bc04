/*
 * Robolectric tests of the message centre against the backend from Screen.backend(). Each test
 * logs a second user in as a Peer on the IM broker, signs the app in as another user and opens the
 * Messages tab. The peer then sends a private text, or publishes a server-shaped SYS message
 * straight onto the app user's receive topic. Each test polls Chats.rows until the expected "id:
 * text" line appears, taps through and checks which activity is on top.
 */
package os.imlive.floating.ui.msg;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import os.imlive.floating.Screen;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.msg.activity.ChatNewActivity;
import os.imlive.floating.ui.msg.activity.MsgListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 35, the message centre: the Messages tab's conversations, the strangers' and the secretary's lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MsgCentreTest {

    private final Screen screen = new Screen();
    /**
     * Stays null if Peer.login fails, which is why end() checks it before closing.
     */
    private Peer peer;

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @After
    public void end() throws Exception {
        // The app side ends first: Chats.end finishes every activity newest first and quits the IM
        // client, and only then is the peer's broker connection dropped.
        Chats.end(screen);
        if (peer != null) {
            peer.close();
        }
    }

    @Test
    public void theMessagesTabListsAConversationWithItsUnreadCountAndOpensIt() throws Exception {
        peer = Peer.login("13800000001");
        Chats.signIn(screen, "13800000004", false);
        screen.click("lly_msg");

        // The peer publishes to uid 10004, the account the app just signed in as, so the text
        // arrives as an incoming private message.
        peer.say(10004, "记得来看直播");
        // settleUntil keeps the UI running until a tv_unread row of 1 appears or 5000 ms pass, and
        // returns whether it appeared; the rows dump is the failure message.
        assertTrue(Chats.rows(screen), screen.settleUntil(() -> Chats.rows(screen).contains("tv_unread: 1"), 5000));
        // The centre's title carries the unread total in brackets, so one unread message gives
        // 消息(1).
        assertTrue(Chats.rows(screen), Chats.rows(screen).contains("title_tv: 消息(1)"));
        assertTrue(Chats.rows(screen), Chats.rows(screen).contains("tv_content: 记得来看直播"));

        Chats.clickRow(screen, "小鹿");
        assertTrue(screen.top() instanceof ChatNewActivity);
        assertTrue(screen.settleUntil(() -> screen.texts().contains("msg_text_tv: 记得来看直播"), 3000));
        screen.back();
        // Once the chat has been read and closed, the title loses its count and must be the tab's
        // first text, and no tv_unread row may remain.
        assertTrue(Chats.rows(screen), screen.settleUntil(() -> Chats.rows(screen).startsWith("title_tv: 消息\n")
                && !Chats.rows(screen).contains("tv_unread"), 3000));
        assertEquals("", Chats.badge(screen));
    }

    @Test
    public void messagesFromUsersNotFollowedGatherInTheStrangersListWhichOpensTheChat() throws Exception {
        peer = Peer.login("13800000003");
        Chats.signIn(screen, "13800000001", false);
        screen.click("lly_msg");

        // The sender is expected only in the strangers' row, as name:text, and not as a
        // conversation of its own, as the next assertions check.
        peer.say(10001, "主播你好");
        assertTrue(Chats.rows(screen), screen.settleUntil(() -> Chats.rows(screen).contains("tv_unfollow_content: 糖糖:主播你好"), 5000));
        assertTrue(Chats.rows(screen), Chats.rows(screen).contains("tv_unfollow_count: 1"));
        assertFalse(Chats.rows(screen), Chats.rows(screen).contains("tv_name: 糖糖"));

        // With the main screen no longer on top, Chats.centre falls back to the whole window, so
        // rows now reads the strangers' list.
        screen.click("ll_unfollow");
        assertTrue(screen.top() instanceof MsgListActivity);
        assertTrue(screen.settleUntil(() -> Chats.rows(screen).contains("tv_name: 糖糖"), 3000));
        Chats.clickRow(screen, "糖糖");
        assertTrue(screen.top() instanceof ChatNewActivity);
        assertTrue(screen.settleUntil(() -> screen.texts().contains("msg_text_tv: 主播你好"), 3000));
    }

    @Test
    public void aSecretaryNoticeIsListedUncountedAndOpensTheUserItIsAbout() throws Exception {
        peer = Peer.login("13800000001");
        Chats.signIn(screen, "13800000002", false);
        screen.click("lly_msg");

        // A SYS envelope of type SECRETARY goes straight onto the app user's receive topic; its
        // user object names the account the notice is about, and its time is the current clock.
        peer.asServer("popo/chat/recv/10002", "{\"action\":\"SYS\",\"data\":{\"payloadType\":\"SECRETARY\",\"msgId\":900001,"
                + "\"time\":" + System.currentTimeMillis() + ",\"user\":{\"uid\":10001,\"name\":\"小鹿\"},"
                + "\"payload\":{\"title\":\"新的关注\",\"content\":\"小鹿关注了你\"}}}");
        assertTrue(Chats.rows(screen), screen.settleUntil(() -> Chats.rows(screen).contains("tv_name: 小秘书"), 5000));
        assertTrue(Chats.rows(screen), Chats.rows(screen).contains("tv_content: 小鹿关注了你"));
        // The notice must not raise the unread badge.
        assertEquals("", Chats.badge(screen));

        Chats.clickRow(screen, "小秘书");
        assertTrue(screen.top() instanceof MsgListActivity);
        assertTrue(screen.settleUntil(() -> Chats.rows(screen).contains("tv_title: 新的关注"), 3000));
        Chats.clickRow(screen, "小鹿关注了你");
        assertTrue(screen.top() instanceof UserInfoActivity);
        assertEquals(10001, screen.top().getIntent().getLongExtra("uid", 0));
    }

    @Test
    public void anOfficialNoticeOpensItsLinkFromItsTextAndOneWithAPictureShowsItsDay() throws Exception {
        peer = Peer.login("13800000001");
        Chats.signIn(screen, "13800000003", false);
        screen.click("lly_msg");

        peer.asServer("popo/chat/recv/10003", "{\"action\":\"SYS\",\"data\":{\"payloadType\":\"OFFICIAL\",\"msgId\":900002,"
                + "\"time\":" + System.currentTimeMillis() + ",\"payload\":{\"title\":\"活动\",\"content\":\"来看小鹿的主页\",\"url\":\"popolive://user?tid=10001\"}}}");
        assertTrue(Chats.rows(screen), screen.settleUntil(() -> Chats.rows(screen).contains("来看小鹿的主页"), 5000));
        Chats.clickRow(screen, "来看小鹿的主页");
        assertTrue(screen.settleUntil(() -> screen.texts().contains("msg_text_tv: 来看小鹿的主页"), 3000));

        // The time is read once, so the expected label is built from exactly the instant the
        // message carries; the pattern gives a two-digit month, an unpadded day and a 24-hour time
        // in the JVM's default zone.
        long time = System.currentTimeMillis();
        peer.asServer("popo/chat/recv/10003", "{\"action\":\"SYS\",\"data\":{\"payloadType\":\"OFFICIAL\",\"msgId\":900003,"
                + "\"time\":" + time + ",\"payload\":{\"title\":\"海报\",\"content\":\"新活动\",\"imgUrl\":\"/files/poster.png\"}}}");
        String shown = "system_time_tv: " + new SimpleDateFormat("MM月d日 HH:mm").format(new Date(time));
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.texts().contains(shown), 5000));

        // Tapping the earlier notice's text follows its url and lands on the user page whose uid
        // is the link's tid.
        screen.click("来看小鹿的主页");
        assertTrue(screen.texts(), screen.top() instanceof UserInfoActivity);
        assertEquals(10001, screen.top().getIntent().getLongExtra("uid", 0));
    }
}
