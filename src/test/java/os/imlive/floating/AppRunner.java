package os.imlive.floating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does (its Application, then the manifest's launcher activity, or the
 * activity named by -Dstart), then performs the steps given in -Dsteps, separated by ';':
 * Without -Dfloating.base.url it first starts the stand-in backend and its broker on free ports.
 * {@code click:<view id name or visible text>}, {@code type:<view id name>=<text>}, {@code back},
 * {@code wait:<milliseconds>}. After the start and each step it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private String lastToast;

    @BeforeClass
    public static void backend() throws Exception {
        if (System.getProperty("floating.base.url") == null) {
            StandInBackend backend = StandInBackend.start(0, 0);
            System.setProperty("floating.base.url", backend.baseUrl());
            System.out.println(">> stand-in backend at " + backend.baseUrl() + ", broker on port " + backend.mqttPort());
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppRunner.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), start);
        }
        launch(intent);
        settle(200);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            perform(step);
            settle(300);
            show(step);
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        activities.add(Robolectric.buildActivity(type, intent).setup());
    }

    private void perform(String step) throws Exception {
        if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            if (view == null) {
                System.out.println("!! no view '" + step.substring(6) + "' on screen");
            } else {
                view.performClick();
            }
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = find(parts[0]);
            if (view instanceof TextView) {
                ((TextView) view).setText(parts.length > 1 ? parts[1] : "");
            } else {
                System.out.println("!! no text field '" + parts[0] + "' on screen");
            }
        } else {
            System.out.println("!! unknown step '" + step + "'");
        }
    }

    /** Lets the main looper run for a while, so that work on other threads can come back. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    launch(next);
                } else {
                    System.out.println(">> intent sent out of the app: " + next);
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return activities.get(activities.size() - 1).get();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private View find(String key) {
        View root = root();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : findByText(root, key);
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) {
        Activity activity = top();
        StringBuilder out = new StringBuilder("== after '" + step + "': " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append(", dialog ").append(dialog.getClass().getSimpleName());
        }
        out.append('\n');
        texts(root(), out);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("   toast: ").append(toast).append('\n');
            lastToast = toast;
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText()
                    : "[" + text.getHint() + "]";
            if (shown != null && shown.length() > 0) {
                String id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
                out.append("   ").append(id.isEmpty() ? "" : id + ": ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
