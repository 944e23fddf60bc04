package app.data.user.store;

import os.imlive.floating.data.model.User;
import os.imlive.floating.data.repository.UserRepo;

/**
 * Reads the signed-in user from the user store (the Room table written at sign-in).
 */
public class IntentFactory {

    /**
     * The signed-in user as stored on this device, or null when nobody is signed in.
     */
    public static User loadUser() {
        return new UserRepo().load();
    }
}
