/*
 * Checks that the signed-in user and the IM settings are read back from the database, not from
 * memory, after the store is closed and opened again. The test signs in and records the token. It
 * then closes the database helper, clears the DatabaseFactory singleton and resets UserManager's
 * cached user. Finally it loads both records anew and compares them with the signed-in account.
 */
package os.imlive.floating.data.repository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.floating.Screen;
import os.imlive.floating.data.db.DatabaseFactory;
import os.imlive.floating.data.model.IMSettings;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The backend is shared by the whole class and started once in backend().
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepoTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @Test
    public void theSignedInUserAndTheImSettingsSurviveARestartOfTheStore() throws Exception {
        Screen.behindGate();
        new Screen().signIn("13800000001");
        String token = UserManager.getInstance().getUser().getToken();

        // A restart: the database is closed and opened again, and nothing is cached.
        DatabaseFactory.create().mHelper.close();
        // Clearing the singleton makes the next DatabaseFactory.create() open a new helper rather
        // than reuse the closed one.
        DatabaseFactory.sInstance = null;
        // Without the reset, getUser() could return the cached user and the test would not reach
        // the database.
        UserManager.getInstance().reset();

        User user = UserManager.getInstance().getUser();
        IMSettings im = new IMSettingsRepo().load();
        assertEquals(10001, user.getUid());
        assertEquals("小鹿", user.getName());
        assertEquals(token, user.getToken());
        assertFalse(token.isEmpty());
        assertEquals("u10001", im.getUsername());
        // The client id starts with "c" plus the uid and an underscore, for example "c10001_".
        // Only that prefix is checked, so the rest may vary between sign-ins.
        assertTrue(im.getClientId(), im.getClientId().startsWith("c10001_"));
        assertFalse(im.getPwd().isEmpty());
    }
}
