package kit.core.app.util;

import android.content.Context;

import os.imlive.floating.FloatingApplication;

/**
 * Gives code without a context of its own the application's context.
 */
public class ContextHolder {

    public static Context get() {
        return FloatingApplication.getInstance();
    }
}
