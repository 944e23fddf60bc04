package os.imlive.floating.ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.floating.Screen;
import os.imlive.floating.data.model.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @Test
    public void theSplashShowsTheAgreementAndThenRefusesABuildWithoutTheReleaseCertificate() throws Exception {
        Screen screen = new Screen();
        screen.start(SplashActivity.class);
        assertTrue(screen.texts(), screen.texts().contains("AgreementDialog"));

        screen.click("agree_tv");
        screen.settle(500);

        assertTrue(screen.texts(), screen.texts().contains("签名"));
        assertTrue(screen.top() instanceof SplashActivity);
        assertEquals(1, screen.activities.size());
    }

    @Test
    public void signingInWithASeedPhoneAndItsSmsCodeReachesTheMainScreen() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();

        assertTrue(screen.signIn("13800000002") instanceof MainActivity);
        assertEquals(10002, UserManager.getInstance().getUser().getUid());
        assertFalse(UserManager.getInstance().getUser().getToken().isEmpty());
    }
}
