package os.imlive.floating.ui.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import os.imlive.floating.Screen;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.fragment.LiveFragment;
import os.imlive.floating.ui.show.fragment.BaseLiveFragment;

/** Test support: a viewer signs in and taps a live room on the main screen's hot list. */
final class Room {

    static final long ANCHOR = 10001;

    /** The IM topics the app has subscribed to since the last freshProcess. */
    static final java.util.Set<String> SUBSCRIBED = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private static final ImWatch IM_WATCH = new ImWatch();

    /** Records the app's successful IM subscriptions. */
    public static final class ImWatch {
        @org.greenrobot.eventbus.Subscribe
        public void on(com.wheat.im.api.events.mqtt.SubscribeTopicEvent event) throws ReflectiveOperationException {
            java.lang.reflect.Field topics = event.getClass().getDeclaredField("topics");
            topics.setAccessible(true);
            if (event.getResult() == com.wheat.im.api.events.BaseOpEvent.Result.SUCCESS) {
                SUBSCRIBED.addAll(java.util.Arrays.asList((String[]) topics.get(event)));
            }
        }
    }

    private Room() {
    }

    /** Waits until the app's IM subscription to the anchor's room broadcast holds. */
    static void listening(Screen screen, long anchor) throws Exception {
        if (!screen.settleUntil(() -> SUBSCRIBED.contains("popo/live/" + anchor + "/bcast"), 8000)) {
            throw new AssertionError("the app never subscribed to room " + anchor + ": " + SUBSCRIBED);
        }
    }

    /** Ends what the test started, as a process ending would: the screens, the IM connection, the cached user. */
    static void close(Screen screen) {
        for (int i = screen.activities.size() - 1; i >= 0; i--) {
            org.robolectric.android.controller.ActivityController<?> c = screen.activities.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        os.imlive.floating.data.im.IMClient.quit();
        freshProcess();
    }

    /**
     * What a new process starts with: no cached user, a new event bus (the old one's main-thread
     * poster may hold a message the last test's looper dropped), no last tap of the tap guards
     * (the clock starts anew with each test, while these statics stay; a test that failed inside
     * a click leaves ButterKnife's guard shut).
     */
    static void freshProcess() {
        os.imlive.floating.data.model.manager.UserManager.getInstance().reset();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field last = os.imlive.floating.util.CommonUtils.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        org.greenrobot.eventbus.EventBus.getDefault().register(IM_WATCH);
        SUBSCRIBED.clear();
    }

    /** Signs in with the phone and waits for the main screen's hot list. */
    static Screen signIn(String phone) throws Exception {
        freshProcess();
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn(phone);
        screen.settleUntil(() -> find(((FragmentActivity) screen.top()).getSupportFragmentManager(), BaseLiveFragment.class, 0) != null
                && !find(((FragmentActivity) screen.top()).getSupportFragmentManager(), BaseLiveFragment.class, 0).mData.isEmpty(), 8000);
        screen.closeDialogs();
        return screen;
    }

    /** Signs in with the phone, closes the main screen's pop-ups and enters 10001's room from the hot list. */
    static Screen enter(String phone) throws Exception {
        return enter(phone, ANCHOR);
    }

    /** As enter(phone), into the room of the anchor given. */
    static Screen enter(String phone, long anchor) throws Exception {
        freshProcess();
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn(phone);
        BaseLiveFragment[] hot = new BaseLiveFragment[1];
        int[] at = {-1};
        screen.settleUntil(() -> {
            hot[0] = find(((FragmentActivity) screen.top()).getSupportFragmentManager(), BaseLiveFragment.class, 0);
            at[0] = hot[0] == null ? -1 : indexOf(hot[0], anchor);
            return at[0] >= 0;
        }, 8000);
        screen.closeDialogs();
        hot[0].mAdapter.getOnItemClickListener().onItemClick(hot[0].mAdapter, null, at[0]);
        screen.settleUntil(() -> fragment(screen) != null && fragment(screen).mLiveEntryData != null, 8000);
        listening(screen, anchor);
        screen.settle(500);
        screen.closeDialogs();
        return screen;
    }

    static LiveFragment fragment(Screen screen) {
        return screen.top() instanceof FragmentActivity
                ? find(((FragmentActivity) screen.top()).getSupportFragmentManager(), LiveFragment.class, -1) : null;
    }

    /** Clicks a view of the room after the room's double-tap guard has passed; frames are drawn meanwhile, as on a device. */
    static void tap(Screen screen, String id) throws Exception {
        screen.elapse(1000);
        android.view.View view = screen.reach(id);
        if (view == null) {
            throw new AssertionError("no view '" + id + "' on screen:\n" + screen.texts());
        }
        view.performClick();
        screen.elapse(600);
    }

    /** A finger on an entry of the room's tool bar (gift, more, ...), found by its url, where the bar lays it out. */
    static void tool(Screen screen, String url) throws Exception {
        LiveFragment room = fragment(screen);
        for (int i = 0; i < room.mLiveResourceData.size(); i++) {
            if (url.equals(room.mLiveResourceData.get(i).getUrl())) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = room.rvFunctionList.findViewHolderForAdapterPosition(i);
                if (row == null) {
                    throw new AssertionError("the room's bar lays out no place for tool '" + url + "'");
                }
                touch(screen, room.rvFunctionList, row.itemView.getLeft() + row.itemView.getWidth() / 2f, row.itemView.getTop() + row.itemView.getHeight() / 2f);
                return;
            }
        }
        throw new AssertionError("no tool '" + url + "' in the room's bar");
    }

