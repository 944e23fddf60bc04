/*
 * Central Android application object that owns app-wide state and starts the third-party SDKs.
 * onCreate stores the singleton and mirrors every activity into ActivityManager. It also
 * pre-initialises the Umeng SDK and runs pushInit only once the stored agreement flag says the
 * user accepted it, then loads the camera pipeline on a background thread, but only in the main
 * process. init() separately sets up the web kernel, IM listener, crash reporting, image loading,
 * the ShareTrace SDK, vendor push channels, quick login, OAID lookup and the device code. Other
 * code shares the activity stacks, the lazily opened per-user database, mOaid and mDeviceCode
 * through this single instance, and most methods reach it through getInstance, so onCreate must
 * have run first.
 */
package os.imlive.floating;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nis.quicklogin.QuickLogin;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.wheat.im.api.IMService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import crash.report.bugly.config.CrashCallback;
import crash.report.bugly.config.CrashConfig;
import crash.report.bugly.config.CrashConfigKey;
import crash.report.bugly.settings.BuglyParams;
import sdk.beauty.FaceBeautyLoader;
import sdk.common.android.utils.AppUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import sdk.oaid.helper.core.OaidCallback;
import sdk.oaid.helper.core.OaidProvider;
import sdk.oaid.helper.core.SystemProperties;
import sdk.oaid.helper.core.vendor.AsusOaid;
import sdk.oaid.helper.core.vendor.DefaultOaid;
import sdk.oaid.helper.core.vendor.FreemeOaid;
import sdk.oaid.helper.core.vendor.HuaweiOaid;
import sdk.oaid.helper.core.vendor.LenovoOaid;
import sdk.oaid.helper.core.vendor.MeizuOaid;
import sdk.oaid.helper.core.vendor.NubiaOaid;
import sdk.oaid.helper.core.vendor.OppoOaid;
import sdk.oaid.helper.core.vendor.SamsungOaid;
import sdk.oaid.helper.core.vendor.VivoOaid;
import sdk.oaid.helper.core.vendor.XiaomiOaid;
import sdk.text.helper.strings.IntentFactory;
import share.trace.state.ShareTraceState;
import sharetrace.sdk.core.internal.clip.ClipTask;
import sharetrace.sdk.core.internal.config.ShareTraceConfig;
import sharetrace.sdk.core.internal.lifecycle.ActivityTracker;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import os.imlive.floating.config.AppConfig;
import os.imlive.floating.data.db.message.DBOpenHandler;
import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.service.MiscService;
import os.imlive.floating.data.im.CustomMessageHandler;
import os.imlive.floating.data.im.NotifierUm;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.manager.ActivityManager;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.pusher.agora.PreprocessorFaceUnity;
import os.imlive.floating.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.floating.ui.widget.dialog.CommToast;
import os.imlive.floating.util.WalleUtil;

public class FloatingApplication extends Application {

    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    public static FloatingApplication mInstance;
    /**
     * Static and written from the OAID provider callback, so it is null until the lookup finishes
     * and becomes "" when the provider is unsupported or reports an error.
     */
    public static String mOaid;
    /**
     * addLiveActivity finishes and clears earlier entries before adding, so after each call this
     * list holds exactly the newly added activity.
     */
    public List<Activity> mLiveActivity;
    public int type = 0;
    /**
     * Created in pushInit on the main looper; the custom-message handler posts to it, so it is
     * null if pushInit has not run.
     */
    public Handler handler;
    /**
     * Opened lazily by getSqliteInstance and reset to null by CloseDb; both are synchronized on
     * this instance.
     */
    public SQLiteDatabase db = null;
    public CommToast commToast;
    public boolean isFront = true;

    /**
     * Created on first use by getMsgTraceIdMap; it is a plain HashMap, so callers on different
     * threads must coordinate access themselves.
     */
    public Map<String, YoYoChatMsg> mMsgTraceIdMap;
    public long liveId;
    public long chatUid;
    public long anchorUid;

