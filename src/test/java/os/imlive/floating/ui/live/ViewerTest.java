/*
 * Robolectric tests of a viewer inside a live room, entered through Room.enter (room 10001 unless
 * another anchor is given). They cover likes, paid gifts and the balance, chat, following, profile
 * cards, audience and guard lists, red packets, blind boxes, tasks, voice calls, sharing, rank
 * pages and the new-user pack's payment. The app is driven through Screen and Room helpers that
 * advance the app clock and wait for the UI. Setup by other accounts goes through Peer calls and
 * is undone in finally blocks, and server state is checked with Peer calls or with Screen.post
 * carrying the signed-in user's uid and token. The balance and text helpers read views by id
 * through the shared screen field, which @After passes to Room.close.
 */
package os.imlive.floating.ui.live;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import os.imlive.floating.Screen;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.model.WeChatPayBean;
import os.imlive.floating.ui.CommShareActivity;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.ui.home.activity.PublishDynamicActivity;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.dialog.CommonWebViewDialog;
import os.imlive.floating.ui.live.dialog.NewUserGiftDialog;
import os.imlive.floating.ui.live.dialog.UserObtainBlindBoxDialog;
import os.imlive.floating.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.floating.ui.live.fragment.LiveFragment;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer in 10001's room, entered from the main screen's hot list. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * Holds the entered room's Screen for the helpers below and for teardown; stays null when
     * Room.enter throws.
     */
    private Screen screen;

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @After
    public void close() {
        // Runs after every test, failed or not, so each test starts without activities, an IM
        // connection or a cached user.
        if (screen != null) {
            Room.close(screen);
        }
    }

    @Test
    public void aRoomTappedOnTheHotListPlaysTakesALikeAndBackLeavesIt() throws Exception {
        screen = Room.enter("13800000002");
        assertTrue(screen.texts(), screen.texts().contains("live_name_tv: 小鹿"));
        // Reached through the activity's player wrapper: entering must have started playback, not
        // merely opened the screen.
        assertTrue(((LivePlayActivity) screen.top()).plPlayerUtils.mTxLivePlayer.isPlaying());

        // A touch on the room's content area counts as a like, which the room posts as a line on
        // its public screen.
        Room.touch(screen, Room.fragment(screen).contentRl);
        assertTrue(screen.texts(), Room.shows(screen, "点亮了爱心"));

        // Room.back waits out the double-tap guard, then dispatches a down and up back key pair to
        // the top activity.
        Room.back(screen);
        assertTrue(screen.texts(), screen.top() instanceof MainActivity);
    }

    @Test
    public void aGiftIsPaidFromTheBalanceAndItsRowMakesWayAfterItsTurn() throws Exception {
        screen = Room.enter("13800000002");
        Room.tool(screen, "gift");
        // Read from the gift panel's diamond label, so the panel must already be open.
        long before = balance();
        Room.row(screen, "棒棒糖");
        screen.click("send_tv");
        // This gift costs 10, so the balance on the panel must drop by exactly that; e.g. 500
        // becomes 490.
        assertTrue(screen.texts(), screen.settleUntil(() -> balance() == before - 10, 5000));
        screen.back();

        LiveFragment room = Room.fragment(screen);
        // The first gift animation slot shows the gift at once; after 4000 ms of app clock its
        // turn has ended and it is hidden.
        assertTrue(room.giftAnimationItemView1.isShowing());
        assertEquals("送出 棒棒糖", room.giftAnimationItemView1.giftNameTv.getText().toString());
        screen.elapse(4000);
        assertFalse(room.giftAnimationItemView1.isShowing());
    }

    @Test
    public void theSendingPillShowsOnlyAfterARepeatedSendAndATapOnItSendsMore() throws Exception {
        screen = Room.enter("13800000002");
        LiveFragment room = Room.fragment(screen);
        Room.tool(screen, "gift");
        long before = balance();
        // The panel is closed without sending, and at that point the sending pill is not yet
        // shown.
        screen.back();
        assertFalse(room.sendGiftProgress.isShown());

        screen.elapse(1000);
        // sendGift sends once and send_ll sends again; at 1 each, the balance drops by 2.
        Room.sendGift(screen, "玫瑰");
        screen.click("send_ll");
        assertTrue(screen.texts(), screen.settleUntil(() -> balance() == before - 2, 5000));
        screen.back();
        // The pill appears only after the repeated send.
        assertTrue(room.sendGiftProgress.isShown());
        screen.click("send_gift_progress");
        // One tap on the pill sends one more, so the label shows before - 3.
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.texts().contains("余额：" + (before - 3)), 5000));
    }

    @Test
    public void aPublicChatLineGoesOutOverImAndComesBackOnThePublicScreen() throws Exception {
        screen = Room.enter("13800000002");
        Room.tap(screen, "live_pub_tv");
        screen.type("msg_live_send_edt_input", "今晚唱什么");
        // Sent through Room.tap so the double-tap guard has passed; the line only counts once it
        // comes back on the public screen.
        Room.tap(screen, "msg_live_send_tv_send");
        screen.closeDialogs();
        assertTrue(screen.texts(), Room.shows(screen, "今晚唱什么"));
    }

    @Test
    public void theFollowButtonFollowsTheAnchorAndTheirCardUnfollows() throws Exception {
        screen = Room.enter("13800000003");
        // The follow icon follows the anchor, and the room posts that follow on its public screen.
        Room.tap(screen, "live_follow_img");
        assertTrue(screen.texts(), Room.shows(screen, "关注了主播"));

        Room.tap(screen, "live_ll_user");
        // The anchor's card reads the follow state back.
        assertEquals("已关注", text("profile_tv_follow"));
        screen.click("profile_ll_follow");
        // Unfollowing from the card turns the button text back to its follow label.
        assertTrue(screen.texts(), screen.settleUntil(() -> text("profile_tv_follow").equals("+关注"), 5000));
    }

    @Test
    public void leavingAnUnfollowedRoomAfterAMinuteOffersToFollowFirst() throws Exception {
        screen = Room.enter("13800000003");
        // More than 60 seconds pass in the room, so back asks the viewer to follow the anchor
        // before leaving instead of leaving at once.
        screen.settle(61000);
        Room.back(screen);
        assertTrue(screen.texts(), screen.texts().contains("关注主播，下次开播不错过"));

        screen.click("确定离开直播间吗？");
        // Confirming from that dialog leaves without following and returns to the main screen.
        assertTrue(screen.texts(), screen.top() instanceof MainActivity);
    }

    @Test
    public void theAnchorsCardShowsTheirProfileAndItsAtAddressesThemInTheChatBox() throws Exception {
        screen = Room.enter("13800000002");
        Room.tap(screen, "live_ll_user");
        assertTrue(screen.texts(), screen.texts().contains("profile_tv_username: 小鹿"));
        // The card shows the anchor's short id 8001, not the uid 10001.
        assertTrue(screen.texts(), screen.texts().contains("profile_tv_uid: ID：8001"));

        screen.click("profile_tv_contact");
        assertTrue(screen.texts(), screen.texts().contains("@小鹿"));
    }

    @Test
    public void theAudienceListCountsTheViewersInTheRoom() throws Exception {
        screen = Room.enter("13800000004");
        Room.tap(screen, "live_audience_tv");
        // The audience dialog shows three tab counts in parentheses; the first must be at least 1
        // because this viewer is in the room, while the other two may be 0.
        assertTrue(screen.texts(), screen.texts().matches("(?s).*tv_recently_active: 观众\\s+tv_recently_active_num: \\([1-9]\\d*\\).*"
                + "tv_shang_mai_application: 贵族\\s+tv_shang_mai_application_num: \\(\\d+\\).*tv_lian_mai_administration: 管理员\\s+tv_lian_mai_administration_num: \\(\\d+\\).*"));
        // The three pages are listed in order: the viewer in the room, then the two empty tabs.
        assertTrue(screen.texts(), screen.texts().matches("(?s).*item_audience_tv_username: 大壮\\s+暂无用户\\s+暂无用户\\s*"));
    }

    @Test
    public void aGiftThatFillsTheRoomsPotOpensARedPacketToGrab() throws Exception {
        screen = Room.enter("13800000002");
        // This gift fills the room's pot, after which one of two red packet slots appears.
        Room.sendGift(screen, "跑车");
        screen.back();
        assertTrue(screen.settleUntil(() -> Room.fragment(screen).rlyRes01.isShown() || Room.fragment(screen).rlyRes02.isShown(), 5000));

        // Taps whichever of the two slots appeared.
        Room.tap(screen, Room.fragment(screen).rlyRes01.isShown() ? "rly_red_01" : "rly_red_02");
        assertTrue(screen.texts(), screen.texts().contains("100钻石红包"));
        // The packet can be grabbed only after its countdown, so the settle and then the elapse
        // each move past 30 seconds before the grab button is tapped.
        screen.settle(30000);
        screen.elapse(31000);
        Room.tap(screen, "lly_rob");
        // The grab's result shows a diamond amount once 3500 ms have passed.
        screen.elapse(3500);
        assertTrue(screen.texts(), screen.texts().matches("(?s).*tv_amount: \\d+钻石.*"));
    }

    @Test
    public void theGuardListOfAnUnguardedAnchorOffersToGuardOnTheGuardPage() throws Exception {
        screen = Room.enter("13800000003");
        Room.tap(screen, "rly_guard");
        // An anchor nobody guards shows a count of 0 and an empty-list note.
        assertTrue(screen.texts(), screen.texts().contains("tv_guard_num: 守护（0）"));
        assertTrue(screen.texts(), screen.texts().contains("还没有人守护主播"));

        Room.tap(screen, "tv_immediately_open");
        // The guard page opens in a web view dialog whose url names anchor 10001.
        assertTrue(((CommonWebViewDialog) screen.dialog()).originUrl.contains("/h5/guard.html?anchorUid=10001"));
    }

    @Test
    public void theFanClubAndTheWishListOpenTheirPages() throws Exception {
        Peer anchor = Peer.login("13800000001");
        anchor.call("/anchor/wish/buy/wish", "{}");
        // The anchor sets up a wish list with one entry (gift code 1, amount 10) so the room has a
        // wish list entry to tap.
        anchor.call("/anchor/wish/add/wish/list", "{\"addWishList\":[{\"giftCode\":1,\"amount\":10,\"repayId\":1}]}");
        try {
            screen = Room.enter("13800000002");
            Room.tap(screen, "live_follow_img");
            // For this viewer the same follow icon opens the fan club web page.
            assertTrue(((CommonWebViewDialog) screen.dialog()).originUrl.contains("/h5/trueLove.html?anchorUid=10001"));
            screen.back();
            Room.tap(screen, "lly_wish_list");
            assertTrue(((CommonWebViewDialog) screen.dialog()).originUrl.contains("/h5/wish.html?anchorUid=10001"));
        } finally {
            // The wish list is emptied whatever happens, so later tests see the anchor without
            // wishes.
            anchor.call("/anchor/wish/add/wish/list", "{\"addWishList\":[]}");
        }
    }

    @Test
    public void theAnchorsTaskGiftHandsABlindBoxThatOpensOnceIntoTheBag() throws Exception {
        screen = Room.enter("13800000002");
        // Sending this gift hands the viewer a blind box, shown in its own dialog.
        Room.sendGift(screen, "爱心");
        assertTrue(screen.settleUntil(() -> screen.dialog() instanceof UserObtainBlindBoxDialog, 5000));
        // The box's join id is kept to try opening the same box again below.
        long joinId = ((UserObtainBlindBoxDialog) screen.dialog()).liveBlindBox.getJoinId();

        screen.elapse(1000);
        screen.click("tv_open_blind_box");
        assertTrue(screen.settleUntil(() -> screen.dialog() instanceof UserOpenBlindBoxDialog, 5000));
        assertTrue(screen.texts(), screen.texts().contains("幸运草x1"));
        User me = UserManager.getInstance().getUser();
        // The won item is checked in the bag on the backend, not only on screen.
        assertTrue(Screen.post("/g/list/bag", me.getUid(), me.getToken(), new JsonObject()).toString().contains("\"name\":\"幸运草\""));
        JsonObject again = new JsonObject();
        again.addProperty("joinId", joinId);
        again.addProperty("liveUuid", Room.ANCHOR);
        // Opening the same box a second time is refused with F_NOT_EXIST, so a box opens only
        // once.
        assertEquals("F_NOT_EXIST", Screen.post("/audience/opend/blind/box", me.getUid(), me.getToken(), again).get("code").getAsString());
    }

    @Test
    public void theTaskListCountsTheRoomEnteredItsRewardIsClaimedAndItsPublishRowOpensPublishing() throws Exception {
        screen = Room.enter("13800000004");
        Room.tool(screen, "more");
        // With the more panel up, the task list is opened through its deep link.
        screen.link("popolive://livetool?tooltype=task&state=1");
        // Entering the room has already completed the watch-live task (1 of 1).
        assertTrue(screen.texts(), screen.texts().contains("观看直播（1/1）"));
        screen.click("领取奖励");
        // Once claimed, the row shows the has_get_tv view.
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.texts().contains("has_get_tv"), 5000));

        // The fifth row, on a phone-sized screen without scrolling.
        ((android.view.View) screen.find("发布动态（0/1）").getParent()).findViewById(os.imlive.floating.R.id.task_operation_tv).performClick();
        // Gives the publish screen time to start.
        screen.settle(500);
        assertTrue(screen.texts(), screen.top() instanceof PublishDynamicActivity);
    }

    @Test
    public void aVoiceRequestWithoutRealNameLeadsToRealNameVerification() throws Exception {
        Peer anchor = Peer.login("13800000001");
        // The anchor's voice switch is set with type 1 for this test and set back with type 2 in
        // finally.
        anchor.call("/voice/updateSwitch", "{\"type\":1}");
        try {
            // Microphone permission is granted before entering, so no permission prompt comes
            // between the request and its answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            screen = Room.enter("13800000002");
            Room.tool(screen, "more");
            screen.link("popolive://livetool?tooltype=mike&state=1");
            screen.click("start_lian_mai_tv");
            // This viewer has no real-name verification, so the request ends in a prompt whose
            // button leads to verification.
            assertTrue(screen.texts(), screen.settleUntil(() -> screen.texts().contains("去认证"), 5000));

            screen.click("去认证");
            assertTrue(screen.texts(), screen.top() instanceof RealNameActivity);
        } finally {
            anchor.call("/voice/updateSwitch", "{\"type\":2}");
        }
    }

    @Test
    public void shareToWechatHandsTheRoomsLinkToTheShareScreen() throws Exception {
        screen = Room.enter("13800000003");
        Room.tool(screen, "more");
        screen.link("popolive://livetool?tooltype=live_share&state=1");
        screen.click("share_wx_tv");

        Intent sent = null;
        // Checks every activity started; if several are share screens, the last one's intent is
        // kept.
        for (ActivityController<?> c : screen.activities) {
            sent = c.get() instanceof CommShareActivity ? c.get().getIntent() : sent;
        }
        assertNotNull(screen.texts(), sent);
        // The share screen is started with share type 1 and a ShareInfo whose link names anchor
        // 10001.
        assertEquals(1, sent.getIntExtra("share_type", 0));
        assertTrue(((ShareInfo) sent.getParcelableExtra("shareInfo")).getShareLink().contains("anchorUid=10001"));
    }

    @Test
    public void theRoomsContributionAndCharmRanksOpenOnTheirPages() throws Exception {
        screen = Room.enter("13800000002");
        Room.tap(screen, "live_contribution_rank_ll");
        LiveFragment room = Room.fragment(screen);
        // The contribution page's url carries the room's lid, 1 here.
        assertTrue(room.mContributionRankDiaolog.webView.getUrl().contains("/h5/contribution.html?lid=1"));
        screen.back();

        Room.tap(screen, "plum_flower_rank_ll");
        assertTrue(room.plumFlowerRankDiaolog.webView.getUrl().contains("/h5/plum-flower-rank.html"));
    }

    @Test
    public void theNewUserPacksPayButtonsEachCreateAnUnpaidOrderAndReachThePaySdk() throws Exception {
        screen = Room.enter("13800000003");
        // Not bought yet: the room shows the pack's pop over its tool a few seconds in (the app's clock keeps pace).
        assertTrue(screen.texts(), screen.settleUntil(() -> {
            // Each poll also moves the app clock 20 ms, so the pack's pop, timed by that clock,
            // can appear within the wait.
            screen.elapse(20);
            return Room.fragment(screen).ivPopGift.isShown();
        }, 8000));
        Room.tap(screen, "iv_pop_gift");
        NewUserGiftDialog pack = Room.fragment(screen).newUserGiftDialog;
        assertTrue(screen.texts(), screen.settleUntil(() -> pack.llPay.isShown(), 5000));
        // The orders the room's listener is handed, on their way to the pay SDKs.
        NewUserGiftDialog.OnNewUserGiftListener room = pack.mListener;
        List<String> orders = new ArrayList<>();
        pack.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            public void onAliPay(String data) {
                // The Alipay order string starts with out_trade_no=; the regex keeps only that
                // value.
                orders.add(data.replaceAll("^out_trade_no=([^&]+).*", "$1"));
                room.onAliPay(data);
            }

            public void onWxPay(WeChatPayBean data) {
                orders.add(data.getPrepayid());
                room.onWxPay(data);
            }

            public void onGiftEmpty() {
                room.onGiftEmpty();
            }
        });

        screen.click("tv_ali_pay");
        // The Alipay attempt ends with a payment-failure toast.
        assertTrue(screen.texts(), screen.settleUntil(() -> "支付失败".equals(screen.toast()), 5000));
        screen.click("tv_wx_pay");
        // Both buttons have handed an order on: one trade number and one WeChat prepay id.
        assertTrue(screen.settleUntil(() -> orders.size() == 2, 5000));
        // The request passes the SDK's own checks and meets its answer for a phone without WeChat.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.PaySdk.PayReq").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("pay fail")));
        // Each recorded order is looked up on the backend's pay page, which must show it as the 6
        // yuan new-user pack, still unpaid.
        for (String order : orders) {
            try (InputStream in = new URL(Screen.backend().baseUrl() + "/h5/pay.html?order=" + order).openStream()) {
                assertTrue(order, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("新人礼包，6 元</p><p>状态：未支付"));
            }
        }
    }

    private long balance() {
        // Parses the gift panel's diamond label as a whole number; it is only readable while that
        // label is on screen.
        return Long.parseLong(text("gift_tv_diamond"));
    }

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void aViewersRoomShowsNoDebugInviteOrPkTimerViewsAndKeepsTheSayHelloPanelOffScreen() throws Exception {
        screen = Room.enter("13800000003");
        android.view.View room = Room.fragment(screen).getView();
        // Each view is looked up by resource name in the app's package and must be hidden; the
        // sending pill also stays hidden until a repeated send.
        for (String id : new String[]{"et_debug", "tv_debug", "btn_invite_accept", "btn_invite_reject", "tv_timertask", "send_gift_progress"}) {
            assertFalse(id, room.findViewById(room.getResources().getIdentifier(id, "id", room.getContext().getPackageName())).isShown());
        }
        // The say-hello panel lies wholly left of the screen's edge, since its right side is at or
        // below 0.
        assertTrue(room.findViewById(os.imlive.floating.R.id.lly_say_hello).getRight() <= 0);
    }

    @Test
    public void aViewerInACallOpensTheCallDialogAndHangsUp() throws Exception {
        Peer anchor = Peer.login("13800000001");
        anchor.call("/voice/updateSwitch", "{\"type\":1}");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            screen = Room.enter("13800000004");
            for (int i = 0; i < 2; i++) { // two 爱心 reach the rich level that co-hosting asks for
                Room.sendGift(screen, "爱心");
                screen.elapse(1000);
                screen.closeDialogs();
            }
            Room.tool(screen, "more");
            screen.link("popolive://livetool?tooltype=mike&state=1");
            screen.click("start_lian_mai_tv");
            // The anchor accepts uid 10004's request; the wait retries until the server answers
            // S_OK, that is, until the request has reached it.
            assertTrue(screen.settleUntil(() -> anchor.call("/voice/anchor/agreeInvite", "{\"userUuid\":10004}").get("code").getAsString().equals("S_OK"), 5000));

            // hangUp closes the pop-ups, opens the in-call dialog from the voice window and
            // confirms the hang-up.
            Room.hangUp(screen);
            // After hanging up, the anchor's call info for uid 10004 no longer answers S_OK.
            assertTrue(screen.settleUntil(() -> !anchor.call("/voice/anchor/callInfo", "{\"userUuid\":10004}").get("code").getAsString().equals("S_OK"), 5000));
        } finally {
            anchor.call("/voice/updateSwitch", "{\"type\":2}");
        }
    }
}
