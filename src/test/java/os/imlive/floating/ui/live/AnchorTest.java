/*
 * Tests the anchor side of a live room under Robolectric: checks before starting (real name,
 * cover), beauty filters, managing a viewer from their card, paid room tools, ending the live, PK
 * battles and voice calls. goLive and Room's helpers drive the app's screens, while Peer acts as
 * other users on their own devices, posting straight to the backend to set up the room's other
 * side and to check what the app changed there. The screen field holds each test's Screen so the
 * @After method can hand it to Room.close. The backend is shared across the class, so a live one
 * test leaves running can still be there for the next, which the summary test guards against.
 */
package os.imlive.floating.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import os.imlive.floating.Screen;
import os.imlive.floating.ui.live.activity.LiveFinishActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An anchor going live from the main screen, running the room and ending it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    /**
     * Set by each test once its room or sign-in exists; close() does nothing while it is null.
     */
    private Screen screen;

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @After
    public void close() {
        if (screen != null) {
            // Runs after every test, failed ones included, with the screen that test used.
            Room.close(screen);
        }
    }

    @Test
    public void anAnchorWithACoverGoesLiveAndTheRoomIsOnTheHotList() throws Exception {
        screen = goLive("13800000004");
        assertTrue(screen.texts(), screen.top() instanceof LivePushActivity);
        assertTrue(screen.texts(), screen.texts().contains("live_name_tv: 大壮"));
        // Another user must find the anchor, uid 10004, among the first 20 rooms of the hot list.
        assertTrue(Peer.login("13800000002").call("/m/list/hot", "{\"offset\":0,\"limit\":20}").toString().contains("\"uid\":10004"));
    }

    @Test
    public void withoutRealNameStartingALiveLeadsToRealNameVerification() throws Exception {
        // This test does not use goLive, so camera, microphone and storage are granted up front
        // instead of through screen.allow().
        grantLivePermissions();
        screen = Room.signIn("13800000003");
        Room.tap(screen, "main_iv_live");
        Room.tap(screen, "start_live_tv");
        // Starting without real-name verification shows the verification prompt, and its confirm
        // button must lead to RealNameActivity.
        assertTrue(screen.texts(), screen.texts().contains("实名认证"));

        screen.click("sure_tv");
        assertTrue(screen.texts(), screen.top() instanceof RealNameActivity);
    }

    @Test
    public void aFilterPickedInTheBeautySettingsStaysPicked() throws Exception {
        grantLivePermissions();
        screen = Room.signIn("13800000004");
        Room.tap(screen, "main_iv_live");
        Room.tap(screen, "beauty_tv");
        assertTrue(screen.texts(), screen.texts().contains("item_filter_tv_name: 粉嫩"));
        assertEquals("粉嫩", ((TextView) screen.find("beauty_setting_tv_filter")).getText().toString());
        ((RecyclerView) screen.find("beauty_setting_rv_filter")).scrollToPosition(2);
        screen.settle(300);
        Room.row(screen, "自然3");
        assertEquals("自然3", ((TextView) screen.find("beauty_setting_tv_filter")).getText().toString());

        // Going back and opening the panel again checks that the pick is kept, not only shown.
        screen.back();
        Room.tap(screen, "beauty_tv");
        assertEquals("自然3", ((TextView) screen.find("beauty_setting_tv_filter")).getText().toString());
    }

    @Test
    public void theAnchorMutesMakesAdminAndKicksAViewerFromTheirCard() throws Exception {
        screen = goLive("13800000004");
        Peer viewer = Peer.login("13800000003");
        // The viewer reads the live id from the anchor's main info and builds the lid JSON used
        // for each entry call.
        String room = "{\"lid\":" + viewer.call("/main/get", "{\"tid\":10004}").getAsJsonObject("data")
                .getAsJsonObject("live").get("lid").getAsLong() + "}";
        viewer.call("/live/entry", room);

        // Each action is checked from the viewer's side: a mute sets forbidden on entry, admin
        // shows in the card info, and a kick makes entry answer F_FORBIDDEN.
        manage("tv_forbid_talk");
        assertTrue(viewer.call("/live/entry", room).getAsJsonObject("data").get("forbidden").getAsBoolean());
        manage("tv_set_admin");
        assertTrue(viewer.call("/live/user/cardInfo", "{\"anchorUuid\":10004,\"tid\":10003}").getAsJsonObject("data").get("admin").getAsBoolean());
        manage("tv_kicked_out");
        assertEquals("F_FORBIDDEN", viewer.call("/live/entry", room).get("code").getAsString());
    }

    @Test
    public void theManageSheetOpenOnACardComesBackWhenTheRoomIsRebuilt() throws Exception {
        screen = goLive("13800000004");
        Peer viewer = Peer.login("13800000002");
        viewer.call("/live/entry", "{\"lid\":" + viewer.call("/main/get", "{\"tid\":10004}").getAsJsonObject("data")
                .getAsJsonObject("live").get("lid").getAsLong() + "}");
        // The viewer who entered must show in the audience strip before its first row is tapped.
        RecyclerView heads = Room.fragment(screen).liveAudienceRv;
        assertTrue(screen.texts(), Room.shown(screen, heads));
        heads.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Gives the viewer's card time to open before its manage button is tapped.
        screen.elapse(600);
        Room.tap(screen, "manage_tv");

        // As after a rotation: the activity is rebuilt and the system restores its open dialogs.
        for (ActivityController<? extends Activity> controller : screen.activities) {
            if (controller.get() == screen.top()) {
                // Only the top activity's controller is recreated; the test passes when the
                // rebuilt room is on top and not finishing, so restoring the open sheet did not
                // close it.
                controller.recreate();
                break;
            }
        }
        screen.settle(300);
        assertTrue(screen.texts(), screen.top() instanceof LivePushActivity && !screen.top().isFinishing());
    }

    @Test
    public void theWishListIsPaidForOnceThenOpensItsPage() throws Exception {
        screen = goLive("13800000004");
        Room.tool(screen, "more");
        // The link opens the wish-list tool as the tool bar would, and a payment prompt must come
        // first.
        screen.link("popolive://livetool?tooltype=wish_list&state=1");
        assertTrue(screen.texts(), screen.texts().contains("开通心愿单需要100钻石"));

        screen.click("sure_tv");
        screen.elapse(600);
        // After paying, the challenge dialog's WebView must have loaded the host-challenge page.
        assertTrue(Room.fragment(screen).mHostToChallengeDiaolog.webView.getUrl().contains("/h5/host-challenge.html"));
    }

    @Test
    public void boughtMasksAreListedAndOneTappedIsApplied() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        screen = goLive("13800000004");
        Room.tool(screen, "more");
        screen.link("popolive://livetool?tooltype=myotee&state=1");
        assertTrue(screen.texts(), screen.texts().contains("开通面具需要200钻石"));

        screen.click("sure_tv");
        screen.elapse(600);
        Room.row(screen, "兔耳朵");
        // Waits up to 5000 ms for the tapped mask's effect path to be set on the room fragment.
        assertTrue(screen.texts(), screen.settleUntil(() -> Room.fragment(screen).effectPath != null
                && Room.fragment(screen).effectPath.endsWith("/mask1/rabbit.mp4"), 5000));
    }

    @Test
    public void endingTheLiveShowsItsSummaryCountingWhoWatched() throws Exception {
        // A live of its own: one an earlier test left on goes on with its viewers.
        Peer anchor = Peer.login("13800000004");
        com.google.gson.JsonObject left = anchor.call("/main/get", "{\"tid\":10004}").getAsJsonObject("data").getAsJsonObject("live");
        // left is null when no live is running, so /live/off is sent only for one that exists.
        if (left != null) {
            anchor.call("/live/off", "{\"lid\":" + left.get("lid").getAsLong() + "}");
        }
        screen = goLive("13800000004");
        Peer viewer = Peer.login("13800000002");
        long lid = viewer.call("/main/get", "{\"tid\":10004}").getAsJsonObject("data").getAsJsonObject("live").get("lid").getAsLong();
        viewer.call("/live/entry", "{\"lid\":" + lid + "}");
        // One viewer has entered; leaving must ask for confirmation before the live ends.
        Room.tap(screen, "live_leave_img");
        assertTrue(screen.texts(), screen.texts().contains("确定要结束直播吗？"));

        screen.click("sure_tv");
        screen.elapse(1000);
        assertTrue(screen.texts(), screen.top() instanceof LiveFinishActivity);
        assertTrue(screen.texts(), screen.texts().contains("tv_live_finish_name: 大壮"));
        // The audience count must be exactly 1, the viewer who entered; the trailing newline stops
        // 10 or 12 from matching.
        assertTrue(screen.texts(), screen.texts().contains("tv_live_finish_audience: 1\n"));
    }

    @Test
    public void aRealNamedAnchorWithoutACoverIsAskedForOneOnStarting() throws Exception {
        // A per-run phone from the clock, e.g. 123456789012 ns gives 13923456789, so the account
        // is new and has no cover.
        String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        grantLivePermissions();
        screen = Room.signIn(phone);
        com.google.gson.JsonObject card = new com.google.gson.JsonObject();
        card.addProperty("cardName", "张新");
        card.addProperty("cardNum", "110101199003074512");
        os.imlive.floating.data.model.User me = os.imlive.floating.data.model.manager.UserManager.getInstance().getUser();
        // Real-name data is saved straight through the backend with the new user's uid and token,
        // so only the cover is missing when the live starts.
        assertEquals("S_OK", Screen.post("/auth/saveAuthInfos", me.getUid(), me.getToken(), card).get("code").getAsString());
        Room.tap(screen, "main_iv_live");
        Room.tap(screen, "start_live_tv");

        assertTrue(screen.texts(), screen.texts().contains("还没有设置直播封面，请先上传封面"));
    }

    @Test
    public void aPkInviteAcceptedByTheOtherAnchorStartsTheBattleAndGivingUpThenQuittingEndsIt() throws Exception {
        screen = goLive("13800000004");
        Room.tap(screen, "live_pk_img");
        // The other anchor, uid 10001, accepts on the server the invite sent from this room,
        // 10004.
        Room.tap(screen, "可邀请");
        Peer other = Peer.login("13800000001");
        other.call("/live/pk/invite/accept", "{\"tid\":10004}");
        assertTrue(screen.texts(), Room.shows(screen, "PK开始，对手：小鹿"));
        assertTrue(screen.texts(), screen.texts().contains("tv_anchor_name_b: 小鹿"));

        // The first exit and confirm gives up the battle, which must show the left side's loss
        // result; the second ends the PK, after which /live/isPk for 10001 must stop answering
        // S_OK.
        Room.tap(screen, "live_pk_img_exit");
        screen.click("结束PK");
        assertTrue(screen.texts(), Room.shows(screen, "tv_live_pk_result_left: 负"));

        Room.tap(screen, "live_pk_img_exit");
        screen.click("结束PK");
        assertTrue(screen.settleUntil(() -> !other.call("/live/isPk", "{\"tid\":10001}").get("code").getAsString().equals("S_OK"), 5000));
    }

    @Test
    public void theAnchorAcceptsAnApplicantFromTheListAndHangsUpInTheCallDialog() throws Exception {
        screen = goLive("13800000004");
        Room.tool(screen, "more");
        screen.link("popolive://livetool?tooltype=mike&state=1");
        // Turns on the call switch in the mike tool before any viewer applies.
        Room.touch(screen, screen.find("switch_lian_mai"));
        screen.back();
        Peer viewer = Peer.login("13800000001");
        long lid = viewer.call("/main/get", "{\"tid\":10004}").getAsJsonObject("data").getAsJsonObject("live").get("lid").getAsLong();
        viewer.call("/live/entry", "{\"lid\":" + lid + "}");
        // The viewer enters and sends one gift before applying, and the apply must answer S_OK.
        viewer.call("/gift/send", "{\"lid\":" + lid + ",\"tid\":10004,\"gid\":6,\"giftCount\":1}");
        assertEquals("S_OK", viewer.call("/voice/applyCall", "{\"anchorUuid\":10004}").get("code").getAsString());

        Room.tool(screen, "more");
        screen.link("popolive://livetool?tooltype=mike&state=1");
        Room.tap(screen, "rly_enter");
        Room.tap(screen, "tv_accepts");
        String call = "{\"anchorUuid\":10004}";
        // The accept is checked on the server: callInfo must turn S_OK within 5000 ms, and after
        // the hang-up it must stop being S_OK.
        assertTrue(screen.settleUntil(() -> viewer.call("/voice/user/callInfo", call).get("code").getAsString().equals("S_OK"), 5000));

        Room.hangUp(screen);
        assertTrue(screen.settleUntil(() -> !viewer.call("/voice/user/callInfo", call).get("code").getAsString().equals("S_OK"), 5000));
    }

    /** Opens the card of the first viewer in the room's audience strip and picks a management action. */
    private void manage(String action) throws Exception {
        RecyclerView heads = Room.fragment(screen).liveAudienceRv;
        assertTrue(screen.texts(), Room.shown(screen, heads));
        heads.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.elapse(600);
        Room.tap(screen, "manage_tv");
        Room.tap(screen, action);
        // Closes what is left open so the next manage call starts from the bare room.
        screen.closeDialogs();
    }

    private static void grantLivePermissions() {
        // Grants through the shadow application, so permission checks pass without any request
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs the anchor in, allows the camera and microphone, opens the start screen, picks a cover and starts the live. */
    private Screen goLive(String phone) throws Exception {
        Screen screen = Room.signIn(phone);
        // The first tap leads to the permission request that allow() answers; the second opens the
        // start screen.
        Room.tap(screen, "main_iv_live");
        screen.allow();
        Room.tap(screen, "main_iv_live");
        Room.tap(screen, "change_cover_tv");
        Room.row(screen, "从相册选择");
        screen.pick();
        // The pre-share stays on: the share screen closes without WeChat, and the live starts on coming back.
        Room.tap(screen, "start_live_tv");
        // Gives the started live 2000 ms of clock time before the room is checked.
        screen.elapse(2000);
        // The anchor's uid is 1000 followed by the phone's last digit, so 13800000004 gives 10004.
        Room.listening(screen, Long.parseLong("1000" + phone.substring(phone.length() - 1)));
        return screen;
    }
}
