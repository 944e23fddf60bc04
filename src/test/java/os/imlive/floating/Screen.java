package os.imlive.floating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a person would: starts activities the way the app starts
 * them (following every activity it starts), clicks views by id name or visible text, types, goes
 * back, and reads what the screen shows. Used by the app runner and the job tests.
 */
public class Screen {
    private static StandInBackend backend;
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** The stand-in backend and broker on free ports, started once, and the app pointed at it. */
    public static synchronized StandInBackend backend() throws Exception {
        if (backend == null && System.getProperty("floating.base.url") == null) {
            backend = StandInBackend.start(0, 0);
            System.setProperty("floating.base.url", backend.baseUrl());
            System.out.println(">> stand-in backend at " + backend.baseUrl() + ", broker on port " + backend.mqttPort());
        }
        return backend;
    }

    /**
     * Where the app is after the splash's signature check has passed: the Application's init has
     * run. A device gives every app a native library folder; Robolectric leaves it unset.
     */
    public static void behindGate() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        // A device's active network reports internet access; Robolectric's reports no capabilities.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        FloatingApplication.getInstance().init();
    }

    public Activity start(Intent intent) throws Exception {
        launch(intent);
        settle(200);
        return top();
    }

    public Activity start(Class<? extends Activity> type) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Signs in on the app's login screen with a phone and the code the backend sent, and waits for the main screen. */
    public Activity signIn(String phone) throws Exception {
        start(os.imlive.floating.ui.login.activity.LoginActivity.class);
        type("phone_et", phone);
        click("send_sms_tv");
        settleUntil(() -> backend.lastSmsCode(phone) != null, 5000);
        type("sms_code_et", backend.lastSmsCode(phone));
        click("login_tv");
        settleUntil(() -> top() instanceof os.imlive.floating.ui.MainActivity, 8000);
        return top();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        activities.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the main looper run for a while, so that work on other threads can come back. */
    public void settle(long millis) throws Exception {
        settleUntil(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public boolean settleUntil(Condition condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(next);
                } else {
                    System.out.println(">> intent sent out of the app: " + next);
                }
            }
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return condition.holds();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return activities.get(activities.size() - 1).get();
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public View root() {
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    public View find(String key) {
        View root = root();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : findByText(root, key);
    }

    public void click(String key) throws Exception {
        View view = find(key);
        if (view == null) {
            throw new AssertionError("no view '" + key + "' on screen:\n" + texts());
        }
        view.performClick();
        settle(300);
    }

    public void type(String key, String text) {
        View view = find(key);
        if (!(view instanceof TextView)) {
            throw new AssertionError("no text field '" + key + "' on screen:\n" + texts());
        }
        ((TextView) view).setText(text);
    }

    public void back() throws Exception {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle(300);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** What the screen shows: the activity, the dialog, and each visible text with its view's id. */
    public String texts() {
        Activity activity = top();
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append(", dialog ").append(dialog.getClass().getSimpleName());
        }
        out.append('\n');
        texts(root(), out);
        return out.toString();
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
                String id = view.getId() != View.NO_ID && view.getId() != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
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
