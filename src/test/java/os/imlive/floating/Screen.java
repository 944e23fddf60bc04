package os.imlive.floating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.FileUriExposedException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;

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
    /** The activities another screen, or an app outside, covers: paused and stopped until they are on top again. */
    private final java.util.Set<Activity> covered = new java.util.HashSet<>();
    /** The request an app outside (gallery, camera, crop) has yet to answer, and the activity that asked. */
    private ShadowActivity.IntentForResult outside;
    private Activity outsideCaller;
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
        cover();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        activities.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** The top activity goes behind what opens over it: paused, then stopped. */
    private void cover() {
        Activity below = activities.isEmpty() ? null : top();
        if (below != null && !below.isFinishing() && !below.isDestroyed() && covered.add(below)) {
            controller(below).pause().stop();
        }
    }

    private ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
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
                    (covered.remove(controller.get()) ? controller : controller.pause().stop()).destroy();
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
                } else if (asked != null && asked.intent.filterEquals(next) && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    // A device refuses, before it leaves the app, an intent of an app aimed at SDK 24 or
                    // later that hands another app a file:// uri; Robolectric lets it go.
                    StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
                    StrictMode.enableDeathOnFileUriExposure();
                    try {
                        next.migrateExtraStreamToClipData(RuntimeEnvironment.getApplication());
                        next.prepareToLeaveProcess(true);
                    } catch (FileUriExposedException e) {
                        System.out.println(">> intent refused, it never left the app: " + e.getMessage());
                        continue;
                    } finally {
                        StrictMode.setVmPolicy(policy);
                    }
                    System.out.println(">> intent sent out of the app for a result ('pick' or 'back' answers it): " + next);
                    outside = asked;
                    outsideCaller = caller;
                    cover();
                } else {
                    System.out.println(">> intent sent out of the app: " + next);
                }
            }
            // The screen on top again comes back: restarted, given its result, then resumed.
            Activity back = activities.isEmpty() || outside != null ? null : top();
            boolean returning = back != null && !back.isFinishing() && covered.remove(back);
            if (returning) {
                controller(back).restart();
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
            if (returning) {
                controller(back).resume();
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

    /** The latest dialog still showing over the top screen; a finished activity's dialogs went with its window. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && !(owner instanceof Activity && (((Activity) owner).isFinishing() || owner != top()))) {
                return dialog;
            }
        }
        return null;
    }

    public View root() {
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The view with the id name (or {@code <id name>#<n>}: the n-th shown view with that id, as in a list's rows), else the shown text. */
    public View find(String key) {
        View root = root();
        int hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            List<View> found = new ArrayList<>();
            withId(root, root.getResources().getIdentifier(key.substring(0, hash), "id", root.getContext().getPackageName()), found);
            int n = Integer.parseInt(key.substring(hash + 1));
            return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
        }
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : findByText(root, key);
    }

    /** The view a finger reaches: as find, but only a shown one (the first shown with the id name), else null. */
    public View reach(String key) {
        View view = find(key);
        if (view != null && !view.isShown()) {
            List<View> found = new ArrayList<>();
            withId(root(), view.getId(), found);
            view = found.isEmpty() ? null : found.get(0);
        }
        return view;
    }

    private static void withId(View view, int id, List<View> found) {
        if (id != 0 && view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    public void click(String key) throws Exception {
        View view = reach(key);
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

    /**
     * Answers the open photo picker with a 720x720 picture, as a user picking one would make it: the
     * app's own picker (PictureSelector), or the app outside that was asked (the gallery gives the
     * picture's uri; the camera and the crop app write it to EXTRA_OUTPUT).
     */
    public void pick() throws Exception {
        if (outside != null) {
            Intent asked = outside.intent;
            Intent data = null;
            if (Intent.ACTION_PICK.equals(asked.getAction())) {
                picture(Gallery.picture(), Bitmap.CompressFormat.JPEG);
                Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
                data = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(data.getData(), () -> {
                    try {
                        return new java.io.FileInputStream(Gallery.picture());
                    } catch (java.io.FileNotFoundException e) {
                        throw new AssertionError(e);
                    }
                });
            } else {
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    picture(out, Bitmap.CompressFormat.JPEG);
                }
            }
            answerOutside(Activity.RESULT_OK, data);
            elapse(2000);
            return;
        }
        if (!top().getClass().getName().startsWith("com.luck.picture")) {
            throw new AssertionError("no photo picker open on " + top().getClass().getSimpleName());
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        picture(file, Bitmap.CompressFormat.PNG);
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

    private static void picture(File file, Bitmap.CompressFormat format) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(out, format);
        }
    }

    private static void picture(java.io.OutputStream out, Bitmap.CompressFormat format) {
        Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888).compress(format, 100, out);
    }

    /** The app outside gives its answer: the activity that asked comes back with it. */
    private void answerOutside(int resultCode, Intent data) throws Exception {
        Activity caller = outsideCaller;
        Intent asked = outside.intent;
        outside = null;
        boolean returning = covered.remove(caller);
        if (returning) {
            controller(caller).restart();
        }
        shadowOf(caller).receiveResult(asked, resultCode, data);
        if (returning) {
            controller(caller).resume();
        }
        settle(300);
    }

    /** The phone's gallery, as the media provider answers for the one picture in it. */
    public static class Gallery extends ContentProvider {
        static File picture() {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery/picked.jpg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture().getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    public void type(String key, String text) {
        View view = reach(key);
        if (!(view instanceof TextView)) {
            throw new AssertionError("no text field '" + key + "' on screen:\n" + texts());
        }
        ((TextView) view).setText(text);
    }

    public void back() throws Exception {
        Dialog dialog = dialog();
        if (outside != null) {
            answerOutside(Activity.RESULT_CANCELED, null);
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle(300);
    }

    /** Presses back until no dialog shows over the top screen, as a user closes the pop-ups. */
    public void closeDialogs() throws Exception {
        while (dialog() != null) {
            back();
        }
    }

    /** A tap on a link with the url in the web page shown: its web view's client decides, else the page loads it. */
    public void link(String url) throws Exception {
        WebView page = webView(root());
        if (page == null) {
            throw new AssertionError("no web page on screen:\n" + texts());
        }
        if (page.getWebViewClient() == null || !page.getWebViewClient().shouldOverrideUrlLoading(page, url)) {
            page.loadUrl(url);
        }
        settle(300);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
