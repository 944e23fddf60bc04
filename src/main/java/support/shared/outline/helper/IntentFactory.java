package support.shared.outline.helper;

import os.imlive.floating.data.model.User;

/**
 * The stored signed-in user and string building.
 */
public class IntentFactory {

    /**
     * The signed-in user as stored on this device, or null when nobody is signed in.
     */
    public static User getCachedUser() {
        return app.data.user.store.IntentFactory.loadUser();
    }

    /**
     * A new builder that starts with text.
     */
    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
