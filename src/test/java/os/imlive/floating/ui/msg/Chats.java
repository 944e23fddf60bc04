package os.imlive.floating.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wheat.im.api.events.BaseOpEvent;
import com.wheat.im.api.events.connection.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.Screen;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.msg.activity.ChatNewActivity;
import os.imlive.floating.ui.msg.fragment.ChatFragmentBase;
import os.imlive.floating.ui.msg.fragment.MsgFragmentBase;

/** The steps the chat tests share: signing in to a live IM session, opening a chat, sending, and ending. */
final class Chats {

    private Chats() {
    }

    /** Reports the app's first successful IM connect. */
    public static final class Connected {
        volatile boolean yes;

        @Subscribe
        public void on(ConnectEvent event) {
            yes |= event.getResult() == BaseOpEvent.Result.SUCCESS;
        }
    }

    /**
     * Signs in on the login screen, closes the start-up popups and waits for the IM connection.
     * With profile, first opens the Me tab, which loads the account (and so its bound phone).
     */
    static void signIn(Screen screen, String phone, boolean profile) throws Exception {
        Screen.behindGate();
        Connected connected = new Connected();
        EventBus.getDefault().register(connected);
        screen.signIn(phone);
        screen.settleUntil(() -> connected.yes, 8000);
        EventBus.getDefault().unregister(connected);
        screen.settle(500);
        screen.closeDialogs();
        if (profile) {
            screen.click("lly_my");
            screen.settleUntil(() -> UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                    UserInfoSharedPreferences.BIND_PHONE, false), 5000);
        }
        if (!connected.yes) {
            throw new AssertionError("the app did not connect to the IM broker");
        }
    }

    /** Opens the user's page and its chat button; waits for the chat's check with the server. */
    static ChatFragmentBase openFromUserPage(Screen screen, long uid) throws Exception {
        screen.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", uid));
        screen.settleUntil(() -> ((TextView) screen.find("name_tv")).length() > 0, 5000);
        screen.click("chat_tv");
        screen.settleUntil(() -> chat(screen) != null && chat(screen).userChatInfo != null, 5000);
        return chat(screen);
    }

    /** The chat shown, or null. */
    static ChatFragmentBase chat(Screen screen) {
        Activity top = screen.top();
        return top instanceof ChatNewActivity ? (ChatFragmentBase) ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentById(os.imlive.floating.R.id.fl_chat_container) : null;
    }

    static void send(Screen screen, String text) throws Exception {
        screen.type("message_et", text);
        screen.click("btn_send_msg");
    }

    /** The unread count the main screen's Messages tab shows (empty when hidden). */
    static String badge(Screen screen) {
        for (ActivityController<? extends Activity> controller : screen.activities) {
            if (controller.get() instanceof MainActivity && !controller.get().isFinishing()) {
                TextView badge = controller.get().findViewById(os.imlive.floating.R.id.main_iv_unread_count);
                return badge.isShown() ? badge.getText().toString() : "";
            }
        }
        throw new AssertionError("no main screen");
    }

    /** What the message centre shows: on the main screen its tab only (the other tabs' pages lie beside it). */
    static View centre(Screen screen) {
        if (screen.top() instanceof MainActivity && screen.dialog() == null) {
            for (Fragment fragment : ((FragmentActivity) screen.top()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MsgFragmentBase) {
                    return fragment.getView();
                }
            }
        }
        return screen.root();
    }

    /** The texts the message centre shows, one "id: text" a line. */
    static String rows(Screen screen) {
        StringBuilder out = new StringBuilder();
        for (TextView text : texts(centre(screen), new ArrayList<>())) {
            out.append(idName(text)).append(": ").append(text.getText()).append('\n');
        }
        return out.toString();
    }

    /** Taps the row of the message centre that shows this text (the row's clickable part). */
    static void clickRow(Screen screen, String text) throws Exception {
        for (TextView shown : texts(centre(screen), new ArrayList<>())) {
            if (text.contentEquals(shown.getText())) {
                for (View view = shown; view.getParent() instanceof View; view = (View) view.getParent()) {
                    if (view.hasOnClickListeners()) {
                        view.performClick();
                        screen.settle(300);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no row showing '" + text + "':\n" + rows(screen));
    }

    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String idName(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    }

    /** Closes the app's screens and its IM session, as the end of the process would. */
    static void end(Screen screen) throws Exception {
        for (int i = screen.activities.size() - 1; i >= 0; i--) {
            screen.activities.get(i).get().finish();
        }
        screen.settle(100);
        IMClient.quit();
    }
}
