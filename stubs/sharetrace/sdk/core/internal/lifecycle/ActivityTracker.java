// Stand-in for the ShareTrace install-attribution SDK, which no reachable registry serves: the
// activity callbacks its init registers. The SDK reads its trace from the clipboard when an
// activity resumes; with no attribution service here, the callbacks read nothing.
package sharetrace.sdk.core.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public Context context;

    public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }
}
