/*
 * Drives the app's me tab through Robolectric and checks two things: what the screens show, and
 * what the backend reports afterwards for the signed-in user. Each test builds a signed-in Screen
 * with meTab, clicks views by id name and settles the main looper. It then compares the top
 * activity's views or Screen.texts with replies fetched through asMe. The other me-tab test
 * classes also import meTab, newPhone, params, asMe and row. asMe reads uid and token from
 * UserManager, so it only works after meTab has signed someone in.
 */
package os.imlive.floating.ui.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import os.imlive.floating.R;
import os.imlive.floating.Screen;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.me.info.activity.EditNameBioActivity;
import os.imlive.floating.ui.me.info.activity.FanFollowListActivity;
import os.imlive.floating.ui.me.info.activity.MyGuardActivity;
import os.imlive.floating.ui.me.info.activity.MyLevelActivity;
import os.imlive.floating.ui.me.info.activity.SearchFansFollowActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.floating.ui.rank.activity.CloseRankActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The me tab and the pages about the user it opens: profile, relations, levels, guards, intimacy ranks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MeTest {

    /**
     * Runs once before any test of the class, since every test needs Screen.backend to have run
     * before it signs in or posts.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    /** Signs in, closes the pop-ups and opens the me tab. */
    static Screen meTab(String phone) throws Exception {
        // Returns a Screen signed in with the given phone and showing the me tab. The pop-ups are
        // closed before the bottom-bar click, and the 500 ms settle lets the tab load before
        // callers read it.
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn(phone);
        screen.closeDialogs();
        screen.click("lly_my");
        screen.settle(500);
        return screen;
    }

    /**
     * Makes an 11-digit phone that differs from call to call. The current time in microseconds is
     * cut to its last eight digits and zero-padded, so 1234567890123 µs gives 67890123 and the
     * phone 13967890123.
     */
    static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /**
     * Builds request parameters from alternating keys and values, so params("tid", 10004, "onoff",
     * false) gives {"tid":"10004","onoff":"false"}. Each value is stored as its String.valueOf
     * text, keys must be Strings, and an odd number of arguments throws on the missing last value.
     */
    static JsonObject params(Object... kv) {
        JsonObject p = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            p.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return p;
    }

    /**
     * Posts to the backend as the signed-in user, with uid and token taken from UserManager, and
     * returns the whole JSON reply; callers dig into its data object themselves.
     */
    static JsonObject asMe(String path, JsonObject params) throws Exception {
        return Screen.post(path, UserManager.getInstance().getMyUid(), UserManager.getInstance().getMyToken(), params);
    }

    /**
     * Reads a TextView by resource id from the activity on top; it fails if that activity has no
     * such view or the view is not a TextView.
     */
    static String text(Screen screen, int id) {
        return ((TextView) screen.top().findViewById(id)).getText().toString();
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only rows that are laid out are children of the RecyclerView, so a row outside the
        // window is not found; the tall screen set in @Config keeps more rows laid out. The first
        // row whose collected texts contain the text is returned. If none does, the test fails
        // with all of the list's texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + Screen.texts(list));
    }

    @Test
    public void theMeTabShowsTheAccountAndAnAnchorsOwnLivePage() throws Exception {
        // The balance shown must equal the jewel value the backend reports for the same account at
        // that moment.
        Screen screen = meTab("13800000001");
        String jewel = asMe("/user/account", new JsonObject()).getAsJsonObject("data").get("jewel").getAsString();

        assertEquals("小鹿", text(screen, R.id.tv_nickname));
        assertEquals("ID：8001", text(screen, R.id.tv_uid));
        assertEquals(jewel, text(screen, R.id.tv_topup_coins));
        screen.click("rl_mylive");

        // Only the end of the URL handed to the web view activity is checked, so the host part is
        // free.
        assertTrue(screen.top() instanceof WebViewActivity);
        assertTrue(screen.top().getIntent().getStringExtra("url").endsWith("/h5/my-live.html"));
    }

    @Test
    public void theHeaderOpensTheUsersOwnPage() throws Exception {
        Screen screen = meTab("13800000002");

        screen.click("head_info_layout");
        screen.settle(500);

        assertTrue(screen.top() instanceof UserInfoActivity);
        assertEquals("阿木", text(screen, R.id.name_tv));
        assertEquals("喜欢听歌", text(screen, R.id.bio_tv));
        // Only a nonzero follow count passes, so "关注 3" matches and "关注 0" does not.
        assertTrue(text(screen, R.id.follow_count_tv).matches("关注 [1-9]\\d*"));
    }

    @Test
    public void anEditedBioIsSavedToTheProfile() throws Exception {
        Screen screen = meTab(newPhone());
        screen.click("tv_edit");
        assertTrue(screen.top() instanceof UserInfoEditActivity);
        screen.click("bio_ll");
        assertTrue(screen.top() instanceof EditNameBioActivity);

        screen.type("content_et", "周末一起听歌");
        screen.click("done_tv");
        screen.settle(500);

        // The new bio is checked three ways: the save toast, the profile page's bio view, and the
        // detail the backend stored.
        assertEquals("保存成功", screen.toast());
        assertEquals("周末一起听歌", text(screen, R.id.bio_tv));
        assertEquals("周末一起听歌", asMe("/user/get", new JsonObject()).getAsJsonObject("data")
                .getAsJsonObject("detail").get("bio").getAsString());
    }

    @Test
    public void anAvatarPickedFromTheAlbumOrTakenWithTheCameraIsUploadedAndSaved() throws Exception {
        Screen screen = meTab(newPhone());
        screen.click("tv_edit");
        screen.click("avatar_ll");
        screen.click("choose_photo_tv_from_album");
        screen.pick();

        assertEquals("保存成功", screen.toast());
        // The whole /user/get reply is kept as text, so the later camera upload can be shown to
        // change it whatever field holds the avatar.
        String avatar = asMe("/user/get", new JsonObject()).toString();
        assertTrue(avatar.contains("/files/"));

        // The first camera tap stops at the permission request; after allowing it, the same path
        // is repeated and a picture is picked.
        screen.click("avatar_ll");
        screen.click("choose_photo_tv_take_photo");
        screen.allow();
        screen.click("avatar_ll");
        screen.click("choose_photo_tv_take_photo");
        screen.pick();
        assertNotEquals(avatar, asMe("/user/get", new JsonObject()).toString());
    }

    @Test
    public void anAnchorSeesTheirFansAndFollowsOneBack() throws Exception {
        Screen screen = meTab("13800000001");
        screen.click("fans_layout");
        screen.settle(500);
        assertTrue(screen.top() instanceof FanFollowListActivity);
        RecyclerView fans = screen.top().findViewById(R.id.contact_rv);
        // Only asserts that this fan is listed, since row throws when no row matches.
        row(fans, "阿木");
        try {
            row(fans, "大壮").findViewById(R.id.follow_state_img).performClick();
            screen.settle(500);

            assertEquals("关注成功", screen.toast());
            // Following back is confirmed from the backend's relation with uid 10004, not only
            // from the toast.
            assertTrue(asMe("/main/get", params("tid", 10004)).getAsJsonObject("data")
                    .getAsJsonObject("relation").get("follow").getAsBoolean());
        } finally {
            // Unfollows again whatever happened, so this fixed account starts each run unfollowed
            // with a follow button to click.
            asMe("/relation/follow", params("tid", 10004, "onoff", false));
        }
    }

    @Test
    public void theLevelsPageShowsWealthAndGlamourProgress() throws Exception {
        Screen screen = meTab("13800000003");
        // The expected progress text is built from the level list fetched before the page opens.
        // For example, richValue 120 and needRichValue 80 must appear as 当前经验：120距下一级：80.
        JsonObject level = asMe("/user/level/list", new JsonObject()).getAsJsonObject("data");

        screen.click("tv_rich_level");
        screen.settle(500);

        assertTrue(screen.top() instanceof MyLevelActivity);
        assertTrue(screen.texts(), screen.texts().contains("当前经验：" + level.get("richValue").getAsLong()
                + "距下一级：" + level.get("needRichValue").getAsLong()));
    }

    @Test
    public void aGuardBoughtForAnAnchorIsListedUnderMyGuards() throws Exception {
        // The guard is bought before the app signs in, through a second session for the same phone
        // that posts under uid 10002 with its own token.
        JsonObject viewer = Screen.loginElsewhere("13800000002");
        Screen.post("/guard/info/buy/guard", 10002, viewer.get("token").getAsString(), params("anchorUuid", 10004, "guardCode", 1));
        Screen screen = meTab("13800000002");

        screen.click("tv_my_guard");
        screen.settle(500);

        assertTrue(screen.top() instanceof MyGuardActivity);
        assertTrue(screen.texts(), screen.texts().contains("大壮"));
    }

    @Test
    public void whoSentAnAnchorGiftsIsOnTheirIntimacyRank() throws Exception {
        JsonObject viewer = Screen.loginElsewhere("13800000002");
        // A gift to uid 10001 from another session puts the sender on that anchor's rank before
        // the anchor opens the me tab; the 800 ms settle below gives the rank page longer to load.
        Screen.post("/gift/send", 10002, viewer.get("token").getAsString(), params("gid", 1, "giftCount", 1, "tid", 10001));
        Screen screen = meTab("13800000001");

        screen.click("rl_relations");
        screen.settle(800);

        assertTrue(screen.top() instanceof CloseRankActivity);
        assertTrue(screen.texts(), screen.texts().contains("阿木"));
    }

    @Test
    public void anAnchorSearchingFansToMakeAdminFindsOneByIdAndNoneByName() throws Exception {
        Screen screen = meTab("13800000001");
        screen.click("rl_live_manage");
        screen.click("rly_admin_list");
        screen.click("tv_add");
        screen.click("iv_search");
        assertTrue(screen.top() instanceof SearchFansFollowActivity);

        // Screen.texts lists each text behind its view's id name, so the match below names the
        // row's tv_name view.
        screen.type("search_edt_keyword", "10002");
        screen.settle(500);
        assertTrue(screen.texts(), screen.texts().contains("tv_name: 阿木"));

        // Typing the name instead must leave the same search page on top, with no such row and
        // with the empty tip shown.
        screen.type("search_edt_keyword", "阿木");
        screen.settle(500);
        assertTrue(screen.texts(), screen.top() instanceof SearchFansFollowActivity);
        assertTrue(screen.texts(), !screen.texts().contains("tv_name: 阿木") && screen.find("empty_tv_tips").isShown());
    }
}
