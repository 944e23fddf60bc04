/*
 * Runs the app's main tabbed screen after login: a four-page pager (home, live, messages, me), a
 * bottom tab bar whose icons come from server config or bundled WebP assets, and a series of
 * startup prompts (youth mode, notice, location, sign-in, version update, recommended anchor, red
 * packet). initVariables registers this activity on the EventBus and creates the view models,
 * initViews wires the pager and decides which one-off prompts to show, and loadData starts the
 * network fetches whose LiveData observers update the screen. As an EventBus subscriber it turns
 * IM connection, publish-result, kick, chat and system-notify events into shared LiveData state,
 * dialogs or a jump to login. The select* flags and mIconInfo tie getBottomIcon to
 * setSelectTabStatus, while isShowRecommendAnchor, data and dialog decide when the
 * recommend-anchor dialog may appear around the youth mode dialog.
 */
package os.imlive.floating.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.wheat.im.api.events.BaseOpEvent;
import com.wheat.im.api.events.connection.ConnStateEvent;
import com.wheat.im.api.events.connection.ConnectEvent;
import com.wheat.im.api.events.mqtt.PublishMessageEvent;
import com.wheat.im.api.events.mqtt.SubscribeTopicEvent;
import com.wheat.im.api.events.mqtt.UnsubscribeTopicEvent;

import java.util.List;

import k.d.a.a.a;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.http.param.UpdatePrivacyParam;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.floating.data.im.payload.chat.ChatReturnPackage;
import os.imlive.floating.data.im.payload.live.LiveBlindBox;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.BottomIconInfo;
import os.imlive.floating.data.model.IMState;
import os.imlive.floating.data.model.LiveAdvertisementInfo;
import os.imlive.floating.data.model.LivePrepare;
import os.imlive.floating.data.model.LogoutInfo;
import os.imlive.floating.data.model.SignListInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserRedPacketInfo;
import os.imlive.floating.data.model.VersionInfo;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.ChatMessageEvent;
import os.imlive.floating.data.model.event.KickEvent;
import os.imlive.floating.data.model.event.RefreshLiveEvent;
import os.imlive.floating.data.model.event.SystemNotifyEvent;
import os.imlive.floating.data.model.manager.IMStateLiveData;
import os.imlive.floating.data.model.manager.UnreadCountLiveData;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.data.repository.IMSettingsRepo;
import os.imlive.floating.data.repository.UserAppConfigSharedPreferences;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.loader.ResourceLoader;
import os.imlive.floating.loader.WebpDownLoader;
import os.imlive.floating.location.LocationUtils;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.live.activity.LiveBaseActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.dialog.LiveAlphaWebViewDialog;
import os.imlive.floating.ui.login.activity.LoginActivity;
import os.imlive.floating.ui.me.setting.activity.YouthSetPasswordActivity;
import os.imlive.floating.ui.msg.activity.ChatNewActivity;
import os.imlive.floating.ui.widget.NoScrollViewPager;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.LivePermissionDialog;
import os.imlive.floating.ui.widget.dialog.NoticeDialog;
import os.imlive.floating.ui.widget.dialog.RecommendAnchorDialog;
import os.imlive.floating.ui.widget.dialog.RedPacketWebViewDialog;
import os.imlive.floating.ui.widget.dialog.ReturnPackageShowDialog;
import os.imlive.floating.ui.widget.dialog.SignInDialog;
import os.imlive.floating.ui.widget.dialog.SignInResultDialog;
import os.imlive.floating.ui.widget.dialog.VersionDialog;
import os.imlive.floating.ui.widget.dialog.YouthModeDialog;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.LogUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.PermissionUtils;
import os.imlive.floating.util.StatusBarUtil;
import os.imlive.floating.vm.ChatViewModel;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.MiscViewModel;
import os.imlive.floating.vm.RedPacketViewModel;
import os.imlive.floating.vm.UserViewModel;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * initViews reads mAdapter and mTabTitles, which initVariables creates, so initVariables has to
 * run before initViews.
 */
public class MainActivity extends BaseActivity {
    /**
     * Log tag for the IM connection, subscription and message logs below.
     */
    public static final String TAG = "IMService";
    /**
     * Pager positions 0 to 3. They must match the order of mTabTitles passed to MainTabAdapter,
     * because the page listener and the click handler map positions to tabs through these values.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_MY = 3;

    /**
     * When true, a recommendation arriving in onSystemNotifyMessage is shown at once. When false,
     * it is only stored in data. showRecommendAnchorDialog clears it, and initViews sets it when
     * no youth mode dialog is due and nothing is pending.
     */
    public boolean isShowRecommendAnchor;
    /**
     * Latest anchor recommendation from a SYSTEM_RECOMMEND_ANCHOR event. It is kept so it can
     * still be shown after the youth mode dialog closes.
     */
    public ChatRecommendAnchor data;
    /**
     * True while the live tab is current. Every tab change updates it, and starting
     * LivePushActivity clears it.
     */
    public boolean mLiveTabChecked = true;
    @BindView(R.id.id_tv)
    public AppCompatTextView idTv;
    @BindView(R.id.tv_tab_home)
    public AppCompatTextView tvTabHome;
    @BindView(R.id.tv_tab_live)
    public AppCompatTextView tvTabLive;
    @BindView(R.id.tv_tab_msg)
    public AppCompatTextView tvTabMsg;
    @BindView(R.id.tv_tab_my)
    public AppCompatTextView tvTabMy;
    @BindView(R.id.main_vpr_pager)
    public NoScrollViewPager mPagerVpr;
    @BindView(R.id.main_iv_unread_count)
    public AppCompatTextView mUnreadCountIv;
    @BindView(R.id.main_iv_live)
    public SimpleDraweeView mainIvLive;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;
    @BindView(R.id.main_sv_home)
    public SimpleDraweeView mainSvHome;
    @BindView(R.id.main_sv_live)
    public SimpleDraweeView mainSvLive;
    @BindView(R.id.main_sv_msg)
    public SimpleDraweeView mainSvMsg;
    @BindView(R.id.main_sv_my)
    public SimpleDraweeView mainSvMy;
    /**
     * Location prompt created on first use by showPurchaseDialog and reused afterwards.
     * locationOperation dismisses it after the privacy update answers.
     */
    public CommDialog mCommDialog;

    /**
     * 第二次按退出,记录时间
     */
    public long mExitTime;

