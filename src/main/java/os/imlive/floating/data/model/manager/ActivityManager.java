/*
 * Keeps an in-process list of activities as a stack: add appends, remove drops an entry and getTop
 * returns the last one added, all through one shared instance. The foreground checks ask the
 * platform activity service for its first running task and compare that task's top activity class
 * name with a given name.
 */
package os.imlive.floating.data.model.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    /**
     * Ordered oldest to newest; only remove takes entries out.
     */
    public List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return SingletonFactory.sInstance;
    }

    public static class SingletonFactory {
        public static ActivityManager sInstance = new ActivityManager();
    }

    private ActivityManager() {
    }

    public void add(Activity activity) {
        if (activity != null) {
            mActivities.add(activity);
        }
    }

    public Activity getTop() {
        if (mActivities.size() > 0) {
            return mActivities.get(mActivities.size() - 1);
        }
        return null;
    }

    public void remove(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
        }
    }

    public void finishAll() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
    }

    public boolean foreground(Activity activity) {
        return foreground(activity, activity.getClass().getName());
    }


    public boolean appForeground() {
        Activity top = getTop();
        if (top == null) return false;
        return foreground(top);
    }

    public boolean foreground(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            // Fully qualified because this class has the same simple name, ActivityManager, as the
            // platform service.
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningTaskInfo> appTasks = am.getRunningTasks(1);
            // False when the task list is null or empty; true only on an exact class-name match,
            // e.g. "a.b.Main" against a top task of "a.b.Main".
            return appTasks != null && !appTasks.isEmpty() && name.equals(appTasks.get(0).topActivity.getClassName());
        } else {
            return false;
        }
    }
}
