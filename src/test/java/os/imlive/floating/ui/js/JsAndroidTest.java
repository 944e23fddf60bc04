/*
 * Tests the JsAndroid bridge that a WebView page calls: a jump link opens the matching app screen,
 * and the net link opens an environment chooser whose choice changes the HTTP client's base URL
 * and stores the choice. Each test opens WebViewActivity on the backend's /h5/rank page, finds the
 * WebView by a depth-first walk of the decor view and takes the object registered as JsAndroid
 * through Robolectric's shadow. jump is called on a separate thread, which is joined before the
 * main looper is settled.
 */
package os.imlive.floating.ui.js;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.floating.Screen;
import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsAndroidTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @Test
    public void aPagesJumpCallIsRoutedByThePageRouter() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.start(WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), Screen.backend().baseUrl() + "/h5/rank"));
        // getJavascriptInterface returns the object the activity added under the name JsAndroid;
        // the cast fails if it is of another type.
        JsAndroid bridge = (JsAndroid) shadowOf(webView(screen.top().getWindow().getDecorView())).getJavascriptInterface("JsAndroid");

        // A page calls the bridge on the WebView's own thread.
        Thread page = new Thread(() -> bridge.jump("popolive://user?tid=10001"));
        page.start();
        // join makes sure jump has returned before settle runs any work it handed to the main
        // thread.
        page.join();
        screen.settle(300);

        assertTrue(screen.texts(), screen.top() instanceof UserInfoActivity);
        // tid=10001 in the link becomes the long extra uid of the opened user page.
        assertEquals(10001, screen.top().getIntent().getLongExtra("uid", 0));
    }

    @Test
    public void aNetLinkOpensTheEnvironmentChoiceAndAChoiceSwitchesTheAddressOfTheNextRequest() throws Exception {
        // The debug environment's address: this machine, by name.
        String debug = Screen.backend().baseUrl().replace("127.0.0.1", "localhost");
        // Set before the activity starts, so the address is already in place when the debug choice
        // is made.
        System.setProperty("floating.base.url.debug", debug);
        Screen.behindGate();
        Screen screen = new Screen();
        screen.start(WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), Screen.backend().baseUrl() + "/h5/rank"));
        JsAndroid bridge = (JsAndroid) shadowOf(webView(screen.top().getWindow().getDecorView())).getJavascriptInterface("JsAndroid");

        Thread page = new Thread(() -> bridge.jump("popolive://net"));
        page.start();
        page.join();
        screen.settle(300);
        screen.click("choose_debug");

        assertEquals(debug + "/", ServiceFactory.getInstance().mRetrofit.baseUrl().toString());
        assertEquals("DEBUG", AppConfigSharedPreferences.getAppInfoString(screen.top(), AppConfigSharedPreferences.DEBUG_TYPE, ""));
    }

    /**
     * Depth-first search for the first WebView under the view, or null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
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
}
