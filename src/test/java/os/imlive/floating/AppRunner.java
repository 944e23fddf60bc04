package os.imlive.floating;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app the way Android does (its Application, then the manifest's launcher activity, or the
 * activity named by -Dstart: that start begins behind the splash's signature check, where the app is
 * after a passing check, with the Application's init done), then performs the steps given in -Dsteps,
 * separated by ';': {@code click:<view id name or visible text>} (a tap on a shown view: the first shown
 * one with that id, or its nearest ancestor that takes clicks), {@code type:<view id name>=<text>}, {@code sms:<view id name>=<phone>}
 * (types the code the stand-in backend last sent to that phone), {@code allow} (grants the pending
 * permission request), {@code pick} (answers the open photo picker, or the gallery, camera or crop app the
 * app asked, with a picture), {@code link:<url>} (a tap on a link with that url in the web page shown),
 * {@code back},
 * {@code wait:<milliseconds>} (the app's clock moves on too). After the start and each step it
 * prints what the screen shows. Without -Dfloating.base.url it first starts the stand-in backend and its broker on free ports.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppRunner.class).wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @Test
    public void run() throws Exception {
        Screen screen = new Screen();
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else {
            Screen.behindGate();
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), start);
        }
        screen.start(intent);
        System.out.print("== after 'start': " + screen.texts());
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            try {
                perform(screen, step);
            } catch (AssertionError e) {
                System.out.println("!! " + e.getMessage().split("\n")[0]);
            }
            screen.settle(300);
            String toast = screen.toast();
            System.out.print("== after '" + step + "': " + screen.texts() + (toast != null ? "   last toast: " + toast + "\n" : ""));
        }
    }

    private static void perform(Screen screen, String step) throws Exception {
        if (step.equals("back")) {
            screen.back();
        } else if (step.equals("allow")) {
            screen.allow();
        } else if (step.equals("pick")) {
            screen.pick();
        } else if (step.startsWith("wait:")) {
            screen.elapse(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("link:")) {
            screen.link(step.substring(5));
        } else if (step.startsWith("click:")) {
            screen.click(step.substring(6));
        } else if (step.startsWith("type:") || step.startsWith("sms:")) {
            String[] parts = step.substring(step.indexOf(':') + 1).split("=", 2);
            String text = parts.length > 1 ? parts[1] : "";
            screen.type(parts[0], step.startsWith("sms:") ? Screen.backend().lastSmsCode(text) : text);
        } else {
            System.out.println("!! unknown step '" + step + "'");
        }
    }
}
