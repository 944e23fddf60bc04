/*
 * Robolectric tests that enter a live room through Room.enter and then check how the room reacts
 * to its IM traffic and to actions taken on the server by other accounts. The actions covered are
 * chat lines, world barrage, mutes, kicks, the live ending, another viewer's card and a gift
 * priced above the balance. Chat lines are built as raw broadcast JSON and handed straight to a
 * new CustomMessageHandler, so no server round trip is involved. Other accounts act through Peer
 * calls, and any server state they change is undone in finally blocks. Each test keeps its Screen
 * in one field, which the @After hook passes to Room.close to end the activities, quit IM and
 * reset the process-wide statics.
 */
package os.imlive.floating.ui.live;

import android.view.View;
import android.view.ViewGroup;

import com.wheat.im.api.events.biz.InstantMessage;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.Screen;
import os.imlive.floating.data.im.CustomMessageHandler;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.ui.live.activity.LiveFinishActivity;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.dialog.RechargeDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The room's rules: what its IM messages do by type and room, and the balance gate. */
@RunWith(RobolectricTestRunner.class)
public class RoomMessagesTest {

    /**
     * Assigned only once Room.enter returns; JUnit makes a new instance per test, so it is null
     * when entering threw, and close then has nothing to tear down.
     */
    private Screen screen;

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @After
    public void close() {
        // Runs after failed tests too, so the next test never inherits live activities, an open IM
        // connection or a cached user.
        if (screen != null) {
            Room.close(screen);
        }
    }

    @Test
    public void aChatLineOfAnotherRoomIsIgnoredAndOneOfThisRoomIsShown() throws Exception {
        screen = Room.enter("13800000004");
        // Both lines come from the same sender, uid 10003; the first is tagged with anchor 10002
        // while the room entered is 10001's (Room.ANCHOR).
        CustomMessageHandler im = new CustomMessageHandler();
        im.receiveMessage(chat(10002, "隔壁房间的话"));
        im.receiveMessage(chat(10001, "这个房间的话"));

        // Room.shows advances the app clock in 200 ms steps, up to 40 times, so the absence check
        // below runs only after the later line has rendered.
        assertTrue(screen.texts(), Room.shows(screen, "这个房间的话"));
        assertFalse(screen.texts(), screen.texts().contains("隔壁房间的话"));
    }

