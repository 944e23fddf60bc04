/*
 * Checks the main screen after sign-in: the dialogs it pops up, the links it follows, and what the
 * IM connection does to it. The static helpers are shared with other tests. shown() finds a dialog
 * or dialog fragment that is still showing, and view() looks up a view by its id name. imReady()
 * waits until the app has subscribed its own chat topics, and newPhone() makes a number that signs
 * in as a new user. Tests that change backend config through ServerSide restore it in a finally
 * block, so later tests start from the usual settings.
 */
package os.imlive.floating.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ServerSide;
import os.imlive.floating.R;
import os.imlive.floating.Screen;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.login.activity.LoginActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.rank.activity.RankActivity;
import os.imlive.floating.ui.widget.dialog.NoticeSayHelloDialog;
import os.imlive.floating.ui.widget.dialog.RecommendAnchorDialog;
import os.imlive.floating.ui.widget.dialog.RedPacketWebViewDialog;
import os.imlive.floating.ui.widget.dialog.ReturnPackageShowDialog;
import os.imlive.floating.ui.widget.dialog.SignInDialog;
import os.imlive.floating.ui.widget.dialog.SignInResultDialog;
import os.imlive.floating.ui.widget.dialog.VersionDialog;
import os.imlive.floating.ui.widget.dialog.YouthModeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen after signing in: what it offers and pops up, and what the IM connection does to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MainTabsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    /** A phone number no account has yet: signing in with it registers a new user. */
    static String newPhone() {
        // Takes microseconds mod 10^8, padded to 8 digits. For example, nanoTime 123456789012345
        // gives 123456789012, then 56789012, then "13956789012". Two calls in the same microsecond
        // would give the same number.
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first dialog of the type that is still showing, and null if none is. Dialogs
        // that were shown and then closed are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    static <T extends DialogFragment> T shown(Screen screen, Class<T> type) {
        // Assumes the top activity is a FragmentActivity. A fragment counts only once its dialog
        // exists and is showing.
        for (Fragment f : ((FragmentActivity) screen.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static View view(Dialog dialog, String id) {
        // Resolves the id by name at run time, for views whose ids the test refers to by name.
        return dialog.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Waits until the app has subscribed its own IM topics (chat and kick). */
    static void imReady(Screen screen) throws Exception {
        String kick = "popo/chat/kick/" + UserManager.getInstance().getUser().getUid();
        // Ready means the second chat subscription is this user's kick topic. The extra 700 ms
        // lets the subscriptions finish on the broker before the test acts.
        assertTrue("IM topics subscribed", screen.settleUntil(() -> TopicSubscriber.sChatSubs != null
                && kick.equals(TopicSubscriber.sChatSubs[1].getTopic().getLiteral()), 8000));
        screen.settle(700);
    }

    @Test
    public void signingInOnAnotherDeviceKicksThisOneBackToLoginWithTheReason() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        String phone = newPhone();
        screen.signIn(phone);
        imReady(screen);

        Screen.loginElsewhere(phone);

        // The kick arrives through IM, so the test waits up to 8000 ms for the login screen to
        // come to the top.
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.top() instanceof LoginActivity, 8000));
        screen.settle(300);
        assertTrue(screen.texts(), screen.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.account_kick)));
        // After a kick, the login screen hides the ck_not_show option.
        assertFalse(screen.texts(), screen.find("ck_not_show").isShown());
    }

    @Test
    public void theYouthModeNoticeShowsOncePerDay() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn(newPhone());
        YouthModeDialog first = shown(YouthModeDialog.class);
        assertNotNull(screen.texts(), first);
        // Closing the notice is what records it as seen for the day.
        first.findViewById(R.id.know_tv).performClick();

        // Starting the main screen again on the same day must not show the notice a second time.
        screen.start(MainActivity.newIntent(RuntimeEnvironment.getApplication()));

        assertNull(shown(YouthModeDialog.class));
    }

    @Test
    public void aNewerBuildIsOfferedAsAnUpdateAndTheServersEventPopsUp() throws Exception {
        Screen.behindGate();
        // A latestBuild of 1000000 is taken to be newer than the installed build, so an update is
        // offered. The old value is kept to restore later.
        JsonElement old = ServerSide.config(Screen.backend(), "latestBuild", new JsonPrimitive(1000000));
        ServerSide.config(Screen.backend(), "updateTips", new JsonPrimitive("修复了一些问题"));
        ServerSide.config(Screen.backend(), "eventRecommendUrl", new JsonPrimitive(Screen.backend().baseUrl() + "/h5/rank.html"));
        try {
            Screen screen = new Screen();
            screen.signIn("13800000003");
            screen.settle(500);

            VersionDialog dialog = shown(VersionDialog.class);
            assertNotNull(dialog);
            assertEquals("修复了一些问题", ((TextView) view(dialog, "version_tips_tv")).getText().toString());
            // The event from eventRecommendUrl appears as a fragment tagged
            // "liveAlphaWebViewDialog" on the main screen.
            assertNotNull(((MainActivity) screen.top()).getSupportFragmentManager().findFragmentByTag("liveAlphaWebViewDialog"));
        } finally {
            // Restores the build number and blanks the event URL, so later tests get no update
            // dialog and no event pop-up. The update tips text is left as set.
            ServerSide.config(Screen.backend(), "latestBuild", old);
            ServerSide.config(Screen.backend(), "eventRecommendUrl", new JsonPrimitive(""));
        }
    }

    @Test
    public void theDailySignInPaysTheDaysRewardOnce() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn(newPhone());
        SignInDialog sign = shown(screen, SignInDialog.class);
        assertNotNull(screen.texts(), sign);

        sign.getDialog().findViewById(R.id.sign_tv).performClick();
        // The reward is paid in reply to the click, so the test waits up to 5000 ms for the result
        // dialog.
        screen.settleUntil(() -> shown(screen, SignInResultDialog.class) != null, 5000);

        assertNotNull(shown(screen, SignInResultDialog.class));
        assertEquals("签到成功，获得10钻石", screen.toast());
        screen.start(MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        screen.settle(500);
        // A new main screen on the same day finds the sign-in already done and shows no sign-in
        // dialog.
        assertNull(shown(screen, SignInDialog.class));
    }

    @Test
    public void aNewUserGetsTheRedPacketAndItsButtonOpensTheRedPacketPage() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn(newPhone());
        screen.settle(300);
        // The red packet dialog appears on its own for a new user within the 300 ms settle.
        assertNotNull(shown(screen, RedPacketWebViewDialog.class));

        screen.top().findViewById(R.id.iv_red_packet).performClick();
        screen.settle(300);

        assertTrue(screen.top() instanceof WebViewActivity);
        // The button opens WebViewActivity with a "url" extra. Only its path part is checked.
        assertTrue(screen.top().getIntent().getStringExtra("url"),
                screen.top().getIntent().getStringExtra("url").contains("/h5/redpack"));
    }

    @Test
    public void theServersReturnGiftRecommendedAnchorAndSayHelloPopUpOverTheMainScreen() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn(newPhone());
        imReady(screen);
        String inbox = "popo/chat/recv/" + UserManager.getInstance().getUser().getUid();

        // Server messages are published on this user's receive topic, in the same CHAT envelope as
        // private messages.
        ServerSide.publish(Screen.backend(), inbox, "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"RETURN_TO_USERS\",\"msgId\":1,"
                + "\"payload\":{\"signStatus\":true,\"photoUrl\":\"\",\"url\":\"popolive://rank\"}}}");
        screen.settleUntil(() -> shown(screen, ReturnPackageShowDialog.class) != null, 5000);
        assertNotNull(shown(screen, ReturnPackageShowDialog.class));

        // The recommendation waits until the day's youth-mode notice is closed.
        ServerSide.publish(Screen.backend(), inbox, "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"RECOMMENDED_ANCHOR\",\"msgId\":2,"
                + "\"payload\":{\"name\":\"小鹿\",\"head\":\"\",\"url\":\"popolive://live?tid=10001\"}}}");
        screen.settle(1500);
        // While the youth-mode notice is open, the recommendation stays hidden even after 1500 ms.
        assertNull(shown(screen, RecommendAnchorDialog.class));
        // Closing the notice releases the waiting recommendation within the next 300 ms.
        shown(YouthModeDialog.class).findViewById(R.id.know_tv).performClick();
        screen.settle(300);
        RecommendAnchorDialog recommend = shown(screen, RecommendAnchorDialog.class);
        assertNotNull(recommend);
        assertEquals("小鹿", ((TextView) recommend.getDialog().findViewById(R.id.tv_name)).getText().toString());

        ServerSide.publish(Screen.backend(), inbox, "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT_LINK\",\"msgId\":3,"
                + "\"user\":{\"uid\":10001,\"mShortId\":8001,\"name\":\"小鹿\",\"head\":\"\",\"gender\":\"female\"},"
                + "\"payload\":{\"type\":1,\"text\":\"来我直播间聊聊吧\",\"iconUrl\":\"\",\"button\":\"去看看\",\"url\":\"popolive://live?tid=10001\"}}}");
        screen.settleUntil(() -> shown(screen, NoticeSayHelloDialog.class) != null, 5000);
        NoticeSayHelloDialog hello = shown(screen, NoticeSayHelloDialog.class);
        assertNotNull(hello);
        // The say-hello dialog is checked by the texts in its whole window, since the pushed text
        // is expected somewhere in it.
        assertTrue(Screen.texts(hello.getDialog().getWindow().getDecorView()), Screen.texts(hello.getDialog().getWindow().getDecorView()).contains("来我直播间聊聊吧"));
    }

    @Test
    public void aPushTapOpensTheMainScreenAndThenItsLink() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000003");

        // The push extra is handled in two steps. First the main screen comes up at once, then the
        // link opens after a delay.
        screen.start(new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("popoUrl", "popolive://rank"));
        assertTrue(screen.top() instanceof MainActivity);
        // Advances the clock by 1000 ms, which is enough for the delayed link to open the rank
        // screen.
        screen.tick(1000);

        assertTrue(screen.texts(), screen.top() instanceof RankActivity);
    }

    @Test
    public void aLinkTappedInAnH5PageOpensTheScreenItNames() throws Exception {
        // A viewer sends user 10001 a gift first, so the rank page has an entry that links to
        // 10001.
        JsonObject viewer = Screen.loginElsewhere("13800000002");
        JsonObject gift = new JsonObject();
        gift.addProperty("gid", 1);
        gift.addProperty("tid", 10001);
        Screen.post("/gift/send", 10002, viewer.get("token").getAsString(), gift);
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000003");
        WebViewActivity web = (WebViewActivity) screen.start(WebViewActivity.newIntent(screen.top(), Screen.backend().baseUrl() + "/h5/rank.html"));
        String page;
        // The page is fetched over plain HTTP from the URL the WebView was given, so its source
        // can be searched for the link.
        try (InputStream in = new URL(web.webView.getUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("popolive://user\\?tid=10001").matcher(page);
        assertTrue(page, link.find());

        // Passing the link to the WebView client directly acts like a tap on it inside the page.
        web.webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, link.group());
        screen.settle(500);

        assertTrue(screen.texts(), screen.top() instanceof UserInfoActivity);
        // The user screen is opened for the uid named in the link's tid parameter.
        assertEquals(10001, screen.top().getIntent().getLongExtra("uid", 0));
    }
}
