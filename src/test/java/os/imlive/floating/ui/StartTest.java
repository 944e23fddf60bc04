/*
 * Drives the app's start-up path end to end under Robolectric: the splash's agreement dialogs, SMS
 * sign-in, session checks at start, the device code, the crash-report user id and registering
 * through an invite link. Each test builds a fresh Screen, which starts and tracks activities, and
 * most first call Screen.behindGate(). Tests that expect to leave the splash answer its
 * storage-permission request through grantStorage and then wait on the next activity. Sign-ins go
 * through Screen.signIn with seed phone numbers whose uids the assertions then check.
 */
package os.imlive.floating.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.JsonObject;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.config.AppConfig;
import os.imlive.floating.Screen;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before any test of the class, so all tests talk to the same backend and share its
     * accounts and balances.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @Test
    public void theSplashShowsTheAgreementAndThenRefusesABuildWithoutTheReleaseCertificate() throws Exception {
        // No behindGate call here, so the splash runs its certificate check and the test expects
        // that check to refuse the build.
        Screen screen = new Screen();
        screen.start(SplashActivity.class);
        assertTrue(screen.texts(), screen.texts().contains("AgreementDialog"));

        screen.click("agree_tv");
        // Gives the splash's post-agreement work time to run before its text is read.
        screen.settle(500);

        // The splash stays the only activity and shows the refusal text instead of moving on to
        // another screen.
        assertTrue(screen.texts(), screen.texts().contains("签名"));
        assertTrue(screen.top() instanceof SplashActivity);
        assertEquals(1, screen.activities.size());
    }

    @Test
    public void decliningTheAgreementTwiceClosesTheAppAndTheAgreementShowsAgainNextTime() throws Exception {
        Screen screen = new Screen();
        screen.start(SplashActivity.class);

        // The first decline does not close the app; it opens a second, extended dialog, and only
        // declining there finishes the activity.
        screen.click("disagree_tv");
        assertTrue(screen.texts(), screen.texts().contains("AgreementExtDialog"));
        screen.click("disagree_tv");

        assertTrue(screen.top().isFinishing());
        // Starting again shows the first dialog, so a decline is not kept as an answer.
        screen.start(SplashActivity.class);
        assertTrue(screen.texts(), screen.texts().contains("AgreementDialog"));
    }

    @Test
    public void signingInWithASeedPhoneAndItsSmsCodeReachesTheMainScreen() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();

        // signIn returns the activity it ends on; seed phone 13800000002 belongs to uid 10002, and
        // a non-empty token must be stored for it.
        assertTrue(screen.signIn("13800000002") instanceof MainActivity);
        assertEquals(10002, UserManager.getInstance().getUser().getUid());
        assertFalse(UserManager.getInstance().getUser().getToken().isEmpty());
    }

    /** The storage-permission answer the splash asked for once its check had passed (request 1304). */
    static void grantStorage(Screen screen) throws Exception {
        // Robolectric shows no permission dialog, so the grant is delivered by calling the
        // activity's callback directly.
        screen.top().onRequestPermissionsResult(1304,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // tick advances the clock so the splash's delayed work can run, and settle then lets what
        // it started finish.
        screen.tick(1000);
        screen.settle(500);
    }

    @Test
    public void behindTheGateAValidSessionGoesStraightToTheMainScreen() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        // Signing in first stores a valid session; the splash is then started again as on a cold
        // start.
        screen.signIn("13800000003");
        screen.start(SplashActivity.class);
        screen.click("agree_tv");

        grantStorage(screen);

        // Both top() and the last-started controller are checked, so the main screen must be a new
        // activity, not the one signIn already left on top.
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.top() instanceof MainActivity
                && screen.activities.get(screen.activities.size() - 1).get() instanceof MainActivity, 5000));
    }

    @Test
    public void aSessionEndedElsewhereIsClearedAtStartAndLoginOpens() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000004");
        // The app is not running when the account signs in on another device: no kick reaches it.
        os.imlive.floating.data.im.IMClient.quit();
        // Logs the same phone in on another device, which ends this device's session on the
        // server.
        Screen.loginElsewhere("13800000004");
        screen.settle(1000);
        screen.start(SplashActivity.class);
        screen.click("agree_tv");

        grantStorage(screen);

        assertTrue(screen.texts(), screen.settleUntil(() -> screen.top() instanceof LoginActivity, 5000));
        // The splash must clear the stored user and report the ended session in a toast.
        assertEquals("登录已失效，请重新登录", screen.toast());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void theDeviceCodeComesFromTheServerOnceAndIsKept() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        // Waits up to 5000 ms for application start-up to fetch a code.
        assertTrue(screen.settleUntil(() -> !FloatingApplication.getInstance().getDeviceCode().isEmpty(), 5000));
        String code = FloatingApplication.getInstance().getDeviceCode();

        // Running init() again must keep the stored code rather than replace it; the code also has
        // to start with D.
        FloatingApplication.getInstance().init();
        screen.settle(1000);

        assertTrue(code, code.startsWith("D"));
        assertEquals(code, FloatingApplication.getInstance().getDeviceCode());
    }

    @Test
    public void crashesAreCaughtForReportingUnderTheSignedInUsersId() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000003");

        // Bugly must use the configured app id and, after sign-in, report under the user id string
        // 8003 for this account.
        assertEquals(AppConfig.BUGLY_APP_ID, CrashReport.getAppID());
        assertEquals("8003", CrashReport.getUserId());
    }

    @Test
    public void aNewUserWhoOpenedAnInviteLinkRegistersAndTheInviterIsRewarded() throws Exception {
        // The inviter, uid 10004, is signed in on the side to read its jewel balance through
        // /user/account before the invite.
        JsonObject inviter = Screen.loginElsewhere("13800000004");
        JsonObject none = new JsonObject();
        long before = Screen.post("/user/account", 10004, inviter.get("token").getAsString(), none).getAsJsonObject("data").get("jewel").getAsLong();
        Screen.behindGate();
        Screen screen = new Screen();
        // The VIEW intent carries inviteCode=I10004 in its query, and the splash must keep it
        // until the new user registers.
        screen.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/?inviteCode=I10004"),
                RuntimeEnvironment.getApplication(), SplashActivity.class));
        screen.click("agree_tv");
        grantStorage(screen);
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.top() instanceof LoginActivity, 5000));

        // A phone unique per run makes sign-in register a new user: nanoTime/1000 mod 10^8,
        // zero-padded to 8 digits after 139, so 123456789012 ns gives 23456789 and phone
        // 13923456789.
        assertTrue(screen.signIn("139" + String.format("%08d", System.nanoTime() / 1000 % 100000000)) instanceof MainActivity);

        assertFalse(UserManager.getInstance().getUser().getName().isEmpty());
        // The inviter's balance must rise by exactly 50 jewels.
        assertEquals(before + 50, Screen.post("/user/account", 10004, inviter.get("token").getAsString(), none)
                .getAsJsonObject("data").get("jewel").getAsLong());
    }
}