    @Test
    public void aWorldBarrageRunsAcrossTheBarrageAndAMuteClosesTheChatBox() throws Exception {
        screen = Room.enter("13800000002");
        List<String> barrage = new ArrayList<>();
        // Every child added to the global barrage view is one barrage line, so its texts are
        // recorded as it arrives, before it can be removed.
        Room.fragment(screen).globalBarrage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                barrage.add(Room.textsOf(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Sent from this room's chat box (Robolectric runs each line's animation to its end within one idle).
        Room.tap(screen, "live_pub_tv");
        // The barrage switch is set before typing; the assertion below looks for the line in the
        // barrage, not on the public screen.
        screen.click("global_barrage_tv");
        screen.type("msg_live_send_edt_input", "我在这里");
        screen.click("msg_live_send_tv_send");
        assertTrue(barrage.toString(), screen.settleUntil(() -> barrage.toString().contains("阿木：我在这里"), 5000));
        screen.back();
        // Sent from another live room, it crosses this one too.
        Peer other = Peer.login("13800000004");
        // Another anchor goes live: prepare returns a stream name, /live/on starts the live with
        // it, and /main/get for uid 10004 reads back the live id that the world chat and /live/off
        // need.
        String stream = other.call("/live/prepare", "{}").getAsJsonObject("data").get("streamName").getAsString();
        other.call("/live/on", "{\"streamName\":\"" + stream + "\"}");
        long lid = other.call("/main/get", "{\"tid\":10004}").getAsJsonObject("data").getAsJsonObject("live").get("lid").getAsLong();
        try {
            other.call("/live/chat/world", "{\"lid\":" + lid + ",\"body\":\"全站广播一下\"}");
            assertTrue(screen.settleUntil(() -> barrage.toString().contains("大壮：全站广播一下"), 5000));
        } finally {
            // Ended in finally so a failed wait never leaves that live on the air for later tests.
            other.call("/live/off", "{\"lid\":" + lid + "}");
        }

        Peer anchor = Peer.login("13800000001");
        try {
            // The anchor of room 10001 mutes uid 10002, this test's viewer; the change has to
            // reach the app, which sets the forbidden flag on LivePlayActivity.
            anchor.call("/live/user/newForbid", "{\"anchorUuid\":10001,\"tid\":10002,\"onOff\":true}");
            assertTrue(screen.settleUntil(() -> ((LivePlayActivity) screen.top()).forbidden, 5000));
            Room.tap(screen, "live_pub_tv");
            // While muted, tapping the chat entry opens no input box, so its edit field cannot be
            // found.
            assertNull(screen.texts(), screen.find("msg_live_send_edt_input"));
        } finally {
            // The mute is lifted whatever happens, so other tests with this viewer can still chat.
            anchor.call("/live/user/newForbid", "{\"anchorUuid\":10001,\"tid\":10002,\"onOff\":false}");
        }
    }

    @Test
    public void aTapOnAnotherViewersLineOpensTheirCardToAtReportAndBlockThem() throws Exception {
        screen = Room.enter("13800000002");
        new CustomMessageHandler().receiveMessage(chat(10001, "糖糖来了"));
        assertTrue(screen.texts(), Room.shows(screen, "糖糖来了"));
        // Passes the room's double-tap guard before the click below.
        screen.elapse(1000);
        View line = withText(screen.top().getWindow().getDecorView(), "糖糖来了");
        // Climbs from the text view to the nearest ancestor with a click listener, which is the
        // clickable line itself.
        while (line != null && !line.hasOnClickListeners()) {
            line = (View) line.getParent();
        }
        line.performClick();
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.texts().contains("profile_tv_username: 糖糖"), 5000));

