/*
 * Runs the launch screen: it drops duplicate launcher starts, shows an agreement dialog once, then
 * checks the signing certificate and either requests startup permissions or moves straight on.
 * After that it prefetches bottom-bar icons, reads invite codes from a deep link, the clipboard or
 * the install-attribution SDK, and one second later fetches a launch page. That page is shown as
 * one of four layouts with a countdown bar. When the countdown ends, or the user taps, goActivity
 * asks the login view model whether the session is valid and opens either the main screen or the
 * login screen. Shared fields such as linkUrl, showType, goLinkUrl, isClick and mTimer carry state
 * between the network callbacks, the timer and the click handlers.
 */
package os.imlive.floating.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import install.sdk.api.data.InstallData;
import install.sdk.api.data.InstallListener;

import java.util.ArrayList;
import java.util.List;

import attribution.sdk.core.RoseryInstall;
import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.BottomIconInfo;
import os.imlive.floating.data.model.LaunchPageInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.data.repository.CustomerInfoSharedPreferences;
import os.imlive.floating.loader.WebpDownLoader;
import os.imlive.floating.secure.SignCheck;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.login.activity.LoginActivity;
import os.imlive.floating.ui.widget.CommonProgressView;
import os.imlive.floating.ui.widget.dialog.AgreementDialog;
import os.imlive.floating.ui.widget.dialog.AgreementExtDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.ClipboardUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.PermissionUtils;
import os.imlive.floating.util.StringUtils;
import os.imlive.floating.vm.LoginViewModel;
import os.imlive.floating.vm.MiscViewModel;

import app.image.load.helper.ImageLoadHelper;

/**
 * Each step runs in order: initVariables, initViews, grantSuccess, goNext, getLaunchPage, then a
 * timer or click, then goActivity. Every path through it ends in finish().
 */
public class SplashActivity extends BaseActivity{

    @BindView(R.id.iv_bg)
    public AppCompatImageView ivBg;

    @BindView(R.id.lly_anchor)
    public LinearLayout llyAnchor;
    @BindView(R.id.rly_anchor)
    public RelativeLayout rlyAnchor;

    @BindView(R.id.iv_recommend_bg)
    public AppCompatImageView ivRecommendBg;

    @BindView(R.id.rly_recommend)
    public RelativeLayout rlyRecommend;

    @BindView(R.id.rly_start_up_activity_view)
    public RelativeLayout rlyStartUpActivityView;

    @BindView(R.id.iv_activity_head_bg)
    public AppCompatImageView ivActivityHeadBg;

    @BindView(R.id.iv_activity_content_bg)
    public AppCompatImageView ivActivityContentBg;

    @BindView(R.id.iv_activity_bg)
    public AppCompatImageView ivActivityBg;

    @BindView(R.id.iv_activity_head)
    public CircleImageView ivActivityHead;

    @BindView(R.id.tv_activity_content)
    public TextView tvActivityContent;

    @BindView(R.id.iv_head)
    public CircleImageView ivHead;

    @BindView(R.id.iv_bg_anchor)
    public AppCompatImageView ivBgAnchor;

    @BindView(R.id.tv_anchor_title)
    public AppCompatImageView tvAnchorTitle;

    @BindView(R.id.tv_anchor_msg)
    public AppCompatTextView tvAnchorMsg;

    @BindView(R.id.tv_recommend_msg)
    public AppCompatTextView tvRecommendMsg;

    @BindView(R.id.splash_layout)
    public RelativeLayout mSplashLayout;

    @BindView(R.id.common_progress)
    public CommonProgressView commonProgress;

    /**
     * There is at most one live countdown: createTime cancels the previous one, and onDestroy and
     * a tap on the progress view clear it so that onFinish cannot call goActivity afterwards.
     */
    public CountDownTimer mTimer;

    /**
     * Set only from preferences when GET_DATA is already true when invite() runs. The attribution
     * callback stores the code in preferences but does not assign this field.
     */
    public String inviteCode;
    /**
     * Passed to checkLogin in goActivity. A value that arrives in the attribution callback only
     * reaches checkLogin if that callback runs before goActivity.
     */
    public String inviteRedpackCode;

    public LoginViewModel mLoginViewModel;

