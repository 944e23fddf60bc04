/*
 * Base for the app's screens. onCreate runs a fixed sequence: orientation hook, status bar, the
 * layout from getLayoutID, view binding, then the subclass hooks initVariables, initViews and
 * loadData. It then registers the activity with the application, and onDestroy undoes that
 * registration, dismisses the loading dialog, unbinds views and cancels the timer. Analytics
 * callbacks and a background hijacking warning both wait until the stored agreement flag is false.
 * Helpers share one loading dialog, read the signed-in user with a fallback to a stored copy, and
 * open several dialogs; mTimer closes the say-hello dialog after five seconds.
 */
package os.imlive.floating.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import kit.data.access.helper.IntentFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveBlindBox;
import os.imlive.floating.data.model.MessageEvent;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.dialog.LiveHintDialog;
import os.imlive.floating.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.floating.ui.live.dialog.UserObtainBlindBoxDialog;
import os.imlive.floating.ui.widget.ActivityHook;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.dialog.InviteShareDialog;
import os.imlive.floating.ui.widget.dialog.NoticeSayHelloDialog;
import os.imlive.floating.util.AntiHijackingUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.StatusBarUtil;

/**
 * Subclasses implement the four abstract hooks; onCreate calls initVariables, then initViews, then
 * loadData, so values prepared in initVariables are ready before any view setup or data request.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Also used as the fragment-manager tag under which the loading dialog is shown.
     */
    public static final String TAG = "BaseActivity";
    /**
     * Stays null until initHandler is called; a subclass that posts messages must call initHandler
     * first.
     */
    public MyHandler handler;

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a destroyed
     * activity reachable.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<BaseActivity> baseActivity;

        public MyHandler(BaseActivity activity) {
            baseActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = baseActivity.get();
            super.handleMessage(msg);
            // A message whose activity has been collected or is finishing is dropped without
            // reaching handleMessageInfo.
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessageInfo(msg);
            }
        }
    }

    /**
     * Binding created in onCreate and released in onDestroy.
     */
    public Unbinder unbind;
    /**
     * Created lazily on the first showDialogWith call and reused afterwards, so its cancelable
     * setting comes from that first call.
     */
    public LoadingDialog mDialog;
    public NoticeSayHelloDialog mSayHelloDialog;
    /**
     * Countdown for the say-hello dialog; cancelled on close click, back press and destroy.
     */
    public CountDownTimer mTimer;
    public boolean isWhite;

    public abstract int getLayoutID();

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void loadData();

    /**
     * Default no-op; override to receive messages posted to handler.
     */
    public void handleMessageInfo(Message msg){

    }

    /**
     * Hook run in onCreate before setStatusBar, so the default white bar is applied after whatever
     * this sets.
     */
    public void resetStatusColor() {
    }

    public int getOrientation() {
        return Configuration.ORIENTATION_PORTRAIT;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of every other setup step.
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        resetStatusColor();
        setStatusBar(getResources().getColor(R.color.white), true);
        setContentView(getLayoutID());
        // Must follow setContentView, because the binding looks up views in the inflated layout.
        unbind = ButterKnife.bind(this);
        initVariables(savedInstanceState);
        initViews();
        loadData();
        // Registered only after loadData returns; onDestroy removes it first.
        FloatingApplication.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        FloatingApplication.getInstance().removeActivity(this);
        // Goes through the same checkNormally guard as any other cancelDialog call.
        cancelDialog();
        super.onDestroy();

        if (unbind != null) {
            unbind.unbind();
        }

        // Nulling the field lets a later null check skip the dead timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    @Override
    public void onBackPressed() {
        // Stops the say-hello countdown after the default back handling; the timer object is kept,
        // unlike in onDestroy.
        super.onBackPressed();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Subclasses override this to change the bar applied during onCreate.
     */
    public void setStatusBar(@ColorInt int color, boolean isLightMode) {
        StatusBarUtil.setStatusBarMode(this, true, color, false);
    }

    public void initHandler(){
        handler = new MyHandler(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A missing SHOW_AGREEMENT value reads as true, so analytics callbacks start only once the
        // flag has been stored as false.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onResume(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {

            // The warning toast appears when all three AntiHijackingUtil checks return false as
            // the activity stops.
            boolean checkActivity = AntiHijackingUtil.checkActivity(getApplicationContext());
            boolean isHome = AntiHijackingUtil.isHome(getApplicationContext());
            boolean isWhiteList = AntiHijackingUtil.isReflectScreen(getApplicationContext());
            if (!checkActivity && !isHome && !isWhiteList) {
                Toast.makeText(getApplicationContext(), R.string.activity_safe_warning, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Every show overload ends in showDialogWith(String, boolean); the no-argument form uses
     * R.string.loading and is cancelable.
     */
    public void showDialog() {
        showDialogWith(R.string.loading, true);
    }

    public void showDialogWith(@StringRes int resId) {
        showDialogWith(resId, true);
    }

    public void showDialogWith(@StringRes int resId, boolean enableCancelable) {
        showDialogWith(getString(resId), enableCancelable);
    }

    public void showDialogWith(String msg) {
        showDialogWith(msg, true);
    }

    public void showDialogWith(String msg, boolean enableCancelable) {
        // Cancelable flags are applied only when the dialog is built, so a later call with a
        // different flag keeps the first setting.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(enableCancelable);
            mDialog.enableCancelable(enableCancelable);
        }
        // The isAdded guard keeps the same fragment from being added twice; the message is
        // refreshed through arguments on each show.
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(getSupportFragmentManager(), TAG);
        }

    }

    public void cancelDialogWith(@StringRes int resId) {
        cancelDialogWith(getString(resId));
    }

    /**
     * The toast is shown even when no dialog was visible to dismiss.
     */
    public void cancelDialogWith(String msg) {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }

        FloatingApplication.getInstance().showToast(msg);
    }

    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * True when the dialog exists, is attached to a fragment manager and the activity is not
     * finishing.
     */
    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !isFinishing();
    }

    /**
     * Returns 0 when no user is found.
     */
    public long getMyUid() {
        long uid = 0;
        User user = getSignedInUser();
        if (user != null){
            uid = user.getUid();
        }

        return uid;
    }

    /**
     * Returns an empty string when no user is found.
     */
    public String getMyToken() {
        String token = "";
        User user = getSignedInUser();
        if (user != null){
            token = user.getToken();
        }

        return token;
    }

    /**
     * Returns 0 when no user is found.
     */
    public long getMyShortUid() {
        long uid = 0;
        User user = getSignedInUser();
        if (user != null){
            uid = user.getShortId();
        }

        return uid;
    }

    /**
     * Returns 0 when no user is found.
     */
    public long getLiangNum() {
        long liangNum = 0;
        User user = getSignedInUser();
        if (user != null){
            liangNum = user.getLiangNum();
        }

        return liangNum;
    }

    /**
     * Prefers the user cached in UserManager; on a miss it loads one through IntentFactory and
     * caches a non-null result, so later lookups hit the cache.
     */
    private User getSignedInUser() {
        User user = UserManager.getInstance().getUser();
        if (user ==null){
            user = IntentFactory.loadUser();
            if (user != null){
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    /**
     * 显示打招呼弹窗，5秒后自动关闭
     *
     * @param message 消息内容
     */
    public void showNoticeSayHelloDialog(YoYoChatMsg message) {
        // Any earlier say-hello dialog is dismissed and replaced, so mSayHelloDialog tracks the
        // latest one.
        if (mSayHelloDialog != null) {
            mSayHelloDialog.dismissAllowingStateLoss();
        }
        mSayHelloDialog = new NoticeSayHelloDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", message);
        mSayHelloDialog.setArguments(bundle);
        // A close tap logs the click, opens message.getSystemYoYoUrl() through PageRouter, and
        // stops the countdown.
        mSayHelloDialog.setOnCloseDialogListener(new NoticeSayHelloDialog.OnCloseDialogListener() {
            @Override
            public void clickCloseDialog() {
                MobAgent.pushClickHomeSayHelloPopup(BaseActivity.this);
                PageRouter.jump(BaseActivity.this, message.getSystemYoYoUrl());
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        });
        mSayHelloDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        // 5 * 1000 = 5000 ms; createTime ticks every 1000 ms, and its onFinish dismisses the
        // dialog.
        createTime(5*1000);
    }

    /**
     * 创建倒数
     */
    private void createTime(long timerLong) {
        // Cancelling the old timer first keeps two countdowns from running when dialogs arrive in
        // quick succession.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(timerLong, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (mSayHelloDialog != null) {
                    mSayHelloDialog.dismissAllowingStateLoss();
                }
                // Cancels mTimer, the field that holds this countdown.
                mTimer.cancel();
            }
        }.start();
    }

    public void showInviteDialog(){
        // The dialog is created once and reused; judgeShow decides whether it actually appears.
        if (inviteShareDialog == null) {
            inviteShareDialog = new InviteShareDialog(this);
        }
        inviteShareDialog.judgeShow();
    }

    /**
     * The first call builds the dialog with an empty ShareInfo, 0 and anchorState; later calls
     * replace its arguments with a bundle that holds only "type".
     */
    public void showShareRedPacketDialog(int anchorState) {
        if (shareRedPacketDialog == null) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(), 0, anchorState);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", anchorState);
            shareRedPacketDialog.setArguments(bundle);
        }
        shareRedPacketDialog.show(getSupportFragmentManager(), "shareLiveDialog");
    }

    public InviteShareDialog inviteShareDialog;
    public LiveHintDialog mlLiveHintDialog;
    public ShareRedPacketDialog shareRedPacketDialog;

    public void showLiveHintDialog(String hint) {
        if (mlLiveHintDialog == null) {
            mlLiveHintDialog = new LiveHintDialog(this);
        }
        mlLiveHintDialog.judgeShow(hint);
    }


    /**
     * A new dialog is built on every call.
     */
    public void showOpenBlindBoxDialog(final LiveBlindBox data){

        UserObtainBlindBoxDialog userObtainBlindBoxDialog =
                new UserObtainBlindBoxDialog(this,data);

        userObtainBlindBoxDialog.judgeShow();
    }

    /**
     * Default MessageEvent handler, delivered on the main thread; subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

    }

}
