package os.imlive.floating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
    private final Map<Activity, Activity> resultTo = new HashMap<>();
    private ShadowActivity.PermissionsRequest answered;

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
            // A finished activity goes on to its end as on a device (its fragments' views too).
            for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                Activity caller = activities.isEmpty() ? null : top();
                ShadowActivity.IntentForResult asked = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(next);
                    if (asked != null && asked.requestCode >= 0 && asked.intent.filterEquals(next)) {
                        resultTo.put(activities.get(activities.size() - 1).get(), caller);
                    }
                } else {
                    System.out.println(">> intent sent out of the app: " + next);
                }
            }
            // An activity started for a result gives it to its caller when it finishes.
            for (Iterator<Map.Entry<Activity, Activity>> it = resultTo.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Activity, Activity> started = it.next();
                if (started.getKey().isFinishing()) {
                    it.remove();
                    shadowOf(started.getValue()).receiveResult(started.getKey().getIntent(),
                            shadowOf(started.getKey()).getResultCode(), shadowOf(started.getKey()).getResultIntent());
                }
            }
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return condition.holds();
    }

    /** Moves the app's clock on, running what it had scheduled for that time (delayed posts, timers). */
    public void tick(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(100);
    }

    /** One API call to the stand-in backend as another device makes it (uid, token, params); returns the answer. */
    public static JsonObject post(String path, long uid, String token, JsonObject params) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("uid", uid);
        body.addProperty("token", token);
        body.add("params", params);
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs a phone in on another device (SMS code, then login); returns the login's data (uid in fullUser, token). */
    public static JsonObject loginElsewhere(String phone) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("phoneNumber", phone);
        post("/tour/sms", 0, "", p);
        p.addProperty("smsCode", backend.lastSmsCode(phone));
        return post("/tour/login/smscode", 0, "", p).getAsJsonObject("data");
    }

    /** Lets time pass on the app's clock as well (timers, delayed messages, click throttles), in steps of 200 ms. */
    public void elapse(long millis) throws Exception {
        for (long t = 0; t < millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(200, millis - t)));
            settle(0);
        }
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

    /** The latest dialog showing; a finished activity's dialogs went with its window. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing()) ? dialog : null;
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
        // A tap reaches the view, or else its nearest ancestor that takes clicks.
        View tapped = view;
        while (!tapped.isClickable() && tapped.getParent() instanceof View) {
            tapped = (View) tapped.getParent();
        }
        (tapped.isClickable() ? tapped : view).performClick();
        settle(300);
    }

    /** Answers the top activity's pending permission request as a user who allows it. */
    public void allow() throws Exception {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            throw new AssertionError("no permission request pending on " + activity.getClass().getSimpleName());
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle(300);
    }

    /** Answers the open photo picker with a 720x720 picture, as a user picking one would make it. */
    public void pick() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setWidth(720);
        media.setHeight(720);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Activity picker = top();
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        picker.finish();
        elapse(2000);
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

    /** The text of the latest toast; the app shows its toasts 300 ms late, in a view of its own. */
    public String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = toast.getView() instanceof TextView ? (TextView) toast.getView()
                    : toast.getView().findViewById(toast.getView().getResources().getIdentifier("toast_text", "id", toast.getView().getContext().getPackageName()));
            return text == null ? null : text.getText().toString();
        }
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

    /** The visible texts under one view, each with its view's id. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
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