    /**
     * Fragment adapter for the four tabs. OnPublishMessageEvent calls notifyDataSetChanged on it
     * after each send result.
     */
    public MainTabAdapter mAdapter;
    /**
     * String ids of the tab titles. Their length, 4, is also the pager's offscreen page limit, so
     * all tab pages are kept.
     */
    public int[] mTabTitles;
    public MiscViewModel mMiscViewModel;
    public VersionDialog versionDialog;
    public VersionInfo mVersionInfo;

    public ChatViewModel chatViewModel;
    public RedPacketViewModel mRedPacketViewModel;
    public SignInDialog mSignInDialog;
    /**
     * Set while a live-prepare request is pending, so repeated taps on the create-room button
     * start no second request.
     */
    public boolean loading;
    public LiveViewModel mLiveViewModel;
    /**
     * Set in onStop and checked in onResume.
     */
    public boolean mOnStop;
    public UserViewModel userViewModel;
    public LivePermissionDialog livePermissionDialog;
    public boolean isShowSignIn;
    public SignInResultDialog mSignInResultDialog;
    /**
     * Created by loadWebpRes or lazily by setNetWebp. onResume calls judgeSize on it only once it
     * exists.
     */
    public WebpDownLoader webpDownLoader;
    @BindView(R.id.youth_view)
    public LinearLayoutCompat youthView;
    /**
     * Recommend-anchor dialog. Callers show a new one only while this is null, and it is never
     * reset to null.
     */
    public RecommendAnchorDialog dialog;
    public ReturnPackageShowDialog returnPackageShowDialog;
    /**
     * Server tab icon config. It stays null until getBottomIcon gets non-null data; until then
     * setSelectTabStatus draws only the bundled asset icons.
     */
    public BottomIconInfo mIconInfo;
    /**
     * Link of the last type-1 advertisement. While it is empty, tapping the red packet opens the
     * default red-packet web page instead.
     */
    public String url;

