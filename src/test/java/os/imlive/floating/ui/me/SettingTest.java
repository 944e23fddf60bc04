/*
 * Covers the settings reached from the me tab, with each test signing in through MeTest.meTab.
 * Each result is checked on screen and in the backend, through asMe or direct posts. Tests that
 * change a fixed account's privacy or follows undo the change in finally blocks, so the next run
 * starts from the same state. backToMain walks the back stack to the main screen and clears the
 * pop-ups it may show on resuming. Both the recommendation test and the youth-mode test rely on it
 * before reading main-screen views.
 */
package os.imlive.floating.ui.me;

import android.Manifest;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import os.imlive.floating.R;
import os.imlive.floating.Screen;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.ui.login.activity.LoginActivity;
import os.imlive.floating.ui.me.setting.activity.PrivacyActivity;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.ui.me.setting.activity.YouthModeMainActivity;
import os.imlive.floating.ui.me.setting.activity.YouthSetPasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.floating.ui.me.MeTest.asMe;
import static os.imlive.floating.ui.me.MeTest.meTab;
import static os.imlive.floating.ui.me.MeTest.newPhone;
import static os.imlive.floating.ui.me.MeTest.params;

/** Settings and what they lead to: real-name, sign-out, privacy, youth mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SettingTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    /** Goes back until the main screen is on top, and lets it resume as it does when it shows again. */
    static void backToMain(Screen screen) throws Exception {
        // Each back pops the top activity; the loop ends only once MainActivity is on top.
        while (!(screen.top() instanceof MainActivity)) {
            screen.back();
        }
        // Back on top, the main screen resumes and may offer the day's sign-in again.
        screen.settle(300);
        screen.closeDialogs();
    }

    @Test
    public void aNewUserVerifiesTheirRealName() throws Exception {
        Screen screen = meTab(newPhone());
        screen.click("rl_realname");
        screen.settle(500);
        assertTrue(screen.top() instanceof RealNameActivity);

        // After submitting, success is read three ways: the toast, authStatus 1 from the backend,
        // and the submit button gone from the page.
        screen.type("name_et", "林晓");
        screen.type("user_id_et", "11010119950505123X");
        screen.click("submit_tv");
        screen.settle(500);

        assertEquals("认证成功", screen.toast());
        assertEquals(1, asMe("/auth/getAuthInfos", new JsonObject()).getAsJsonObject("data").get("authStatus").getAsInt());
        assertEquals(View.GONE, screen.top().findViewById(R.id.submit_tv).getVisibility());
    }

    @Test
    public void signingOutClearsTheSessionAndOpensLogin() throws Exception {
        Screen screen = meTab("13800000003");
        screen.click("iv_setting");

        // Signing out needs the confirm dialog's sure_tv. The check afterwards is both the login
        // page on top and no user held by UserManager.
        screen.click("sign_out_btn");
        screen.click("sure_tv");
        screen.settle(300);

        assertTrue(screen.texts(), screen.top() instanceof LoginActivity);
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void aCancelledAccountLeavesForLoginWithoutTheKickNoticeAndSignsInNoMore() throws Exception {
        // The phone is kept because after cancelling, the test tries to sign in with it directly
        // against the backend.
        String phone = newPhone();
        Screen screen = meTab(phone);
        screen.click("iv_setting");
        screen.click("logout_tv");
        screen.click("logout_btn");
        screen.click("sure_tv");
        screen.settle(1000);

        assertTrue(screen.texts(), screen.top() instanceof LoginActivity);
        // No dialog may be showing over the login page after leaving.
        assertNull(screen.texts(), screen.dialog());
        // A direct sign-in by SMS code must now be refused. The code is requested with uid 0 and
        // an empty token, since no session exists, then read back from the test backend, and the
        // login reply must carry F_LOGOUT.
        JsonObject sms = new JsonObject();
        sms.addProperty("phoneNumber", phone);
        Screen.post("/tour/sms", 0, "", sms);
        sms.addProperty("smsCode", Screen.backend().lastSmsCode(phone));
        assertEquals("F_LOGOUT", Screen.post("/tour/login/smscode", 0, "", sms).get("code").getAsString());
    }

    @Test
    public void hidingTheLocationTakesTheUserOffOthersNearbyList() throws Exception {
        // Location permissions are granted on the application before sign-in, so the privacy page
        // finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Screen screen = meTab("13800000004");
        screen.click("iv_setting");
        screen.click("privacy_tv");
        assertTrue(screen.top() instanceof PrivacyActivity);
        JsonObject other = Screen.loginElsewhere("13800000003");
        try {
            // Each click flips the switch, and the other session's nearby list is read after each:
            // the account must be listed after the first click and gone after the second.
            screen.click("location_switch_btn");
            assertTrue(nearbyOf(other).contains("大壮"));

            screen.click("location_switch_btn");

            assertFalse(nearbyOf(other).contains("大壮"));
        } finally {
            // Sets showLocation back to true for the signed-in account whatever the outcome.
            asMe("/user/set/privacy", params("showLocation", true));
        }
    }

    /**
     * Reads the first 20 nearby users as raw JSON text for a contains check; the uid sent is fixed
     * at 10003 and only the token comes from the given session.
     */
    static String nearbyOf(JsonObject session) throws Exception {
        return Screen.post("/pm/nearbyUser", 10003, session.get("token").getAsString(), params("offset", 0, "limit", 20))
                .getAsJsonObject("data").get("nearbyList").toString();
    }

    @Test
    public void personalisedRecommendationsOfferALiveAnchorNotNearbyToFollow() throws Exception {
        JsonObject anchor = Screen.loginElsewhere("13800000001");
        // The anchor hides its location first, so it cannot come up as nearby and any offer of it
        // must come from the personalised recommendations.
        Screen.post("/user/set/privacy", 10001, anchor.get("token").getAsString(), params("showLocation", false));
        Screen screen = meTab("13800000003");
        try {
            screen.click("iv_setting");
            screen.click("privacy_tv");

            screen.click("personal_switch_btn");
            backToMain(screen);
            // A 100 ms tick after the home tab click lets the recommendation strip lay out; the
            // strip may be absent, hence the null check.
            screen.click("lly_home");
            screen.tick(100);
            View recommended = screen.top().findViewById(R.id.ll_recom_user);
            assertTrue(recommended != null && recommended.isShown());
            assertTrue(Screen.texts(recommended), Screen.texts(recommended).contains("小鹿"));
            recommended.findViewById(R.id.ll_follow).performClick();
            screen.settle(500);

            assertEquals("关注成功", screen.toast());
        } finally {
            // Both the follow and the anchor's hidden location are undone, so these fixed accounts
            // keep their state for other tests.
            asMe("/relation/follow", params("tid", 10001, "onoff", false));
            Screen.post("/user/set/privacy", 10001, anchor.get("token").getAsString(), params("showLocation", true));
        }
    }

    @Test
    public void youthModeIsSetWithAPasswordAndLeftFromTheMainScreensBar() throws Exception {
        Screen screen = meTab(newPhone());
        screen.click("iv_setting");
        screen.click("youth_tv");
        assertTrue(screen.top() instanceof YouthModeMainActivity);
        screen.click("operation_btn");
        assertTrue(screen.top() instanceof YouthSetPasswordActivity);
        // The same password is typed again later to leave the mode.
        screen.type("password_et", "2580");
        screen.click("sure_tv");
        assertEquals("青少年模式已开启", screen.toast());
        // Back on the main screen, the exit button in its bar is the visible sign that youth mode
        // is on.
        backToMain(screen);
        assertTrue(screen.top().findViewById(R.id.exit_tv).isShown());

        screen.click("exit_tv");
        screen.type("password_et", "2580");
        screen.click("sure_tv");
        assertEquals("青少年模式已关闭", screen.toast());
        // Leaving youth mode keeps the main screen on top. backToMain then clears the pop-ups the
        // resumed screen may show before the exit button is checked as hidden.
        assertTrue(screen.top() instanceof MainActivity);
        backToMain(screen);

        assertFalse(screen.top().findViewById(R.id.exit_tv).isShown());
    }
}
