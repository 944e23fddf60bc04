/*
 * Robolectric tests of the live tab. Each test signs a seed or new user into the app, finds the
 * LiveListFragment among the top activity's fragments, switches pages by tapping tab titles and
 * picks rows out of a page's RecyclerView by view type. Each tap is followed to the activity it
 * starts, which is checked by class and by the uid in its extras. The PK test first builds backend
 * state over HTTP with two accounts logged in elsewhere, and removes it in a finally block.
 */
package os.imlive.floating.ui.show;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import os.imlive.floating.R;
import os.imlive.floating.Screen;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.ui.live.activity.LivePKModuleActivity;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.show.activity.SearchActivity;
import os.imlive.floating.ui.show.fragment.BaseLiveFragment;
import os.imlive.floating.ui.show.fragment.LiveListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab's lists (hot, follow, nearby), its PK list and the search it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LiveListTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    static LiveListFragment liveTab(Screen screen) {
        for (Fragment f : ((FragmentActivity) screen.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveListFragment) {
                return (LiveListFragment) f;
            }
        }
        throw new AssertionError("no live tab");
    }

    /** Taps the tab of the live tab's tab bar that shows this title. */
    static void tab(Screen screen, String title) throws Exception {
        tabTitle(liveTab(screen).mTabSl, title).performClick();
        screen.settle(500);
    }

    /**
     * A depth-first search that returns the parent of the first TextView whose text equals the
     * title exactly, or null when there is none; tab() clicks that parent.
     */
    static View tabTitle(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tabTitle(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first row of the list showing the given view type. */
    static View row(RecyclerView list, int type) {
        // Scans only the children the RecyclerView has laid out, so a row below the laid-out area
        // is not found; the very tall screen qualifier lets rows far down be laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // The type is the adapter's view type; the tests pass 2 for the anchor row they tap, 8
            // for the recommendation row with a follow button and 6 for the card with tv_more.
            if (holder.getItemViewType() == type) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void hotFollowAndNearbyListTheLiveAnchorAndATapEntersTheRoom() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000002");
        screen.closeDialogs();
        screen.settle(500);
        LiveListFragment tab = liveTab(screen);

        // The page read is the fragment at the pager's current item, so each title's assertion
        // looks at the list that its tap selected.
        for (String title : new String[]{"关注", "附近", "热门"}) {
            tab(screen, title);
            View list = tab.mLiveFragments.get(tab.mPagerVpr.getCurrentItem()).getView();
            assertTrue(title + ": " + Screen.texts(list), Screen.texts(list).contains("小鹿"));
        }
        assertTrue(tab.mLiveFragments.get(0).mAnchorRv.findViewById(R.id.header_banner).isShown());
        row(tab.mLiveFragments.get(0).mAnchorRv, 2).performClick();

        // Reads the intent the application was asked to start rather than the top activity; its
        // Anchor extra gives the room's anchor uid.
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(10001, ((Anchor) room.getExtras().get(LivePlayActivity.ANCHOR)).getUserBase().getUid());
    }

    @Test
    public void anAnchorFollowedFromTheEmptyFollowTabsRecommendationsIsListed() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        // A new phone number on each run: the microsecond clock modulo 100000000, zero-padded to
        // eight digits after 139, so 42 gives 13900000042; the follow page must start empty, as
        // the next line asserts.
        screen.signIn("139" + String.format("%08d", System.nanoTime() / 1000 % 100000000));
        screen.closeDialogs();
        tab(screen, "关注");
        BaseLiveFragment follow = liveTab(screen).mLiveFragments.get(1);
        assertTrue(follow.mAnchorData.isEmpty());

        row(follow.mAnchorRv, 8).findViewById(R.id.follow_state_img).performClick();
        // The wait's result is not asserted; an empty list fails at get(0) below instead.
        screen.settleUntil(() -> !follow.mAnchorData.isEmpty(), 5000);

        assertEquals(10001, follow.mAnchorData.get(0).getUserBase().getUid());
        assertTrue(Screen.texts(follow.getView()), Screen.texts(follow.getView()).contains("小鹿"));
    }

    @Test
    public void theHotListsPkCardOpensTheListOfPkPairs() throws Exception {
        // Two accounts logged in outside the app, whose tokens authorise the posts below as users
        // 10004 and 10001.
        JsonObject a = Screen.loginElsewhere("13800000004");
        JsonObject b = Screen.loginElsewhere("13800000001");
        String stream = Screen.post("/live/prepare", 10004, a.get("token").getAsString(), new JsonObject())
                .getAsJsonObject("data").get("streamName").getAsString();
        JsonObject on = new JsonObject();
        on.addProperty("streamName", stream);
        on.addProperty("title", "来PK");
        JsonObject room = Screen.post("/live/on", 10004, a.get("token").getAsString(), on);
        JsonObject invite = new JsonObject();
        invite.addProperty("tid", 10001);
        Screen.post("/live/pk/invite", 10004, a.get("token").getAsString(), invite);
        // The same JsonObject is reused: addProperty replaces tid, so the accept sent by 10001
        // names the inviter, 10004.
        invite.addProperty("tid", 10004);
        Screen.post("/live/pk/invite/accept", 10001, b.get("token").getAsString(), invite);
        // The finally block quits the PK and ends the room even when an assertion fails, so the
        // backend does not keep this pair live.
        try {
            Screen.behindGate();
            Screen screen = new Screen();
            screen.signIn("13800000003");
            screen.closeDialogs();
            screen.settle(500);

            row(liveTab(screen).mLiveFragments.get(0).mAnchorRv, 6).findViewById(R.id.tv_more).performClick();
            screen.settle(500);

            assertTrue(screen.texts(), screen.top() instanceof LivePKModuleActivity);
            assertEquals(2, ((LivePKModuleActivity) screen.top()).mAnchors.size());
            assertTrue(screen.texts(), screen.texts().contains("大壮") && screen.texts().contains("小鹿"));

            screen.click("大壮");
            assertTrue(screen.texts(), screen.top() instanceof LivePlayActivity);
            assertEquals(10004, ((Anchor) screen.top().getIntent().getExtras().get(LivePlayActivity.ANCHOR)).getUserBase().getUid());
        } finally {
            Screen.post("/live/pk/quit", 10004, a.get("token").getAsString(), new JsonObject());
            JsonObject off = new JsonObject();
            // The room id comes from the /live/on response, at data.fullLive.live.lid.
            off.add("lid", room.getAsJsonObject("data").getAsJsonObject("fullLive").getAsJsonObject("live").get("lid"));
            Screen.post("/live/off", 10004, a.get("token").getAsString(), off);
        }
    }

    @Test
    public void searchingANameFindsTheUserAndOpensTheirPage() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000002");
        screen.closeDialogs();
        liveTab(screen).getView().findViewById(R.id.iv_search).performClick();
        screen.settle(300);
        assertTrue(screen.top() instanceof SearchActivity);

        // A one-character keyword is enough to match the user shown as 糖糖, whose page has uid
        // 10003.
        screen.type("search_edt_keyword", "糖");
        screen.settleUntil(() -> screen.texts().contains("糖糖"), 5000);
        screen.click("糖糖");

        assertTrue(screen.texts(), screen.top() instanceof UserInfoActivity);
        assertEquals(10003, screen.top().getIntent().getLongExtra("uid", 0));
    }
}