    public MiscViewModel mMiscViewModel;
    /**
     * Copied from the launch page's image type (1 to 4) and used by onViewClicked to choose which
     * analytics event to send.
     */
    public int showType;
    /**
     * Target link of the launch page. goActivity forwards it to MainActivity as the "LinkUrl"
     * extra, but only after a banner tap has set goLinkUrl.
     */
    public String linkUrl;

    /**
     * One-shot guard so that init() does its work at most once per activity, even if goNext is
     * reached more than once.
     */
    public boolean init;

    public AgreementDialog agreementDialog;

    public AgreementExtDialog agreementExtDialog;

    /**
     * Set by a tap on the banner area. It decides whether goActivity attaches linkUrl to the
     * MainActivity intent.
     */
    public boolean goLinkUrl;
    /**
     * Makes the banner tap and the skip tap act once. Once a banner tap has set it, later taps do
     * not call goActivity again.
     */
    public boolean isClick;

    public CommDialog commDialog;

    /**
     * Expected signing certificate fingerprint, handed to SignCheck through getRealCer in
     * grantSuccess.
     */
    public String realCer = "54:3A:9B:DE:9B:14:DA:C5:24:08:14:45:33:2F:72:77:D0:E2:1E:C7";

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // If an existing task already holds this app, a launcher tap (MAIN plus LAUNCHER, or a
        // brought-to-front intent) would stack a second splash on top of it. Finishing here
        // returns the user to the running task instead.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 || intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                // The early return leaves both view models null. initViews checks isFinishing and
                // init() checks mLoginViewModel, so neither uses them in this state.
                return;
            }
        }
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // A splash that initVariables already finished has no view models and goes nowhere.
        if(isFinishing()){
            return;
        }
        if(ivBgAnchor != null){
            ivBgAnchor.setAlpha(0.8f);
        }

        // Places the head image at a fixed share of the screen height, 208/814. For a 1628 px tall
        // screen the top margin is 1628 * 208 / 814 = 416 px. Multiplying before dividing keeps
        // the integer result from rounding down to zero.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
        int margin = DensityUtil.getScreenHeight() * 208 / 814;
        lp.setMargins(0, margin, 0, 0);
        ivHead.setLayoutParams(lp);

        // The flag defaults to true, so the agreement shows on first launch. grantSuccess clears
        // it, so it shows again only until one of the dialogs is accepted.
        if(AppConfigSharedPreferences.getAppInfoBoolean(SplashActivity.this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)){
            // The first listener accepts and continues. The second dismisses this dialog and opens
            // the extended agreement dialog rather than leaving the screen.
            agreementDialog = new AgreementDialog(this, view -> {
                agreementDialog.dismiss();
                grantSuccess();
            }, view -> {
                agreementDialog.dismiss();
                showExtAgreementDialog();
            });
            agreementDialog.showDialogComm();
        }else {
            grantSuccess();
        }
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showExtAgreementDialog() {
        // Second chance after the first agreement is declined: accepting continues through
        // grantSuccess the same way, and declining finishes the splash, so the app never gets past
        // this screen.
        agreementExtDialog = new AgreementExtDialog(this, view -> {
            agreementExtDialog.dismiss();
            grantSuccess();
        }, view -> {
            agreementExtDialog.dismiss();
            finish();
        });
        agreementExtDialog.showDialogComm();
    }

    private void grantSuccess() {
        // Written before the certificate check, so the agreement dialogs are not shown again on
        // the next launch even when the check fails.
        AppConfigSharedPreferences.setAppInfoBoolean(SplashActivity.this, AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        /*签名校验逻辑*/
        SignCheck signCheck = new SignCheck(this, getRealCer());
        // The permission dialog flag defaults to true. onRequestPermissionsResult clears it when
        // storage is denied, and from then on launches skip the request and call goNext directly.
        if (signCheck.check()) {
            if (AppConfigSharedPreferences
                    .getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_PERMISSION_DIALOG, true)) {
                PermissionUtils.checkEnterAppPermission(SplashActivity.this);
            } else {
                goNext();
            }
            // Runs after the permission request or goNext has been started, whichever branch was
            // taken, but only when the certificate check passes.
            FloatingApplication.getInstance().init();
        } else {
            // On a failed check nothing moves forward: no permissions, no navigation, and the
            // application-level init is skipped.
            signCheck.showCheckErrorTips();
        }
    }

    /**
     * 获取正式的证书指纹
     *
     * @return 返回正式证书指纹
     */
    private String getRealCer() {
        return realCer;
    }

    //权限请求允许后执行
    private void goNext(){
        // Icons are fetched at once, while the launch page waits one second on a Handler tied to
        // the calling thread's looper. The two requests therefore do not start together.
        getBottomIcon();
        new Handler().postDelayed(() -> {
            getLaunchPage();
        }, 1000);
        // init() only reads invite data and customer info. It does not decide navigation, which
        // happens in getLaunchPage and goActivity.
        init();
    }

    private void init(){
        if(init){
            return;
        }
        init = true;

        invite();

        // A clipboard text such as "prettyInviteCode=ABC" stores "ABC" as INVITE_CODE. replace
        // removes every occurrence of the prefix, not just the leading one.
        String content = ClipboardUtil.getClipContent(SplashActivity.this);
        if(content.startsWith("prettyInviteCode=")){
            String channel = content.replace("prettyInviteCode=","");
            AppConfigSharedPreferences.setAppInfoString(
                    SplashActivity.this,
                    AppConfigSharedPreferences.INVITE_CODE,
                    channel);
        }
        // mLoginViewModel is null when initVariables finished early. In that case the customer
        // request is skipped.
        if(mLoginViewModel == null){
            return;
        }
        mLoginViewModel.customer().observe(this, response -> {
            if(response.succeed()){
                // Customer info is saved only on success. Failures are ignored and leave the
                // stored value unchanged.
                CustomerInfoSharedPreferences.setCustomerInfo(response.getData());
            }
        });
    }

    private void invite(){
        /*
            手机已经安装好app，点击分享出去的链接
         */
        Intent intent = getIntent();
        // A VIEW intent opened from a shared link can carry inviteRedpackCode and inviteCode query
        // parameters. Each non-empty value is saved together with its flag (IS_WEB_OPEN or
        // GET_DATA), so both the branches below and later launches see it.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri url = intent.getData();
            if (url != null) {
                String queryRedpackCode = url.getQueryParameter("inviteRedpackCode");
                String queryInviteCode = url.getQueryParameter("inviteCode");
                if (!TextUtils.isEmpty(queryRedpackCode)) {
                    AppConfigSharedPreferences.setAppInfoString(SplashActivity.this,
                            AppConfigSharedPreferences.IS_WEB_OPEN_MSG, queryRedpackCode);
                    AppConfigSharedPreferences.setAppInfoBoolean(SplashActivity.this,
                            AppConfigSharedPreferences.IS_WEB_OPEN, true);
                }
                if (!TextUtils.isEmpty(queryInviteCode)) {
                    AppConfigSharedPreferences.setAppInfoString(SplashActivity.this,
                            AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE,
                            queryInviteCode);
                    AppConfigSharedPreferences.setAppInfoBoolean(SplashActivity.this,
                            AppConfigSharedPreferences.GET_DATA, true);
                }
            }
        }

        // Once IS_WEB_OPEN is set, from the link above or an earlier attribution result, the
        // stored code is reused and the attribution SDK is not queried again for it.
        boolean isFirst = AppConfigSharedPreferences.getAppInfoBoolean(SplashActivity.this, AppConfigSharedPreferences.IS_WEB_OPEN, false);
        if (isFirst){
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(SplashActivity.this,
                    AppConfigSharedPreferences.IS_WEB_OPEN_MSG,"");
        }else {
            // Asynchronous: the listener may fire after the user has already left the splash. It
            // fills the field and preferences only when the code is non-empty. Errors are ignored,
            // so the code stays empty.
            RoseryInstall.getInstall(new InstallListener() {
                @Override
                public void onInstall(InstallData installData) {
                    String params = installData.params;
                    String inviteRedpackCode = StringUtils.getValue(params,"inviteRedpackCode");
                    String channelName = StringUtils.getValue(params,"channelName");
                    if (!TextUtils.isEmpty(inviteRedpackCode)) {
                        SplashActivity.this.inviteRedpackCode = inviteRedpackCode;
                        AppConfigSharedPreferences.setAppInfoString(SplashActivity.this,
                                AppConfigSharedPreferences.IS_WEB_OPEN_MSG, SplashActivity.this.inviteRedpackCode);
                        AppConfigSharedPreferences.setAppInfoBoolean(SplashActivity.this,
                                AppConfigSharedPreferences.IS_WEB_OPEN, true);
                    }
                    // CHANNEL_NAME is written on every callback, even when the params hold no
                    // channelName, so any earlier value is overwritten.
                    AppConfigSharedPreferences.setAppInfoString(SplashActivity.this, AppConfigSharedPreferences.CHANNEL_NAME, channelName);
                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }

        boolean isFirstInviteCode = AppConfigSharedPreferences.getAppInfoBoolean(SplashActivity.this, AppConfigSharedPreferences.GET_DATA, false);
        if (isFirstInviteCode){
            inviteCode = AppConfigSharedPreferences.getAppInfoString(SplashActivity.this,
                    AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE,"");
        }else {
            // A second, separate attribution query for the invite code. It can run alongside the
            // one above when neither flag is set, and each callback writes CHANNEL_NAME on its
            // own.
            RoseryInstall.getInstall(new InstallListener() {
                @Override
                public void onInstall(InstallData installData) {
                    String params = installData.params;
                    String inviteCode = StringUtils.getValue(params,"inviteCode");
                    String channelName = StringUtils.getValue(params,"channelName");
                    // Only preferences are updated here. The inviteCode field is filled from them
                    // only when GET_DATA is already true on entry to invite().
                    if (!TextUtils.isEmpty(inviteCode)) {
                        AppConfigSharedPreferences.setAppInfoString(SplashActivity.this,
                                AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, inviteCode);
                        AppConfigSharedPreferences.setAppInfoBoolean(SplashActivity.this,
                                AppConfigSharedPreferences.GET_DATA, true);
                    }
                    AppConfigSharedPreferences.setAppInfoString(SplashActivity.this, AppConfigSharedPreferences.CHANNEL_NAME, channelName);
                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }
    }

    //获取应用底部图标
    private void getBottomIcon(){
        // Gathers every non-empty icon URL in order: the play selected icon, then selected and
        // unselected icons for home, live, message and mine. The list goes to WebpDownLoader. A
        // failed response or null data downloads nothing.
        mMiscViewModel.getBottomIcon().observe(SplashActivity.this, response -> {
            if(response.succeed()){
                BottomIconInfo info = response.getData();
                if(info == null){
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                // Play contributes only its selected URL. The other tabs contribute both states
                // when present, so the list holds at most nine URLs.
                if(info.getPlay() != null && !TextUtils.isEmpty(info.getPlay().getSelectedUrl())){
                    list.add(info.getPlay().getSelectedUrl());
                }
                if(info.getHome() != null){
                    if(!TextUtils.isEmpty(info.getHome().getSelectedUrl())){
                        list.add(info.getHome().getSelectedUrl());
                    }
                    if(!TextUtils.isEmpty(info.getHome().getUnSelectedUrl())){
                        list.add(info.getHome().getUnSelectedUrl());
                    }
                }
                if(info.getLive() != null){
                    if(!TextUtils.isEmpty(info.getLive().getSelectedUrl())){
                        list.add(info.getLive().getSelectedUrl());
                    }
                    if(!TextUtils.isEmpty(info.getLive().getUnSelectedUrl())){
                        list.add(info.getLive().getUnSelectedUrl());
                    }
                }
                if(info.getMessage() != null){
                    if(!TextUtils.isEmpty(info.getMessage().getSelectedUrl())){
                        list.add(info.getMessage().getSelectedUrl());
                    }
                    if(!TextUtils.isEmpty(info.getMessage().getUnSelectedUrl())){
                        list.add(info.getMessage().getUnSelectedUrl());
                    }
                }
                if(info.getMine() != null){
                    if(!TextUtils.isEmpty(info.getMine().getSelectedUrl())){
                        list.add(info.getMine().getSelectedUrl());
                    }
                    if(!TextUtils.isEmpty(info.getMine().getUnSelectedUrl())){
                        list.add(info.getMine().getUnSelectedUrl());
                    }
                }

                WebpDownLoader loader = new WebpDownLoader();
                loader.download(list);
            }
        });
    }

    //获取应用开机页数据
    private void getLaunchPage(){
        // Only the first launch page entry is used. An empty list, a failed response, an empty
        // image URL or an unknown type skips the countdown and calls goActivity at once.
        mMiscViewModel.getLaunchPage().observe(SplashActivity.this, response -> {
            if(response.succeed()){
                List<LaunchPageInfo> list = response.getData();
                if(list != null && list.size() > 0){
                    LaunchPageInfo info = list.get(0);
                    if(TextUtils.isEmpty(info.getImgUrl())){
                        goActivity();
                    }else{
                        // Saved before the type switch so that banner clicks and goActivity can
                        // read the link and type for whichever layout is shown.
                        linkUrl = info.getLinkUrl();
                        showType = info.getImgType();
                        // Type 1 shows the anchor layout with llyAnchor visible for 5 s. Type 3
                        // uses the same views with llyAnchor hidden and a 4 s countdown. Type 2
                        // shows a round head image with the recommendation text for 5 s.
                        if(info.getImgType() == 1){
                            ivBg.setVisibility(View.GONE);
                            llyAnchor.setVisibility(View.VISIBLE);
                            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), info.getImgUrl(), ivRecommendBg);
                            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), info.getCoverUrl(), tvAnchorTitle);
                            tvAnchorMsg.setText(info.getContentText());
                            commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
                            rlyAnchor.setVisibility(View.VISIBLE);
                            createTime(5000);
                        }else if(info.getImgType() == 2){
                            ImageLoadHelper.loadHead(FloatingApplication.getInstance(), info.getImgUrl(), ivHead);

                            ivBg.setVisibility(View.GONE);
                            tvRecommendMsg.setText(info.getContentText());
                            commonProgress.show(R.drawable.bg_black_white_50_cr, getResources().getColor(R.color.color_black_50));
                            rlyRecommend.setVisibility(View.VISIBLE);
                            createTime(5000);
                        }else if(info.getImgType() == 3){
                            llyAnchor.setVisibility(View.GONE);
                            ivBg.setVisibility(View.GONE);
                            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), info.getImgUrl(), ivRecommendBg);
                            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), info.getCoverUrl(), tvAnchorTitle);
                            tvAnchorMsg.setText(info.getContentText());
                            commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
                            rlyAnchor.setVisibility(View.VISIBLE);
                            createTime(4000);
                        }else if(info.getImgType() == 4){
                            //活动
                            setAxtivityBg(info);
                        }else{
                            goActivity();
                        }
                    }
                }else{
                    goActivity();
                }
            }else{
                goActivity();
            }
        });
    }

    private void setAxtivityBg(LaunchPageInfo info){
        // Each of the four images falls back to a bundled drawable when its URL is empty. The
        // content text is rendered as HTML.
        rlyStartUpActivityView.setVisibility(View.VISIBLE);
        ivBg.setVisibility(View.GONE);
        if(TextUtils.isEmpty(info.getCoverUrl())){
            ivActivityHeadBg.setImageResource(R.drawable.start_up_activity_head);
        }else{
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), info.getCoverUrl(), ivActivityHeadBg);
        }
        if(TextUtils.isEmpty(info.getRichTextUrl())){
            ivActivityContentBg.setImageResource(R.drawable.start_up_activity_content_bg);
        }else{
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), info.getRichTextUrl(), ivActivityContentBg);
        }
        if(TextUtils.isEmpty(info.getBackgroundUrl())){
            ivActivityBg.setImageResource(R.drawable.start_up_activity_bg);
        }else{
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), info.getBackgroundUrl(), ivActivityBg);
        }
        if(TextUtils.isEmpty(info.getImgUrl())){
            ivActivityHead.setImageResource(R.mipmap.default_head_photo);
        }else{
            ImageLoadHelper.loadHead(FloatingApplication.getInstance(), info.getImgUrl(), ivActivityHead);
        }

        tvActivityContent.setText(Html.fromHtml(info.getContentText()));
        commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));

        createTime(5000);
    }

    private void createTime(long time){
        // Cancelling first means a repeated call replaces the countdown instead of running two
        // timers that would each call goActivity.
        if(mTimer != null){
            mTimer.cancel();
        }
        commonProgress.setMaxProgress(100);
        // Ticks every 50 ms, and the progress value is millisUntilFinished / 50 + 1 out of 100.
        // For example 2500 ms left gives 51, and 40 ms left gives 1. A 4000 ms timer starts near
        // 80 rather than 100.
        mTimer = new CountDownTimer(time, 50) {
            @Override
            public void onTick(long l) {
                if(commonProgress == null){
                    return;
                }
                commonProgress.changeProgress((int)(l / 50) + 1);
            }

            @Override
            public void onFinish() {
                // The null check on the bound view is the only guard here. When it passes, the bar
                // is hidden and goActivity runs.
                if(commonProgress == null){
                    return;
                }
                commonProgress.setVisibility(View.GONE);
                goActivity();
                mTimer.cancel();
            }
        };
        mTimer.start();
    }

    private void goActivity(){
        // Sends the stored red-packet code, or "" when it is null or empty, along with the login
        // check. The observer decides between the main screen and the login screen.
        mLoginViewModel.checkLogin(TextUtils.isEmpty(inviteRedpackCode)?"":inviteRedpackCode).observe(this, response -> {
            if(response.succeed()){
                // The link is attached only when a banner tap set goLinkUrl and linkUrl is
                // non-empty. Otherwise MainActivity starts without the "LinkUrl" extra.
                if(goLinkUrl){
                    if(TextUtils.isEmpty(linkUrl)){
                        startActivity(new Intent(this, MainActivity.class));
                    }else{
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("LinkUrl", TextUtils.isEmpty(linkUrl)?"":linkUrl);
                        startActivity(intent);
                    }
                }else{
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            }else{
                // The error message is shown only when a user object is cached. Either way the
                // session is cleared before the login screen opens.
                if(UserManager.getInstance().getUser() != null){
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
                mLoginViewModel.logout();
                startActivity(LoginActivity.newIntent(this));
                finish();
            }
        });
    }
    /**
     * The empty body replaces the base class's status bar handling for this screen.
     */
    @Override
    public void setStatusBar(int color, boolean isFull) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1304 is handled. Any denied result makes permissionResult false. An
        // empty grantResults array leaves it true and continues through goNext.
        if (requestCode == 1304) {
            //判断权限结果
            boolean permissionResult = true, readStorage = false, writeStorage = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    permissionResult = false;
                }
            }
            // The storage permissions are checked again directly, so the storage dialog shows only
            // when read or write storage is still missing.
            int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storage != PackageManager.PERMISSION_GRANTED) {
                writeStorage = true;
            }
            storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (storage != PackageManager.PERMISSION_GRANTED) {
                readStorage = true;
            }
            //如果权限授权完成，进入后续流程
            if (permissionResult) {
                goNext();
            } else if (writeStorage || readStorage) {
                // Clearing the flag means later launches skip the permission request in
                // grantSuccess and go straight to goNext.
                AppConfigSharedPreferences
                        .setAppInfoBoolean(SplashActivity.this, AppConfigSharedPreferences.SHOW_PERMISSION_DIALOG, false);
                if (commDialog == null) {
                    commDialog = new CommDialog(SplashActivity.this);
                }
                // One action runs the permission check again and dismisses the dialog. The other
                // opens the login screen and finishes the splash.
                commDialog
                        .showDialogCommClose(view -> {
                                    PermissionUtils.checkEnterAppPermission(this);
                                    commDialog.dismiss();
                                }, "未授权存储权限，将无法更换头像、封面，显示部分图标，为保障使用体验可重新授权设置存储权限",
                                view -> {
                                    startActivity(LoginActivity.newIntent(this));
                                    commDialog.dismiss();
                                    finish();
                                }, "拒绝", "授权", "提示");
            } else {
                // Reached when some non-storage permission was denied but storage is granted: the
                // launch page and main screen are skipped and the login screen opens.
                startActivity(LoginActivity.newIntent(this));
                finish();
            }
        }
    }

    @OnClick({R.id.common_progress, R.id.rly_recommend, R.id.rly_anchor, R.id.rly_start_up_activity_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the progress bar skips the countdown. Clearing mTimer keeps onFinish from
            // calling goActivity a second time. It is ignored once a banner tap has already
            // navigated.
            case R.id.common_progress:
                if(isClick){
                    return;
                }
                if(mTimer != null){
                    mTimer.cancel();
                    mTimer = null;
                }
                goActivity();
                break;
            case R.id.rly_recommend:
            case R.id.rly_anchor:
            case R.id.rly_start_up_activity_view:
                // goLinkUrl is set even when the isClick check then returns, so a tap after the
                // first one still leaves the link enabled for any later goActivity call.
                goLinkUrl = true;
                if(isClick){
                    return;
                }
                isClick = true;
                goActivity();
                // Type 3 sends the startup banner click event and types 1 and 2 send the anchor
                // recommendation event. Type 4 sends neither.
                if(showType == 3){
                    MobAgent.pushClickStartupBanner(SplashActivity.this);
                }else if(showType == 1 || showType == 2){
                    MobAgent.pushClickStartupAnchorRecommendation(SplashActivity.this);
                }
                break;
        }
    }
}