    /**
     * FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK removes every activity in the task and
     * makes this screen its root. NEW_TASK also lets callers start it from a non-activity Context.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy. It happens before IMClient.init, so the
        // connection subscribers below are registered when the client starts posting events.
        EventBus.getDefault().register(this);

        // ViewModelProvider(this) scopes each view model to this activity, so repeated get calls,
        // such as the one in recallTrack, return the same instance.
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // On a non-empty list, the red packet icon is first hidden and then shown again only if
        // some entry has type 1. The last type-1 entry's url wins. Example: [type 2, type 1 with
        // url A, type 1 with url B] leaves the icon visible and url = B. A failed request or an
        // empty list leaves visibility and url unchanged.
        userViewModel.indexAdvertisement().observe(this, qResponse -> {
            if (qResponse.succeed()){
                List<LiveAdvertisementInfo> hoods = qResponse.getData();
                if (hoods!=null&&hoods.size()>0){
                    ivRedPacket.setVisibility(View.GONE);
                    for (LiveAdvertisementInfo activityInfo : hoods) {
                        if (activityInfo.getType() == 1) {
                            ivRedPacket.setVisibility(View.VISIBLE);
                            url = activityInfo.getUrl();
                        }
                    }
                }
            }
        });

        // Starts the IM client. onIMConnState calls init again after a disconnect or a corrupted
        // connection.
        IMClient.init(this);


        mTabTitles = new int[]{
                R.string.tab_main_home,
                R.string.tab_main_live,
                R.string.tab_main_msg,
                R.string.tab_main_my
        };
        mAdapter = new MainTabAdapter(getSupportFragmentManager(), mTabTitles);

        mRedPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);

        // LiveData delivers changes only while this activity is at least started, so the badge
        // picks up the latest count when it returns to the foreground.
        UnreadCountLiveData.getInstance().observe(this, this::showUnreadCount);
        FloatingApplication.getInstance().setUid(UserManager.getInstance().getMyShortUid());
    }



    @Override
    public void initViews() {
        idTv.setText(a.y("ID:").append(UserManager.getInstance().getMyShortUid()).toString());
        // With scrolling off, pages change through setCurrentItem from tab clicks, checkChatTab
        // and initViews.
        mPagerVpr.setNoScroll(true);
        mPagerVpr.setAdapter(mAdapter);
        // The screen opens on the live tab, which matches the mLiveTabChecked default of true and
        // the live-selected drawing two lines below.
        mPagerVpr.setCurrentItem(TAB_LIVE);
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);
        setWebpTab(Uri.parse("asset:///room_icons.webp"), ivRedPacket);
        setWebpTab(Uri.parse("asset:///tab_live.webp"), mainIvLive);
        // All select flags start false, so this first call draws the live tab's selected icon and
        // the off icons for the other three.
        setSelectTabStatus(false, true, false, false);
        // onPageSelected fires when setCurrentItem changes the page. Tab clicks have already set
        // the flags by then, so the selected branch in setSelectTabStatus is skipped and only the
        // off icons are redrawn.
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case TAB_HOME:
                        mLiveTabChecked = false;
                        setSelectTabStatus(true, false, false, false);
                        // Only the home tab posts RefreshLiveEvent(true), for subscribers
                        // elsewhere to refresh when home is shown.
                        EventBus.getDefault().post(new RefreshLiveEvent(true));
                        break;
                    case TAB_LIVE:
                        mLiveTabChecked = true;
                        setSelectTabStatus(false, true, false, false);
                        break;
                    case TAB_MSG:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, true, false);
                        break;
                    case TAB_MY:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, false, true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Stores today's yyyyMMdd string before showing the dialog, so the youth mode dialog is
        // tried at most once per calendar day. The branch runs when nothing is stored yet or the
        // stored day differs from today.
        String nowString = UserAppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, "");
        String nowDate = DateUtil.getFormatDate(System.currentTimeMillis(), "yyyyMMdd");
        if (TextUtils.isEmpty(nowString) || !nowDate.equals(nowString)) {
            UserAppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, nowDate);
            YouthModeDialog youthModeDialog = new YouthModeDialog(this);

            // In this branch isShowRecommendAnchor keeps its value. A recommendation arriving
            // while the youth dialog is open is stored, and it sets the flag true when no dialog
            // exists yet. Closing the youth dialog then shows it.
            youthModeDialog.setOnClickViewListener(new YouthModeDialog.OnClickViewListener() {
                @Override
                public void onClose() {
                    if (data != null) {
                        if (isShowRecommendAnchor) {
                            if (dialog == null) {
                                showRecommendAnchorDialog(data);
                            }
                        }
                    }
                }
            });
            youthModeDialog.judgeShow();
        } else {
            // With no youth dialog today, a pending recommendation is shown at once. Otherwise the
            // flag is set, so the next SYSTEM_RECOMMEND_ANCHOR event shows its dialog directly.
            if (data != null && isShowRecommendAnchor) {
                if (dialog == null) {
                    showRecommendAnchorDialog(data);
                }
            } else {
                isShowRecommendAnchor = true;
            }
        }

        // With permission granted, location updates start. The open-location prompt appears only
        // if the user allowed location earlier, has not enabled showing location, and has never
        // seen the prompt. Without permission, a request is made, and its answer arrives in
        // onRequestPermissionsResult.
        if (PermissionUtils.hasLocationPermission(this)) {
            initLocation();
            boolean isAllow = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, false);
            boolean isShow = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, false);
            boolean isShowDialog = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, false);
            if (isAllow && !isShow && !isShowDialog) {
                showPurchaseDialog();
            }
        } else {
            PermissionUtils.checkLocationPermission(this);
        }
        // Throttles the WebP resource check to once per 30 minutes (30 * 60 * 1000 = 1,800,000
        // ms). Math.abs also reruns it if the clock moved back by more than that. The time is
        // saved before the Wi-Fi and permission checks, so a launch off Wi-Fi still uses up the
        // window. Example: last run at T, now T + 10 min, so nothing happens.
        long webpTime = AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.WEBP_TIME, 0);
        if (webpTime == 0 || (Math.abs(System.currentTimeMillis() - webpTime) > 30 * 60 * 1000)) {
            AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.WEBP_TIME, System.currentTimeMillis());
            requestWriteStoragePermission();
        }
        // NOTICE_SETTING defaults to true and is cleared before the notice dialog is shown, so the
        // dialog is offered only once per install of these preferences.
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.NOTICE_SETTING, true);
        if (isShow) {
            AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.NOTICE_SETTING, false);
            NoticeDialog noticeDialog = new NoticeDialog(this);
            noticeDialog.judgeShow();
        }

        // Fetches the sign-in list unless the launch intent carries a non-empty popoUrl or
        // LinkUrl.
        startGetSign();

        // new Handler() binds to this thread's looper, the main thread here. Routing of the launch
        // intent's extras runs one second after the views are set up. Intents delivered later go
        // through onNewIntent and jump instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashJump(getIntent());
            }
        }, 1000);
    }

    @Override
    public void setStatusBar(int position, boolean className) {
        // Ignores both parameters and always requests an immersive status bar.
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    /**
     * One handler for the four tab items, the create-room button, the red packet icon and the
     * youth mode exit text.
     */
    @OnClick({R.id.lly_home, R.id.lly_live, R.id.lly_msg, R.id.lly_my, R.id.main_iv_live, R.id.iv_red_packet, R.id.exit_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lly_home:

                // Flags and icons are set before setCurrentItem, so the onPageSelected callback
                // that follows finds the tab already selected.
                mLiveTabChecked = false;
                setSelectTabStatus(true, false, false, false);
                mPagerVpr.setCurrentItem(TAB_HOME, false);
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version
                // check on every tab branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            case R.id.lly_live:

                mLiveTabChecked = true;
                setSelectTabStatus(false, true, false, false);
                mPagerVpr.setCurrentItem(TAB_LIVE, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            case R.id.lly_msg:
                mLiveTabChecked = false;
                setSelectTabStatus(false, false, true, false);
                mPagerVpr.setCurrentItem(TAB_MSG, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            case R.id.lly_my:

                mLiveTabChecked = false;
                setSelectTabStatus(false, false, false, true);
                mPagerVpr.setCurrentItem(TAB_MY, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            // Records the click, then loads the prepare config only when live permission is
            // already granted. Otherwise it only asks for permission, and the user has to tap
            // again after granting.
            case R.id.main_iv_live:
                MobAgent.pushClickRoomCreate(this);
                if (PermissionUtils.hasLivePermission(this)) {
                    loadLivePrepareConfig();
                } else {
                    PermissionUtils.checkLivePermission(this);
                }
                break;
            case R.id.iv_red_packet:
                if (TextUtils.isEmpty(url)) {
                    Intent intent = WebViewActivity.newIntent(this, UrlConfig.getRedpackUrl());
                    MainActivity.this.startActivity(intent);
                } else {
                    PageRouter.jump(MainActivity.this, url);
                }
                break;
            // Opens the youth mode password screen with youth=true from the youth overlay's exit
            // text.
            case R.id.exit_tv:
                Intent intent = new Intent(this, YouthSetPasswordActivity.class);
                MainActivity.this.startActivity(intent.putExtra("youth", true));
                break;
        }
    }

    /**
     * The loading flag blocks duplicate requests. A new observer is attached on each call, and the
     * flag is cleared only when a response arrives.
     */
    private void loadLivePrepareConfig() {
        if (loading) {
            return;
        }
        loading = true;
        showDialog();
        mLiveViewModel.prepare().observe(this, response -> {
            // The flag and progress dialog are cleared before branching, so an error response also
            // re-enables the button.
            loading = false;
            cancelDialog();
            switch (response.getCode()) {
                // On S_OK the LivePrepare data is passed to LivePushActivity as the livePrepare
                // extra. Any other code shows the server message as a toast.
                case S_OK:
                    LivePrepare prepare = response.getData();
                    mLiveTabChecked = false;
                    Intent intent = new Intent(MainActivity.this, LivePushActivity.class);
                    intent.putExtra("livePrepare", prepare);
                    startActivity(intent);
                    break;
                default:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
            }
        });
    }

    @Override
    public void loadData() {
        // Each call starts its own request. The results arrive later through the observers in the
        // called methods.
        getBottomIcon();
        checkVersion();
        chatViewModel.fetchUnreadCount();
        // The new-user red packet check runs only when UserManager holds a user.
        if (UserManager.getInstance().getUser() != null) {
            showNewUserRedPacket();
        }
        // SHOW_AGREEMENT defaults to true. The push agent's onAppStart runs only once that flag
        // has been set false.
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        if (!isShow) {
            PushAgent.getInstance(this).onAppStart();
        }

    }

    private void getBottomIcon() {
        // On success, a null data keeps the previous mIconInfo, but the tabs are still redrawn.
        mMiscViewModel.getBottomIcon().observe(this, qResponse -> {
            if (qResponse.succeed()) {
                BottomIconInfo info = qResponse.getData();
                if (info != null) {
                    mIconInfo = info;

                }
                // Clearing the select flags forces setSelectTabStatus to redraw the current tab
                // with the new server icons. With a flag still set, the selected branch would be
                // skipped and the old icon kept. The tab the pager shows is drawn as selected.
                int current = mPagerVpr.getCurrentItem();
                selectHome = selectLive = selectMsg = selectMy = false;
                setSelectTabStatus(current == TAB_HOME, current == TAB_LIVE, current == TAB_MSG, current == TAB_MY);
                // The centre create-room button uses the play entry's selected URL when present,
                // otherwise the bundled tab_live.webp.
                if (mIconInfo != null && mIconInfo.getPlay() != null) {
                    if (!TextUtils.isEmpty(mIconInfo.getPlay().getSelectedUrl())) {
                        setWebp(mIconInfo.getPlay().getSelectedUrl(), mainIvLive, Uri.parse("asset:///tab_live.webp"));
                    } else {
                        setWebpTab(Uri.parse("asset:///tab_live.webp"), mainIvLive);
                    }
                } else {
                    setWebpTab(Uri.parse("asset:///tab_live.webp"), mainIvLive);
                }
            }
        });
    }

    private void getUserReceiveRedpack() {
        // Only status 1 opens the red-packet web dialog, with the user's name and head passed in.
        // Other statuses or a null body show nothing.
        mRedPacketViewModel.isReceive().observe(this, response -> {
            if (response.succeed()) {

                UserRedPacketInfo redpack = response.getData();

                if (redpack != null) {
                    int status = redpack.getStatus();

                    if (status == 1) {

                        // The page URL is the red-packet base URL with register-drp.html appended.
                        RedPacketWebViewDialog dialog = RedPacketWebViewDialog.newInstance(UrlConfig.getRedpackUrl() + "register-drp.html",
                                redpack.getName(),
                                redpack.getHead());
                        dialog.show(getSupportFragmentManager(), "redPacketWebViewDialog");
                    }

                }
            }
        });
    }

    private void checkVersion() {
        // The event recommendation dialog and the update dialog are decided separately, so one
        // response can open both.
        mMiscViewModel.fetchVersionInfo().observe(this, response -> {
            if (response.succeed()) {
                mVersionInfo = response.getData();
                if (mVersionInfo != null) {
                    if (!TextUtils.isEmpty(mVersionInfo.getEventRecommendUrl())) {
                        LiveAlphaWebViewDialog dialog = LiveAlphaWebViewDialog.newInstance(mVersionInfo.getEventRecommendUrl());
                        dialog.show(getSupportFragmentManager(), "liveAlphaWebViewDialog");
                    }

                    if (mVersionInfo.isUpdate()) {
                        showVersionDialog();
                    }
                }
            }
        });
    }

    /**
     * Each successful fetch creates a new downloader for the returned resources, replacing the one
     * held before.
     */
    public void loadWebpRes() {
        mMiscViewModel.fetchWebpRes().observe(this, response -> {
            if (response.succeed()) {
                webpDownLoader = new WebpDownLoader();
                webpDownLoader.download(response.getData());
            }
        });
    }

    private void unselectTabs() {
        setSelectTabStatus(false, false, false, false);
    }

    @Override
    public void onBackPressed() {
        // mExitTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms finishes the activity. Example: press at t, then at t + 1500 ms, and it exits.
        // At t + 2500 ms the toast shows again and the window restarts.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            FloatingApplication.getInstance().showToast(R.string.exit_app);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }



    @Subscribe
    public void onConnectEvent(@NonNull ConnectEvent ev) {
        // A reason code of 4 or 5 on the wrapped MQTT exception is handled as a kick and ends
        // processing. Otherwise the app and chat topics are subscribed only after the first
        // successful connect, not after reconnects.
        k.l.b.a.b<MqttException> e = ev.getException();
        if (e != null && e.d() != null) {
            int code = e.d().getReasonCode();
            if (code == 4 || code == 5) {
                onKick();
                return;
            }
        }

        BaseOpEvent.Result result = ev.getResult();
        if (!ev.isReconnect() && result == BaseOpEvent.Result.SUCCESS) {
            TopicSubscriber.subAppTopic();
            TopicSubscriber.subChatTopic();
        }
    }

    /**
     * The LogoutInfo of type KICK carries the account_kick text to the login screen. finish()
     * removes this screen so Back does not return to it.
     */
    private void onKick() {
        LogoutInfo info = new LogoutInfo();
        info.setType(LogoutInfo.Type.KICK.name());
        info.setContent(getString(R.string.account_kick));
        Intent intent = LoginActivity.newIntent(this, info);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Undoes the setup: EventBus registration, both topic subscriptions, and the location
        // address callback set in initLocation.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TopicSubscriber.unsubChatTopic();
        TopicSubscriber.unsubAppTopic();
        LocationUtils.getInstance(this).cleareAddressCallback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onSubscribeTopic(SubscribeTopicEvent ev) {
        // Serialises the whole event with Gson, for debug logging only.
        LogUtil.d(TAG, a.y("subscribe topic:").append(new Gson().toJson(ev)).toString());
    }

    @Subscribe
    public void onUnsubscribeTopic(UnsubscribeTopicEvent ev) {
        LogUtil.d(TAG, a.y("unsubscribe topic:").append(new Gson().toJson(ev)).toString());
    }

    @Subscribe
    public void onIMConnState(ConnStateEvent ev) {
        // Uses EventBus's default POSTING mode, so this runs on the thread that posted the state.
        // DISCONNECTED re-initialises the client without changing IMStateLiveData. CORRUPTED first
        // publishes CONNECT_FAIL and then re-initialises.
        switch (ev.getState()) {
            case CONNECTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_SUCCESS);
                LogUtil.d(TAG, "Connected to IM server");
                break;
            case DISCONNECTED:
                LogUtil.d(TAG, "Disconnected from IM server");
                IMClient.init(this);
                break;
            case CORRUPTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL);
                LogUtil.d(TAG, "Connection lost to IM server");
                IMClient.init(this);
                break;
            default:
                break;
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread. A pending message is looked up by trace id
     * and removed, so each send result is applied once, and unknown ids return early. SUCCESS
     * stores state 1, FAIL stores state 2. Any other result changes no state, but the adapter is
     * still refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnPublishMessageEvent(PublishMessageEvent ev) {
        String mesgTraceId = ev.getMsgTraceId();
        YoYoChatMsg chatMsg = (YoYoChatMsg) FloatingApplication.getInstance().getMsgTraceIdMap().get(mesgTraceId);
        if (chatMsg == null) {
            return;
        }
        FloatingApplication.getInstance().getMsgTraceIdMap().remove(mesgTraceId);
        switch (ev.getResult()) {
            case SUCCESS:
                chatMsg.setState(1);
                chatViewModel.updateMsgStateLocal(chatMsg, 1);
                break;
            case FAIL:
                chatMsg.setState(2);
                chatViewModel.updateMsgStateLocal(chatMsg, 2);
                break;

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Handles intents delivered to this running instance. Unlike splashJump, jump also opens the
     * message tab for messageInfo and does not route LinkUrl.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump(intent);
    }

    /**
     * Kicks only when the event's client id equals the id saved in IMSettingsRepo, so kicks aimed
     * at other clients are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKickMessage(@NonNull KickEvent ev) {
        if (new IMSettingsRepo().load().getClientId().equals(ev.getClientId())) {
            onKick();
        }
    }

    /**
     * A message received outside a chat refreshes both the unread count and the chat list. Local
     * unread-count and list events refresh only the count. Other types refresh nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            chatViewModel.fetchUnreadCount();
            chatViewModel.fetchAllChatList();
        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_UNREAD_COUNT_LOCAL) {
            chatViewModel.fetchUnreadCount();
        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL) {
            chatViewModel.fetchUnreadCount();
        }
        YoYoChatMsg msgContent = event.getYoYoChatMsg();
        if (msgContent != null) {
            PayloadType.USER_TEXT_LINK.name().equals(msgContent.getPayLoadType());
        }
    }

    /**
     * Above 99 the badge reads "99+" at size 3, smaller to fit three characters. Otherwise it
     * shows the count at size 4. The dp2px result is passed as a DIP size. Example: 120 gives
     * "99+", 7 gives "7", and 0 or less hides the badge.
     */
    private void showUnreadCount(int count) {
        if (count > 0) {
            mUnreadCountIv.setVisibility(View.VISIBLE);
            String countStr = "";
            int countSize = 4;
            if (count > 99) {
                countStr = "99+";
                countSize = 3;
            } else {
                countStr = a.f0(count, "");
            }
            mUnreadCountIv.setText(countStr);
            mUnreadCountIv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.dp2px(countSize));

        } else {
            mUnreadCountIv.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the callback to LocationUtils. onDestroy clears it again.
     */
    private void initLocation() {
        LocationUtils.getInstance(this, getLocationCallBack());
    }

    /*定位的回调*/
    @NonNull
    private LocationUtils.AddressCallback getLocationCallBack() {
        return new LocationUtils.AddressCallback() {
            @Override
            public void onGetAddress(String address, double latitude, double longitude) {
                Log.d("locationUtil", "location address:" + address + " lat:" + latitude + " lng" + longitude);
                // Double.MIN_VALUE in either coordinate is taken as having no fix, so nothing is
                // uploaded.
                if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                    return;
                }

                // The observer ignores the response.
                userViewModel.updateLocation(address, latitude, longitude).observe(MainActivity.this, qResponse -> {
                });
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // allowGranted starts true and any denied entry clears it. An empty grantResults array
        // leaves it true.
        boolean allowGranted = true;
        // Request 1300: WebP resources are loaded only if every permission was granted.
        if (requestCode == 1300) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allowGranted = false;
                }
            }

            if (allowGranted) {
                loadWebpRes();
            }
        } else if (requestCode == 1303) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allowGranted = false;
                }
            }
            if (!allowGranted) {
                showPermissionDialog();
            }
        } else if (requestCode == 1302) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allowGranted = false;
                }
            }
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, allowGranted);
            if (allowGranted) {
                initLocation();
                locationOperation(false);
            } else {
                locationOperation(false);
            }
        }
    }

    /**
     * Runs only on Wi-Fi. Off Wi-Fi nothing happens, though initViews has already saved the
     * 30-minute timestamp.
     */
    private void requestWriteStoragePermission() {
        if (AppUtil.isWifiNetWork(this)) { //判断网络是否wifi下
            if (PermissionUtils.hasStoragePermission(this)) {
                loadWebpRes();
            } else {
                PermissionUtils.checkStoragePermission(this);
            }
        }
    }

    /**
     * Returns while a dialog is still attached. Every caller already checks that dialog is null,
     * so at most one recommendation dialog is created per activity instance.
     */
    private void showRecommendAnchorDialog(ChatRecommendAnchor data) {
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        dialog = new RecommendAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        dialog.setArguments(bundle);
        // A tap on an anchor routes through PageRouter with the listener's value, then closes the
        // dialog.
        dialog.setOnRecommendAnchorListener(data1 -> {
            PageRouter.jump(MainActivity.this, data1);
            dialog.dismiss();

        });
        // Cleared before showing, so a recommendation arriving later is stored in data and not
        // shown on top.
        isShowRecommendAnchor = false;
        dialog.show(getSupportFragmentManager(), "anchorMoreDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyMessage(SystemNotifyEvent ev) {
        // Always stores the new data. If showing is allowed, a dialog opens when none exists. If
        // not, the flag is set, so a later check in the youth dialog's onClose can show it.
        if (ev.getType() == SystemNotifyEvent.SYSTEM_RECOMMEND_ANCHOR) {
            data = ev.getData();
            if (isShowRecommendAnchor) {
                if (data != null) {
                    if (dialog == null) {
                        showRecommendAnchorDialog(data);
                    }
                }
            } else {
                if (data != null) {
                    if (dialog == null) {
                        isShowRecommendAnchor = true;
                    }
                }
            }
        } else if (ev.getType() == SystemNotifyEvent.SYSTEM_SAY_HELLO) {
            Activity activity = FloatingApplication.getInstance().getActivity();
            YoYoChatMsg msg = ev.getMsg();

            if (activity != null && msg != null && !(activity instanceof LiveBaseActivity)) {
                ((BaseActivity) activity).showNoticeSayHelloDialog(msg);
            }
        } else if (ev.getType() == SystemNotifyEvent.SYSTEM_RETURN_PACKAGE) {
            // Return-package events reuse showReturnPackageDialog, which also writes the related
            // preferences.
            showReturnPackageDialog(ev.getReturnPackage());
        } else if (ev.getType() == SystemNotifyEvent.SYSTEM_ANCHOR_TASK_BLIND_BOX) {
            Activity activity = FloatingApplication.getInstance().getActivity();
            LiveBlindBox liveBlindBox = (LiveBlindBox) ev.getWrapper().getPayload();
            if (activity != null && liveBlindBox != null) {
                if (liveBlindBox.getType() == 1) {
                    if (activity instanceof MainActivity) {
                        ((BaseActivity) activity).showOpenBlindBoxDialog(liveBlindBox);
                    }
                } else if (liveBlindBox.getType() == 2) {
                    if (activity instanceof LiveBaseActivity) {
                        ((BaseActivity) activity).showOpenBlindBoxDialog(liveBlindBox);
                    }
                } else if (liveBlindBox.getType() == 3) {
                    if (activity instanceof ChatNewActivity) {
                        ((BaseActivity) activity).showOpenBlindBoxDialog(liveBlindBox);
                    }
                } else {
                    ((BaseActivity) activity).showOpenBlindBoxDialog(liveBlindBox);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning here means no live room is active, so the app-wide live push, voice, anchor
        // and live id fields are reset.
        FloatingApplication.getInstance().isLivePush = false;
        FloatingApplication.getInstance().isLiveVoice = false;
        FloatingApplication.getInstance().anchorUid = 0;
        FloatingApplication.getInstance().liveId = 0;
        if (webpDownLoader != null) {
            webpDownLoader.judgeSize();
        }

        // The youth overlay covers the screen whenever IS_YOUTH is set. It is rechecked on each
        // resume, so changes made on other screens show up on return.
        boolean isYouth = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false);

        if (isYouth) {
            youthView.setVisibility(View.VISIBLE);

        } else {
            youthView.setVisibility(View.GONE);
            if (mOnStop && mLiveTabChecked) {
                mOnStop = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read in onResume together with mLiveTabChecked.
        mOnStop = true;
    }

    /**
     * The sign list is fetched unless the extras hold a non-empty String popoUrl or, when popoUrl
     * is not a String, a non-empty String LinkUrl. Example: popoUrl "" with LinkUrl "x" still
     * fetches, because the popoUrl branch is taken first. popoUrl absent with LinkUrl "x" does not
     * fetch.
     */
    private void startGetSign() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("popoUrl") == null && getIntent().getExtras().get("LinkUrl") == null) {
                getSignList();
            } else {
                Object popoUrl = getIntent().getExtras().get("popoUrl");
                Object LinkUrl = getIntent().getExtras().get("LinkUrl");

                if (popoUrl instanceof String) {
                    if (TextUtils.isEmpty((String) popoUrl)) {
                        getSignList();
                    }
                } else if (LinkUrl instanceof String) {
                    if (TextUtils.isEmpty((String) LinkUrl)) {
                        getSignList();
                    }
                } else {
                    getSignList();
                }
            }
        } else {
            getSignList();
        }
    }

    private void getSignList() {
        // Only a successful response reaches showSignDialog, which also drops null data.
        mRedPacketViewModel.getSignList().observe(this, response -> {
            if (response.succeed()) {
                showSignDialog(response.getData());
            }
        });
    }

    private void showSignDialog(SignListInfo data) {
        if (data == null) {
            return;
        }

        showSignInDialog(data);
    }

    /**
     * The dialog opens only when signStatus is true and replaces any earlier one. The preference
     * writes after it run for every non-null package, shown or not.
     */
    public void showReturnPackageDialog(ChatReturnPackage crp) {
        if (crp == null) return;

        //等于true时，弹出弹窗
        if (crp.isSignStatus()) {
            if (returnPackageShowDialog != null) {
                returnPackageShowDialog.dismiss();
            }
            returnPackageShowDialog = new ReturnPackageShowDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", crp);
            returnPackageShowDialog.setArguments(bundle);
            returnPackageShowDialog.setOnEnterDialogListener(new ReturnPackageShowDialog.OnEnterDialogListener() {
                @Override
                public void clickEnterLive(String popoUrl) {
                    // Routes to the package's link and records the click.
                    PageRouter.jump(MainActivity.this, popoUrl);
                    MobAgent.pushClickHomeReturnGiftLive(MainActivity.this);
                }
            });
            returnPackageShowDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        }

        // When UserManager has no user, a.H() is tried. A non-null result is stored back and its
        // uid saved as USER_ID.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = a.H();
        }
        if (user != null) {
            UserManager.getInstance().setUser(user);
            AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.USER_ID, user.getUid());
        }
        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_RETURN_PACKAGE, true);
        // A missing photo URL is stored as "". The time is stored in epoch milliseconds.
        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.RETURN_PACKAGE_URL, TextUtils.isEmpty(crp.getPhotoUrl()) ? "" : crp.getPhotoUrl());
        AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.RETURN_PACKAGE_TIME, System.currentTimeMillis());
    }

    /**
     * Returns while an earlier sign-in dialog is still attached. A tap on a day index sends the
     * sign request and closes the dialog.
     */
    private void showSignInDialog(SignListInfo data) {
        if (mSignInDialog != null && mSignInDialog.isAdded()) {
            return;
        }
        mSignInDialog = new SignInDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        mSignInDialog.setArguments(bundle);
        mSignInDialog.setOnSignInListener(index -> {
            doSign(index);
            mSignInDialog.dismiss();
        });
        isShowSignIn = false;
        mSignInDialog.show(getSupportFragmentManager(), "signInDialog");

    }

    /**
     * Without a popoUrl in the result, the message is toasted and the result dialog shown. With
     * one, the user's uid is saved as YOUTH_MODE_USER_ID, the sign flag and result JSON are
     * stored, and the app routes to that URL instead of showing the result dialog.
     */
    private void doSign(int index) {
        mRedPacketViewModel.doSign(index).observe(this, response -> {
            if (response.succeed()) {
                SignListInfo.SignResultInfo signResultInfo = response.getData();
                if (signResultInfo != null) {
                    if (TextUtils.isEmpty(signResultInfo.getPopoUrl())) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        showSignInResultDialog(signResultInfo);
                    } else {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                        User user = UserManager.getInstance().getUser();
                        if (user == null) {
                            user = a.H();
                        }
                        if (user != null) {
                            UserManager.getInstance().setUser(user);
                            AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.YOUTH_MODE_USER_ID, user.getUid());
                        }
                        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_SIGN_SHOW, true);
                        // The whole result is stored as JSON under SIGN_GIFT_DATA, next to
                        // IS_SIGN_SHOW.
                        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SIGN_GIFT_DATA, GsonTools.toJson(signResultInfo));

                        PageRouter.jump(this, signResultInfo.getPopoUrl());
                    }

                }
            }
        });
    }

    /**
     * Returns while a result dialog is still attached, so repeated signs do not stack dialogs.
     */
    private void showSignInResultDialog(SignListInfo.SignResultInfo data) {
        if (mSignInResultDialog != null && mSignInResultDialog.isAdded()) {
            return;
        }
        mSignInResultDialog = new SignInResultDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        mSignInResultDialog.setArguments(bundle);
        mSignInResultDialog.show(getSupportFragmentManager(), "signInResultDialog");

    }

    private void showNewUserRedPacket() {
        getUserReceiveRedpack();
    }

    /**
     * For each tab, a true argument draws the selected state only if its flag is not already set.
     * A false argument always redraws the grey text and off icon. A server icon is used when its
     * URL is non-empty, otherwise the bundled asset. The server text colour applies only together
     * with a server selected icon. Example: home with selectedUrl "u" and an empty textColor gives
     * pink text and icon "u", falling back to tab_btn_home_on.webp.
     */
    private void setSelectTabStatus(boolean isHome, boolean isLive, boolean isMsg, boolean isMy) {
        if (isHome) {
            if (!selectHome) {
                if (mIconInfo != null && mIconInfo.getHome() != null) {
                    if (!TextUtils.isEmpty(mIconInfo.getHome().getSelectedUrl())) {
                        if (TextUtils.isEmpty(mIconInfo.getHome().getTextColor())) {
                            tvTabHome.setTextColor(getResources().getColor(R.color.text_pink));
                        } else {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, such as one missing the leading "#".
                            tvTabHome.setTextColor(Color.parseColor(mIconInfo.getHome().getTextColor()));
                        }
                        setWebp(mIconInfo.getHome().getSelectedUrl(), mainSvHome, Uri.parse("asset:///tab_btn_home_on.webp"));
                    } else {
                        tvTabHome.setTextColor(getResources().getColor(R.color.text_pink));
                        setWebpTab(Uri.parse("asset:///tab_btn_home_on.webp"), mainSvHome);
                    }
                } else {
                    tvTabHome.setTextColor(getResources().getColor(R.color.text_pink));
                    setWebpTab(Uri.parse("asset:///tab_btn_home_on.webp"), mainSvHome);
                }

                selectHome = true;
            }
        } else {
            // The off state is redrawn on every call, even when the tab was already off.
            tvTabHome.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getHome() != null) {
                if (!TextUtils.isEmpty(mIconInfo.getHome().getUnSelectedUrl())) {
                    setWebp(mIconInfo.getHome().getUnSelectedUrl(), mainSvHome, Uri.parse("asset:///tab_btn_home_off.webp"));
                } else {
                    setWebpTab(Uri.parse("asset:///tab_btn_home_off.webp"), mainSvHome);
                }
            } else {
                setWebpTab(Uri.parse("asset:///tab_btn_home_off.webp"), mainSvHome);
            }
            selectHome = false;
        }
        if (isLive) {
            if (!selectLive) {
                if (mIconInfo != null && mIconInfo.getLive() != null) {
                    if (!TextUtils.isEmpty(mIconInfo.getLive().getSelectedUrl())) {
                        if (TextUtils.isEmpty(mIconInfo.getLive().getTextColor())) {
                            tvTabLive.setTextColor(getResources().getColor(R.color.text_pink));
                        } else {
                            tvTabLive.setTextColor(Color.parseColor(mIconInfo.getLive().getTextColor()));
                        }
                        setWebp(mIconInfo.getLive().getSelectedUrl(), mainSvLive, Uri.parse("asset:///tab_btn_live_on.webp"));
                    } else {
                        tvTabLive.setTextColor(getResources().getColor(R.color.text_pink));
                        setWebpTab(Uri.parse("asset:///tab_btn_live_on.webp"), mainSvLive);
                    }
                } else {
                    tvTabLive.setTextColor(getResources().getColor(R.color.text_pink));
                    setWebpTab(Uri.parse("asset:///tab_btn_live_on.webp"), mainSvLive);
                }

                selectLive = true;
            }
        } else {
            tvTabLive.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getLive() != null) {
                if (!TextUtils.isEmpty(mIconInfo.getLive().getUnSelectedUrl())) {
                    setWebp(mIconInfo.getLive().getUnSelectedUrl(), mainSvLive, Uri.parse("asset:///tab_btn_live_off.webp"));
                } else {
                    setWebpTab(Uri.parse("asset:///tab_btn_live_off.webp"), mainSvLive);
                }
            } else {
                setWebpTab(Uri.parse("asset:///tab_btn_live_off.webp"), mainSvLive);
            }
            selectLive = false;
        }
        if (isMsg) {

            if (!selectMsg) {

                if (mIconInfo != null && mIconInfo.getMessage() != null) {
                    if (!TextUtils.isEmpty(mIconInfo.getMessage().getSelectedUrl())) {
                        if (TextUtils.isEmpty(mIconInfo.getMessage().getTextColor())) {
                            tvTabMsg.setTextColor(getResources().getColor(R.color.text_pink));
                        } else {
                            tvTabMsg.setTextColor(Color.parseColor(mIconInfo.getMessage().getTextColor()));
                        }
                        setWebp(mIconInfo.getMessage().getSelectedUrl(), mainSvMsg, Uri.parse("asset:///tab_btn_msg_on.webp"));
                    } else {
                        tvTabMsg.setTextColor(getResources().getColor(R.color.text_pink));
                        setWebpTab(Uri.parse("asset:///tab_btn_msg_on.webp"), mainSvMsg);
                    }
                } else {
                    tvTabMsg.setTextColor(getResources().getColor(R.color.text_pink));
                    setWebpTab(Uri.parse("asset:///tab_btn_msg_on.webp"), mainSvMsg);
                }

                selectMsg = true;
            }
        } else {
            tvTabMsg.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getMessage() != null) {
                if (!TextUtils.isEmpty(mIconInfo.getMessage().getUnSelectedUrl())) {
                    setWebp(mIconInfo.getMessage().getUnSelectedUrl(), mainSvMsg, Uri.parse("asset:///tab_btn_msg_off.webp"));
                } else {
                    setWebpTab(Uri.parse("asset:///tab_btn_msg_off.webp"), mainSvMsg);
                }
            } else {
                setWebpTab(Uri.parse("asset:///tab_btn_msg_off.webp"), mainSvMsg);
            }
            selectMsg = false;
        }
        if (isMy) {
            if (!selectMy) {
                if (mIconInfo != null && mIconInfo.getMine() != null) {
                    if (!TextUtils.isEmpty(mIconInfo.getMine().getSelectedUrl())) {
                        if (TextUtils.isEmpty(mIconInfo.getMine().getTextColor())) {
                            tvTabMy.setTextColor(getResources().getColor(R.color.text_pink));
                        } else {
                            tvTabMy.setTextColor(Color.parseColor(mIconInfo.getMine().getTextColor()));
                        }
                        setWebp(mIconInfo.getMine().getSelectedUrl(), mainSvMy, Uri.parse("asset:///tab_btn_my_on.webp"));
                    } else {
                        tvTabMy.setTextColor(getResources().getColor(R.color.text_pink));
                        setWebpTab(Uri.parse("asset:///tab_btn_my_on.webp"), mainSvMy);
                    }
                } else {
                    tvTabMy.setTextColor(getResources().getColor(R.color.text_pink));
                    setWebpTab(Uri.parse("asset:///tab_btn_my_on.webp"), mainSvMy);
                }

                selectMy = true;
            }
        } else {
            tvTabMy.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getMine() != null) {
                if (!TextUtils.isEmpty(mIconInfo.getMine().getUnSelectedUrl())) {
                    setWebp(mIconInfo.getMine().getUnSelectedUrl(), mainSvMy, Uri.parse("asset:///tab_btn_my_off.webp"));
                } else {
                    setWebpTab(Uri.parse("asset:///tab_btn_my_off.webp"), mainSvMy);
                }
            } else {
                setWebpTab(Uri.parse("asset:///tab_btn_my_off.webp"), mainSvMy);
            }
            selectMy = false;
        }
    }

    /**
     * Per-tab selection state, written by setSelectTabStatus and by getBottomIcon, which clears
     * all four flags. Starts false, so the first call draws the selected icon.
     */
    public boolean selectHome;
    public boolean selectLive;
    public boolean selectMsg;
    public boolean selectMy;

    /**
     * A cached copy is used when ResourceLoader returns a path and a.d0 accepts it. Otherwise the
     * URL is loaded from the network, with uri as the fallback asset.
     */
    private void setWebp(String url, SimpleDraweeView svImq, Uri uri) {
        String path = ResourceLoader.getFilePath(url);
        if (TextUtils.isEmpty(path)) {
            setNetWebp(url, svImq, uri);
        } else {
            //本地有资源
            if (a.d0(path)) {
                setWebpTab(Uri.parse("file://" + path), svImq);
            } else {
                //联网拉去资源
                setNetWebp(url, svImq, uri);
            }
        }
    }

    /**
     * Starts a cache download of the URL through the shared downloader and, at the same time,
     * shows it via Fresco. Autoplay is off, so the animation starts in onFinalImageSet. On a load
     * failure the fallback asset is shown instead.
     */
    private void setNetWebp(String url, SimpleDraweeView svImq, Uri uri) {
        Uri imageUri = Uri.parse(url);
        if (webpDownLoader == null) {
            webpDownLoader = new WebpDownLoader();
        }
        webpDownLoader.download(url);
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri);
        controller.setAutoPlayAnimations(false);
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                setWebpTab(uri, svImq);
            }

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {
                if (anim != null) {
                    // app-specific logic to enable animation starting
                    anim.start();
                }
            }
        });
        svImq.setController(controller.build());
    }

    /**
     * Shows a local asset or file URI with autoplay on, so animated WebP icons start as soon as
     * they load.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView svImq) {
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        controller.setAutoPlayAnimations(true);
        svImq.setController(controller.build());
    }

    /**
     * popoUrl and LinkUrl are both routed when both exist, popoUrl first. Bundle.getString returns
     * null for a non-String value, and the catch keeps a bad extra from crashing the delayed task.
     */
    private void splashJump(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                if (intent.getExtras().get("popoUrl") != null) {
                    PageRouter.jump(this, intent.getExtras().getString("popoUrl"));
                }
                if (intent.getExtras().get("LinkUrl") != null) {
                    PageRouter.jump(this, intent.getExtras().getString("LinkUrl"));
                }
                if (intent.getExtras().get("recallId") != null) {
                    recallTrack(intent.getExtras().getString("recallId"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the message tab when messageInfo is present, then routes popoUrl and reports recallId.
     */
    private void jump(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                if (intent.getExtras().get("messageInfo") != null) {
                    checkChatTab();
                }
                if (intent.getExtras().get("popoUrl") != null) {
                    PageRouter.jump(this, intent.getExtras().getString("popoUrl"));
                }

                if (intent.getExtras().get("recallId") != null) {
                    recallTrack(intent.getExtras().getString("recallId"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty ids are skipped. The view model is created if still null, and the response is ignored.
     */
    private void recallTrack(String recallId) {
        if (TextUtils.isEmpty(recallId)) {
            return;
        }
        if (mMiscViewModel == null) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.recallEventCollect(recallId).observe(this, response -> {
        });
    }

    private void checkChatTab() {
        // The state is set before setCurrentItem, as on a tab click, so onPageSelected finds the
        // message tab already selected.
        mLiveTabChecked = false;
        setSelectTabStatus(false, false, true, false);
        mPagerVpr.setCurrentItem(TAB_MSG, false);
    }


    /**
     * The dialog is built once and reused. Its settings button closes it and opens this app's
     * settings page.
     */
    private void showPermissionDialog() {
        if (livePermissionDialog == null) {
            livePermissionDialog = new LivePermissionDialog(MainActivity.this, v -> {   //设置  去授权
                livePermissionDialog.dismiss();
                AppUtil.goSettingPage(MainActivity.this);
            });
        }
        livePermissionDialog.showDialogComm();
    }

    private void showPurchaseDialog() {
        if (mCommDialog == null) {
            mCommDialog = new CommDialog(this);
        }
        // Confirming runs locationOperation(true). Cancelling only closes the dialog.
        mCommDialog.showDialogComm(view -> {
            locationOperation(true);
            mCommDialog.dismiss();
        }, getResources().getString(R.string.open_location_hint), view -> mCommDialog.dismiss(), getResources().getString(R.string.cancel), getResources().getString(R.string.open_now), "");
        // Marked as shown right away, so initViews never offers this prompt again, whatever the
        // user chooses.
        UserInfoSharedPreferences.setAppInfoBoolean(MainActivity.this, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, true);
    }

    /**
     * Always sends showLocation = true. The callback sets both location flags without reading the
     * response. isDialog true additionally closes the prompt and toasts success.
     */
    private void locationOperation(boolean isDialog) {
        UpdatePrivacyParam param = new UpdatePrivacyParam();
        param.setShowLocation(true);
        userViewModel.updatePrivacy(param).observe(this, qResponse -> {
            UserInfoSharedPreferences.setAppInfoBoolean(MainActivity.this, UserInfoSharedPreferences.SHOW_LOCATION, true);
            UserInfoSharedPreferences.setAppInfoBoolean(MainActivity.this, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, true);
            if (isDialog) {
                if (mCommDialog != null) {
                    mCommDialog.dismiss();
                    FloatingApplication.getInstance().showToast(getResources().getString(R.string.open_location_success));
                }
            }
        });
    }

    /**
     * The dialog is created once and reused, and each call shows it with the latest mVersionInfo.
     */
    private void showVersionDialog() {
        if (versionDialog == null) {
            versionDialog = new VersionDialog(this);
        }
        versionDialog.showVersionDialog(mVersionInfo);
    }

}