    public boolean isChatSystem;
    public boolean isLiveVoice;
    public boolean isLivePush;
    public boolean isChat;
    public boolean wechat_login;

    /**
     * Volatile because it is written on the thread started in initVideoCaptureAsync and read
     * through videoManager() on other threads; it is null until that thread finishes and stays
     * null in non-main processes.
     */
    public volatile CameraVideoManager mVideoManager;


    public static FloatingApplication getInstance() {
        return mInstance;
    }


    /**
     * Static, so the value survives independently of any one reference to the application.
     */
    public static UserInfo mUserInfo;
    public PushAgent mPushAgent;
    /**
     * Activities are kept in the order added, so the last element is treated as the top of the
     * stack.
     */
    public List<Activity> mActivity;
    public QuickLogin quickLogin;

    /**
     * 保存设备码, 若首次进入则创建, 若未保存过, 则保存
     */
    public String mDeviceCode = "";

    /**
     * Keeps ActivityManager in step with the system lifecycle by adding on create and removing on
     * destroy; mActivity and mLiveActivity are maintained separately, only through the add/remove
     * methods below.
     */
    public Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityManager.getInstance().add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityManager.getInstance().remove(activity);
        }
    };



    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything else, because pushInit and other code fetch the instance
        // through getInstance.
        mInstance = this;
        registerActivityLifecycleCallbacks(mCallbacks);

        String umChannel = WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL);
        // Only a pre-initialisation with the channel read from WalleUtil; the full
        // UMConfigure.init with the message secret happens in pushInit.
        UMConfigure.preInit(this,AppConfig.UM_APP_KEY, umChannel);
        // The default is true, so on a first launch the agreement is treated as not yet accepted
        // and push stays off; pushInit runs here only when the stored flag is false.
        boolean showAgreement = AppConfigSharedPreferences.getAppInfoBoolean(this,
                AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        if( !showAgreement){//隐私协议已被同意
            pushInit();
        }
        // 视频处理只在主进程里初始化
        String packageName = getApplicationInfo().packageName;
        Context context = getApplicationContext();
        // The current process name is found by matching this pid among the running processes; if
        // the service is null or nothing matches, processName stays null and the equals check
        // below fails.
        int pid = android.os.Process.myPid();
        String processName = null;
        android.app.ActivityManager am =
                (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        }
        // Only the process whose name equals the package name loads the beauty library and camera
        // manager; other processes of the same app skip that work.
        if (packageName.equals(processName)) {
            initVideoCaptureAsync();
        }
    }

    /**
     * The loader runs before the manager is built on the same background thread, so the
     * preprocessor is only constructed once FaceBeautyLoader.load has returned; callers of
     * videoManager() may see null until then.
     */
    private void initVideoCaptureAsync() {
            Log.e("FURenderer", "initVideoCaptureAsync");
            new Thread(() -> {
                Context context = getApplicationContext();
                FaceBeautyLoader.load(context);
                mVideoManager = new CameraVideoManager(context, new PreprocessorFaceUnity(context));
            }).start();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on so the image loader can release cached memory.
        ImageLoader.onTrimMemory(this, level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.onLowMemory(this);
    }

    /**
     * The list is created on first use, so getActivity and the removal methods must tolerate a
     * null list.
     */
    public void addActivity(Activity activity) {
        if (mActivity == null) mActivity = new ArrayList<>();
        mActivity.add(activity);
    }

    /**
     * Returns the most recently added activity, or null when nothing is tracked.
     */
    public Activity getActivity() {
        if (mActivity != null && mActivity.size() > 0) {
            return mActivity.get(mActivity.size() - 1);
        }
        return null;
    }

    /**
     * Returns the entry just below the top; for a list [A, B, C] this gives B, and with fewer than
     * two entries it gives null.
     */
    public Activity getLastActivity() {
        if (mActivity != null && mActivity.size() > 1) {
            return mActivity.get(mActivity.size() - 2);
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        if (mActivity != null && mActivity.size() > 0) mActivity.remove(activity);
    }

    /**
     * Calls finish on every tracked activity and then empties the list in one step, so the loop
     * does not depend on finish changing the list.
     */
    public void removeAllActivity(Activity activity) {
        if (mActivity != null && mActivity.size() > 0) {
            for (Activity item : mActivity) {
                item.finish();
            }
        }
        if (mActivity != null) mActivity.clear();
    }

    /**
     * Replaces any previous live activities: with [L1] tracked, adding L2 finishes L1, removes it
     * from mActivity, clears the list and leaves [L2].
     */
    public void addLiveActivity(Activity activity) {
        if (mLiveActivity != null && mLiveActivity.size() > 0) {
            for (Activity item : mLiveActivity) {
                item.finish();
                if (mActivity != null) mActivity.remove(item);
            }
            mLiveActivity.clear();
        }
        if (mLiveActivity == null) mLiveActivity = new ArrayList<>();
        mLiveActivity.add(activity);
    }

    public void removeLiveActivity(Activity activity) {
        if (mLiveActivity != null && mLiveActivity.size() > 0) mLiveActivity.remove(activity);
    }

    public String getDeviceCode() {
        return mDeviceCode;
    }



    /**
     * Each call builds a new CommToast bound to the application context rather than to an
     * activity.
     */
    public void showToast(String text) {
        new CommToast().showShortly(FloatingApplication.getInstance(), text);
    }

    public void showToast(int stringId) {
        new CommToast().showShortly(FloatingApplication.getInstance(), stringId);
    }

    public void showLongToast(String text) {
        new CommToast().showLong(FloatingApplication.getInstance(), text);
    }

    /**
     * Sets up the SDKs in a fixed order: web kernel settings, IM receive listener, crash config,
     * logger, crash reporting, Fresco, ShareTrace, vendor push channels, quick login, OAID and
     * finally the device code.
     */
    public void init() {
        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Incoming IM messages are routed to CustomMessageHandler from here on.
        IMService.getInstance().setReceiveMessageListener(new CustomMessageHandler());


        Context context = FloatingApplication.getInstance();
        // The crash config map is filled key by key, and CONFIG_READY is written only after the
        // context, app id and channel are present.
        CrashConfig.CONFIG.put(CrashConfigKey.APPLICATION_CONTEXT, context.getApplicationContext());
        CrashConfig crash = CrashConfig.Holder.INSTANCE;
        String appId = AppConfig.BUGLY_APP_ID;
        CrashConfig.CONFIG.put(CrashConfigKey.BUGLY_APP_ID, appId);//Bugly AppId
        String channel = WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL );
        CrashConfig.CONFIG.put(CrashConfigKey.APP_CHANNEL, channel);
        CrashConfig.CONFIG.put(CrashConfigKey.CONFIG_READY, true);


        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag("YoYo").build()));

        //bugly
        Context buglyContext = AppUtils.getAppContext();
        String APP_ID = BuglyParams.appId;
        // The strategy wraps the CrashConfig holder in a CrashCallback, so crash handling can read
        // the values stored above.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(AppUtils.getAppContext());
        strategy.setCrashHandleCallback(new CrashCallback(crash)); //设置自定义的CallBack

        // The third argument is the debug flag of initCrashReport, passed as false.
        CrashReport.initCrashReport(buglyContext, APP_ID, false, strategy);
        CrashReport.setAppChannel(AppUtils.getAppContext(), BuglyParams.channel);

        //fresco 图片库
        Context appContext1 = AppUtils.getAppContext();
        Fresco.initialize(appContext1);

      //shareTrace
        FloatingApplication app = FloatingApplication.getInstance();
        if (app == null) {
            Log.e("ShareTrace", "context must be not null, sharetrace init error.");
        }else {
            // The app key comes from the manifest meta-data entry; it stays empty if the entry is
            // absent or the package lookup throws.
            String appKey = "";
            try {
                String packageName = app.getPackageName();
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.containsKey("com.sharetrace.APP_KEY")) {
                    Object value = metaData.get("com.sharetrace.APP_KEY");
                    appKey = String.valueOf(value);
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // With no key, the error is logged and ShareTrace is left uninitialised.
            if (TextUtils.isEmpty(appKey)) {
                Log.e("ShareTrace", app.getString(cn.net.shoot.sharetracesdk.R.string.app_key_manifest_not_found));
            } else if (TextUtils.isEmpty(appKey)) {
                Log.e("ShareTrace", app.getString(cn.net.shoot.sharetracesdk.R.string.app_key_not_found));
            }else if (AppUtils.isMainProcess(app) && !ShareTraceState.initialized) {
                ShareTraceState.initialized = true;
                ShareTraceConfig.getInstance().context = app;
                ShareTraceConfig.getInstance().appKey = appKey;
                ActivityTracker lifecycle = ActivityTracker.getInstance();
                lifecycle.context = app;
                app.registerActivityLifecycleCallbacks(lifecycle.callbacks);
                ClipTask clipTask = ClipTask.getInstance();
                if (AppUtils.isMainProcess(app)) {
                    // ClipTask gets the system clipboard service from the application context.
                    clipTask.clipboardManager = (ClipboardManager) app.getApplicationContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                } else {
                    Log.e("ShareTrace", "ClipTask init method must invoke in main process.");
                }
                String.format("sharetrace init ok.");
            }
        }


        // Each vendor push channel registers with its own id, key or secret from AppConfig.
        MeizuRegister.register(FloatingApplication.getInstance(), AppConfig.MEIZU_APP_ID, AppConfig.MEIZU_APP_KEY);
        HuaWeiRegister.register(FloatingApplication.getInstance());
        MiPushRegistar.register(FloatingApplication.getInstance(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY, false);
        OppoRegister.register(FloatingApplication.getInstance(), AppConfig.OPPO_APP_KEY, AppConfig.OPPO_APP_SECRET);
        VivoRegister.register(FloatingApplication.getInstance());

        // Kept in the quickLogin field so login screens can reuse the same instance.
        quickLogin = QuickLogin.getInstance(FloatingApplication.getInstance(), AppConfig.YI_DUN_LOGIN_APP_ID);
        initGetOAid();

        // 创建码
        mDeviceCode = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.this,AppConfigSharedPreferences.IMEI_CREATE_DEVICE,"");
        // An empty stored value means no code has been saved yet; the server is asked for a new
        // one, and only a successful response updates both the field and preferences. On failure
        // the field stays empty, so the next init asks again.
        if(TextUtils.isEmpty(mDeviceCode)){
            ServiceFactory.create(MiscService.class).createDeviceCode(new BaseParam<>()).observeForever(r -> {
                if(r.succeed()) {
                    mDeviceCode = r.getData();
                    AppConfigSharedPreferences.setAppInfoString(FloatingApplication.this,AppConfigSharedPreferences.IMEI_CREATE_DEVICE,r.getData());
                }

            });
        }
    }
    /**
     * Completes the Umeng setup started in onCreate, creates the main-thread handler, installs the
     * message and click handlers, and registers the device; the alias is bound only after
     * registration succeeds.
     */
    public void pushInit(){
        String umChannel = WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL);

        UMConfigure.setLogEnabled(true);
        UMConfigure.init(FloatingApplication.getInstance(), AppConfig.UM_APP_KEY, umChannel, UMConfigure.DEVICE_TYPE_PHONE, AppConfig.UM_MESSAGE_SECRET);
        PushAgent instance = PushAgent.getInstance(this);
        handler = new Handler(getMainLooper());
        //开启推送并设置注册的回调处理
        instance.setNotificationPlaySound(1);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Work is moved to the main thread, where the click is tracked first and then the
                // custom payload is shown; exceptions from NotifierUm.notify are printed so a bad
                // payload does not escape.
                handler.post(() -> {
                    UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                    try {
                        NotifierUm.notify(msg.custom);
                    } catch (Exception e) {e.printStackTrace();}
                });
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                return super.getNotification(context, uMessage);
            }
        };


        UmengNotificationClickHandler mUmengNotificationClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A tapped notification with a custom action hands msg.custom to
                // NotifierUm.buildIntent with the delivering context.
                NotifierUm.buildIntent(msg.custom, context);
            }
        };
        instance.setNotificationClickHandler(mUmengNotificationClickHandler);
        instance.setMessageHandler(messageHandler);
        // Turns off the SDK's own notifications while the app is in the foreground.
        instance.setNotificaitonOnForeground(false);
        instance.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                // The alias depends on a registered device, so it is set only from this success
                // callback.
                addAlias();
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

    }
    /**
     * u盟
     * 推送 推送设置别名
     */
    public void addAlias() {
        // Binds the push alias to the logged-in uid: the old alias is deleted and the new one is
        // added inside the delete callback, so the add always follows the delete. Any exception is
        // swallowed.
        try {
            mPushAgent = PushAgent.getInstance(this);
            User user = UserManager.getInstance().getUser();
            // No user, or uid 0, means nobody is logged in, so no alias is set.
            if(user==null||user.getUid()==0) return;
            final long mUid = user.getUid();
            if(mPushAgent!=null){
                // The uid is sent as a decimal string with the alias type "ALIAS_TYPE_UID"; for
                // example, uid 42 becomes alias "42".
                mPushAgent.deleteAlias(mUid+"", "ALIAS_TYPE_UID", (isSuc, message1) -> {
                    System.out.println(IntentFactory.labelOf("deleteAlias").append(message1==null?"":message1).toString());
                    mPushAgent.addAlias(mUid + "", "ALIAS_TYPE_UID", (isSuccess, message) -> {
                        System.out.println(IntentFactory.labelOf("addAlias").append(message==null?"":message).toString());
                    });
                });
            }
        }catch (Exception e){}

    }
    /**
     * Tags crash reports with the uid as a string and refreshes the app channel; exceptions are
     * swallowed.
     */
    public void setUid(long uid){
        try {
            CrashReport.setUserId(uid+"");//本地设置用户ID
            String umChannel = WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL);
            CrashReport.setAppChannel(FloatingApplication.getInstance(), umChannel);

        }catch (Exception e){}
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }


    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public CameraVideoManager videoManager() {
        return mVideoManager;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getOaid() {
        return mOaid;
    }

    /**
     * Returns the same static value as getOaid.
     */
    public String getOdid() {
        return mOaid;
    }

    /**
     * Picks an OAID provider from the upper-cased Build.MANUFACTURER, and falls back to system
     * properties and finally DefaultOaid. For example, a manufacturer that matches none of the
     * names, with both properties unset, ends at DefaultOaid.
     */
    private void initGetOAid() {
        OaidProvider it;
        // The two names tested here go to LenovoOaid in the final else branch; every other
        // manufacturer goes through the chain below.
        if (!Build.MANUFACTURER.toUpperCase().equals("LENOVO") && !Build.MANUFACTURER.toUpperCase().equals("MOTOLORA")) {
            if (Build.MANUFACTURER.toUpperCase().equals("MEIZU")) {
                it = new MeizuOaid(this);
            } else if (Build.MANUFACTURER.toUpperCase().equals("NUBIA")) {
                it = new NubiaOaid(this);
            } else if (Build.MANUFACTURER.toUpperCase().equals("XIAOMI") || Build.MANUFACTURER.toUpperCase().equals("BLACKSHARK")) {
                it = new XiaomiOaid(this);
            } else if (Build.MANUFACTURER.toUpperCase().equals("SAMSUNG")) {
                it = new SamsungOaid(this);
            } else if (Build.MANUFACTURER.toUpperCase().equals("VIVO")) {
                it = new VivoOaid(this);
            } else if (Build.MANUFACTURER.toUpperCase().equals("ASUS")) {
                it = new AsusOaid(this);
            } else if (Build.MANUFACTURER.toUpperCase().equals("HUAWEI")) {
                it = new HuaweiOaid(this);
            } else if (Build.MANUFACTURER.toUpperCase().equals("OPPO") || Build.MANUFACTURER.toUpperCase().equals("ONEPLUS")) {
                it = new OppoOaid(this);
            } else {
                // 是否为freemeos
                if(Build.MANUFACTURER.toUpperCase().equals("ZTE") || Build.MANUFACTURER.toUpperCase().equals("FREEMEOS")) {
                   // These two manufacturer names use FreemeOaid directly without reading any
                   // property.
                   it = new FreemeOaid(this);
                } else{
                    boolean isFreeme;
                    if (Build.MANUFACTURER.toUpperCase().equals("FREEMEOS")) {
                        isFreeme = true;
                    } else {
                        // The default "" makes a missing property count as not Freeme.
                        String prop = SystemProperties.get("ro.build.freeme.label", "");
                        if (!TextUtils.isEmpty(prop) && prop.toUpperCase().equals("FREEMEOS")) {
                            isFreeme = true;
                        } else {
                            isFreeme = false;
                        }
                    }
                    if (isFreeme) {
                        it = new FreemeOaid(this);
                    } else {
                        // 是否为ssui
                        boolean isSsui;
                        if (Build.MANUFACTURER.toUpperCase().equals("SSUI")) {
                            isSsui = true;
                        } else {
                            // The default "unknown" makes a missing property count as not ssui;
                            // any other non-empty value, in any letter case, selects FreemeOaid.
                            String ssui = SystemProperties.get("ro.ssui.product", "unknown");
                            if (!TextUtils.isEmpty(ssui) && !ssui.toUpperCase().equals("UNKNOWN")) {
                                isSsui = true;
                            } else {
                                isSsui = false;
                            }
                        }
                        if (isSsui) {
                            it = new FreemeOaid(this);
                        } else {
                            // Used when no manufacturer name or property matched.
                            it = new DefaultOaid();
                        }
                    }

                }
            }
        } else {
            it = new LenovoOaid(this);
        }
        // Unsupported providers set mOaid to "" right away; otherwise the value arrives later
        // through the callback.
        if(!it.isSupported()){
            mOaid = "";
        }else{
            it.loadOaid(new OaidCallback() {
                @Override
                public void onOAIDGetComplete(@NonNull String oaidValue) {
                    mOaid = oaidValue;

                }

                @Override
                public void onOAIDGetError(@NonNull Exception e) {
                    mOaid = "";

                }
            });
        }
    }

    /**
     * The map is created on first call and the same instance is returned after that.
     */
    public Map<String, YoYoChatMsg> getMsgTraceIdMap() {
        if( null==mMsgTraceIdMap ){
            mMsgTraceIdMap = new HashMap<>();
        }
        return mMsgTraceIdMap;
    }


    /**
     * Synchronized with getSqliteInstance, so closing cannot interleave with opening. If close
     * throws, the exception is swallowed and db keeps its old reference because the reset is
     * skipped.
     */
    public synchronized void CloseDb()
    {
        if (db != null) {
            try {
               db.close();
               db = null;
            } catch (Exception ex) {

            }

        }
    }
    /**
     * Opens the database on first use, named by the current uid; with no user the name is "0", and
     * uid 12345 gives "12345". The handle is cached until CloseDb, so after a user switch CloseDb
     * must run before the new user's database is opened.
     */
    public synchronized SQLiteDatabase getSqliteInstance() {
        if (db == null) {
            User u = UserManager.getInstance().getUser();
            long mUid = 0L;
            if (u != null) {
                mUid = u.getUid();
            }
            DBOpenHandler readHelper = new DBOpenHandler(this, mUid + "");

            db = readHelper.getWritableDatabase();
        }
        return db;
    }
}
