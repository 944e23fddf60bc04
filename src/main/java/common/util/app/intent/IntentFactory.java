package common.util.app.intent;

import os.imlive.floating.data.model.User;

/**
 * Access to the stored signed-in user.
 */
public class IntentFactory {

    /**
     * The signed-in user as stored on this device, or null when nobody is signed in.
     */
    public static User getCachedUser() {
        return app.data.user.store.IntentFactory.loadUser();
    }
}
