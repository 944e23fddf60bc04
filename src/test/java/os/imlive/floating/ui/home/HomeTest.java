/*
 * Tests the make-friends tab and publishing a moment under Robolectric, on a tall w400dp-h3000dp
 * screen that lets a long list lay out many rows at once. withText searches the view tree for a
 * shown TextView with exact text and tap climbs to the nearest clickable ancestor, so list rows
 * can be acted on by what they show instead of by id. Results are checked on screen and, for
 * publishing, by reading the feed back from the backend with Screen.post.
 */
package os.imlive.floating.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import os.imlive.floating.R;
import os.imlive.floating.Screen;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.home.activity.PublishDynamicActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The make-friends tab (people nearby) and publishing a moment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    /**
     * Depth-first in child order; returns the first match or null when nothing in the tree
     * matches.
     */
    static View withText(View view, String text) {
        // isShown skips views that are hidden themselves or through an ancestor, and contentEquals
        // needs the whole text to match, not a part.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger on this view: the view, or else its nearest ancestor that takes clicks. */
    static void tap(View view) {
        // Stops at the first clickable view or at the root, whose parent is no longer a View;
        // performClick then runs on that view even if it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void nearbyPeopleAreListedByDistanceAndOpenTheirPage() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000003");
        screen.closeDialogs();
        screen.click("lly_home");
        View list = screen.top().findViewById(R.id.rv_nearby_user);
        // The list fills from the backend after the tab opens, so the test waits up to 5000 ms for
        // the first name.
        assertTrue(screen.settleUntil(() -> withText(list, "阿木") != null, 5000));
        String shown = Screen.texts(list);
        // Order by distance is checked by position in the joined text: the first name must come
        // before the second.
        assertTrue(shown, shown.indexOf("阿木") < shown.indexOf("大壮"));

        tap(withText(list, "阿木"));
        screen.settle(300);

        assertTrue(screen.texts(), screen.top() instanceof UserInfoActivity);
        // The page must be opened for uid 10002, passed as the long extra uid; 0 means the extra
        // is missing.
        assertEquals(10002, screen.top().getIntent().getLongExtra("uid", 0));
    }

    @Test
    public void aPublishedMomentWithAnAlbumPhotoReachesTheFeed() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000002");
        screen.closeDialogs();
        Activity caller = screen.top();
        // Started for a result from the main screen so the publish screen's result code can be
        // read back.
        PublishDynamicActivity.startForResult(caller);
        screen.settle(300);
        // nanoTime makes the text unique, so the feed check cannot match a moment another test or
        // run posted.
        String text = "今天的直播很开心 " + System.nanoTime();
        screen.type("et_content", text);
        screen.click("iv_dynamic_photo");
        screen.click("从相册选择");
        screen.pick();
        screen.pick();

        screen.click("bt_publish");
        screen.settle(1000);

        // The newest activity must have finished with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activities.get(screen.activities.size() - 1).get()).getResultCode());
        JsonObject page = new JsonObject();
        page.addProperty("offset", 0);
        page.addProperty("limit", 20);
        // Reads the first 20 feed entries as uid 10002 and expects both the text and a stored file
        // path under /files/.
        String feed = Screen.post("/dynamic/list", 10002, UserManager.getInstance().getMyToken(), page).toString();
        assertTrue(feed, feed.contains(text) && feed.contains("/files/"));
    }
}