    /** Opens the gift panel from the tool bar and sends the gift with that name. */
    static void sendGift(Screen screen, String name) throws Exception {
        tool(screen, "gift");
        row(screen, name);
        screen.click("send_tv");
    }

    /** In a voice call: closes the pop-ups, opens the in-call dialog from the voice window and hangs up. */
    static void hangUp(Screen screen) throws Exception {
        screen.elapse(1000);
        screen.closeDialogs();
        tap(screen, "lian_mai_user_layout");
        tap(screen, "tv_hang_up");
        screen.click("sure_tv");
    }

    /** Lets time pass (the room lays out on the app's clock) until the screen shows the text. */
    static boolean shows(Screen screen, String text) throws Exception {
        for (int i = 0; i < 40 && !screen.texts().contains(text); i++) {
            screen.elapse(200);
        }
        return screen.texts().contains(text);
    }

    /** The texts a view shows, its own and its children's. */
    static String textsOf(android.view.View view) {
        StringBuilder out = new StringBuilder(view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Lets time pass until the list shows a first row. */
    static boolean shown(Screen screen, androidx.recyclerview.widget.RecyclerView list) throws Exception {
        for (int i = 0; i < 40 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            screen.elapse(200);
        }
        return list.findViewHolderForAdapterPosition(0) != null;
    }

    /** Presses the back key once the room's double-tap guard has passed. */
    static void back(Screen screen) throws Exception {
        screen.elapse(1000);
        android.app.Activity top = screen.top();
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        screen.settle(300);
    }

    /** Taps the list row that shows the text (the nearest view around it that takes clicks). */
    static void row(Screen screen, String text) throws Exception {
        android.view.View view = screen.find(text);
        while (view != null && !view.hasOnClickListeners() && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = view.getParent() instanceof android.view.View ? (android.view.View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row '" + text + "' on screen:\n" + screen.texts());
        }
        view.performClick();
        screen.settle(300);
    }

    /** A finger's tap on the view (down and up at one point). */
    static void touch(Screen screen, android.view.View view) throws Exception {
        touch(screen, view, 20, 20);
    }

    /** A finger's tap at a point of the view. */
    static void touch(Screen screen, android.view.View view, float x, float y) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        screen.settle(300);
    }

    private static int indexOf(BaseLiveFragment list, long uid) {
        for (int i = 0; i < list.mData.size(); i++) {
            MultiItemEntity item = list.mData.get(i);
            if (item.getItemType() == 2 && ((Anchor) item).getUserBase().getUid() == uid) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, int tab) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (tab < 0 || ((BaseLiveFragment) f).mTab == tab)) {
                return (T) f;
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type, tab) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
