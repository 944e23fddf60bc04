package k.d.a.a;

import java.io.File;

import os.imlive.floating.data.model.User;

/**
 * String building, the stored signed-in user and local file checks.
 */
public class a {

    /**
     * A new builder that starts with text.
     */
    public static StringBuilder y(String text) {
        return new StringBuilder(text);
    }

    /**
     * number followed by text, as a string.
     */
    public static String f0(int number, String text) {
        return number + text;
    }

    /**
     * The signed-in user as stored on this device, or null when nobody is signed in.
     */
    public static User H() {
        return app.data.user.store.IntentFactory.loadUser();
    }

    /**
     * Whether a file exists at path.
     */
    public static boolean d0(String path) {
        return path != null && new File(path).exists();
    }
}