        // From the card: @ in the chat box, report, and block (the card reads the block back from the backend).
        Room.tap(screen, "profile_tv_contact");
        // The contact action puts an @mention of that user into the chat box.
        assertTrue(screen.texts(), screen.texts().contains("@糖糖"));
        screen.back();
        // manage reopens the card and its manage menu from the same line for every action, so each
        // report or block starts from a fresh menu.
        manage(line, "举报", "广告骚扰");
        assertTrue(screen.toast(), screen.settleUntil(() -> "举报成功，我们会尽快处理".equals(screen.toast()), 5000));
        manage(line, "拉黑", "sure_tv");
        // Opening the menu once more with no rows shows what the card reads back after the block.
        manage(line);
        assertTrue(screen.texts(), screen.texts().contains("取消拉黑"));
    }

    @Test
    public void anotherViewersFollowLineOffersTheFollowButtonThatFollowsTheAnchor() throws Exception {
        Peer anchor = Peer.login("13800000004");
        String stream = anchor.call("/live/prepare", "{}").getAsJsonObject("data").get("streamName").getAsString();
        anchor.call("/live/on", "{\"streamName\":\"" + stream + "\"}");
        long lid = anchor.call("/main/get", "{\"tid\":10004}").getAsJsonObject("data").getAsJsonObject("live").get("lid").getAsLong();
        try {
            // Enters 10004's room, the live just started, instead of the default 10001.
            screen = Room.enter("13800000002", 10004);
            // A third account follows the anchor with the live id, and the room then shows that
            // follow as a line on its public screen.
            Peer.login("13800000003").call("/relation/follow", "{\"tid\":10004,\"onoff\":true,\"lid\":" + lid + "}");
            assertTrue(screen.texts(), Room.shows(screen, "关注了主播"));
            screen.elapse(1000);
            // Clicking the follow button on that other viewer's line makes this viewer, uid 10002,
            // follow the anchor; the wait checks the anchor's fans list on the server.
            screen.click("item_pub_follow_tv_follow");
            assertTrue(screen.settleUntil(() -> anchor.call("/relation/list/fans", "{\"offset\":0,\"limit\":20}").toString().contains("\"uid\":10002"), 5000));
        } finally {
            anchor.call("/live/off", "{\"lid\":" + lid + "}");
        }
    }

    /** Opens the card from the user's line on the public screen, then its manage menu, and taps the rows given. */
    private void manage(View line, String... rows) throws Exception {
        // Waits out the double-tap guard armed by the previous click.
        screen.elapse(1000);
        line.performClick();
        Room.tap(screen, "manage_tv");
        for (String row : rows) {
            Room.row(screen, row);
        }
        screen.settle(500);
    }

    @Test
    public void aViewerKickedOutByTheAnchorIsTakenOutOfTheRoom() throws Exception {
        screen = Room.enter("13800000002");
        Peer anchor = Peer.login("13800000001");
        try {
            anchor.call("/live/user/kick", "{\"anchorUuid\":10001,\"tid\":10002,\"onOff\":true}");
            // Being kicked ends the room, leaving the main screen on top.
            assertTrue(screen.texts(), screen.settleUntil(() -> screen.top() instanceof MainActivity, 5000));
        } finally {
            anchor.call("/live/user/kick", "{\"anchorUuid\":10001,\"tid\":10002,\"onOff\":false}");
        }
    }

    @Test
    public void whenTheAnchorEndsTheLiveTheViewerIsShownItsSummary() throws Exception {
        Peer anchor = Peer.login("13800000004");
        String stream = anchor.call("/live/prepare", "{}").getAsJsonObject("data").get("streamName").getAsString();
        // Here the live id is read from the /live/on answer itself (data.fullLive.live.lid) rather
        // than from /main/get.
        long lid = anchor.call("/live/on", "{\"streamName\":\"" + stream + "\",\"title\":\"唱歌给你听\"}")
                .getAsJsonObject("data").getAsJsonObject("fullLive").getAsJsonObject("live").get("lid").getAsLong();
        screen = Room.enter("13800000002", 10004);

        // The live is ended only from the anchor's side; the viewer's room has to switch to the
        // finish screen on its own.
        anchor.call("/live/off", "{\"lid\":" + lid + "}");
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.top() instanceof LiveFinishActivity, 5000));
        assertTrue(screen.texts(), screen.texts().contains("tv_live_finish_name: 大壮"));
    }

    @Test
    public void aGiftBeyondTheBalanceOpensTheRecharge() throws Exception {
        screen = Room.enter("13800000003");
        // This viewer's balance is 20 and the gift costs more, so sending opens the recharge
        // dialog instead of paying.
        Room.sendGift(screen, "跑车");
        assertTrue(screen.settleUntil(() -> ((FragmentActivity) screen.top()).getSupportFragmentManager()
                .findFragmentByTag("rechargeDialog") instanceof RechargeDialog, 5000));
        // Lets the dialog lay out before its texts are read.
        screen.elapse(600);
        assertTrue(screen.texts(), screen.texts().contains("gold_tv: 20"));
        assertTrue(screen.texts(), screen.texts().contains("charge_amount_tv: 60"));
    }

    /** The text view showing the text within the view. */
    private static View withText(View view, String text) {
        // Depth-first search that checks a view before its children and returns the first TextView
        // containing the text, or null if none does.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves need no
        // case of their own.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A room chat line as the server sends it on a room's broadcast topic. */
    private static InstantMessage chat(long anchorUid, String text) {
        // The JSON is joined without escaping, so text must not hold quotes or backslashes.
        // anchorUid picks the room the line belongs to, and System.nanoTime gives successive
        // messages different msgId values.
        return new InstantMessage("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_CHAT\",\"payload\":{\"user\":"
                + "{\"uid\":10003,\"shortId\":8003,\"name\":\"糖糖\"},\"text\":\"" + text + "\",\"iconUrl\":\"\"},\"anchorUid\":"
                + anchorUid + ",\"msgId\":" + System.nanoTime() + ",\"time\":0}}");
    }
}
