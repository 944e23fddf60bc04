/*
 * Drives the pre-broadcast setup screen, where the user sets a title and cover, adjusts beauty and
 * camera, picks a share target and starts the broadcast. Pressing start passes through
 * judgeIdentity and then updateLiveAudit(true, true), whose audit status decides whether
 * shareAndStartLive runs. That method either calls startLive at once or opens the share screen
 * through goToShare, and onResume then calls startLive when the user comes back. A cover change
 * flows through showChoosePhotoDialog, the PhotoSelector callback uploadPhoto, the upload observer
 * in initVariables, a cover-audit submission and an audit refresh. Fields such as mCover,
 * shareType, identityInfo and goToShare carry state between these steps.
 */
package os.imlive.floating.ui.live.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.model.IdentityInfo;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.LiveCoverAuditInfo;
import os.imlive.floating.data.model.LiveCoverAuditParams;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveOnData;
import os.imlive.floating.data.model.LivePrepare;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.UserInfoEdit;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.data.repository.CustomerInfoSharedPreferences;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.CommShareActivity;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.dialog.BeautySettingDialog;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.CommListDialog;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.PhotoSelector;
import os.imlive.floating.util.SoftInputUtil;
import os.imlive.floating.vm.AuthModel;
import os.imlive.floating.vm.FileUploadViewModel;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.UserViewModel;
import os.imlive.framework.view.RoundImageView;

public class LiveSettingFragment extends BaseFragment {
    @BindView(R.id.live_title_et)
    public AppCompatEditText liveTitleEt;
    @BindView(R.id.close_prepare_img)
    public AppCompatImageView closePrepareImg;
    @BindView(R.id.live_cover_img)
    public RoundImageView liveCoverImg;
    @BindView(R.id.camera_img)
    public AppCompatImageView cameraImg;
    @BindView(R.id.beauty_tv)
    public AppCompatTextView beautyTv;
    @BindView(R.id.start_live_tv)
    public AppCompatTextView startLiveTv;
    @BindView(R.id.share_pyq_img)
    public AppCompatImageView sharePyqImg;
    @BindView(R.id.share_wx_img)
    public AppCompatImageView shareWxImg;
    @BindView(R.id.share_qq_img)
    public AppCompatImageView shareQqImg;
    @BindView(R.id.share_qz_img)
    public AppCompatImageView shareQzImg;
    @BindView(R.id.prepare_ll)
    public LinearLayoutCompat prepareLl;

    @BindView(R.id.fl_photo)
    public FrameLayout flPhoto;

    @BindView(R.id.ll_rule)
    public LinearLayoutCompat llRule;

    @BindView(R.id.uploading)
    public AppCompatTextView uploading;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;

    public FragmentActivity mHost;
    public LivePrepare mLivePrepare;
    public UserViewModel userViewModel;
    public LiveViewModel mLiveViewModel;
    public PhotoSelector mPhotoSelector;
    public List<String> operationList = new ArrayList<>();
    public FileUploadViewModel mFileUploadViewModel;

    /**
     * Current share target, toggled by shareClick and rendered by showShareView. Its starting
     * value of 2 means the share_pyq_img icon is selected on first display. A value below 1 makes
     * shareAndStartLive start directly without sharing.
     */
    public int shareType = 2; // 0 不分享，1 微信好友，2 朋友圈，4 QQ，5 QQ空间

    public CommListDialog commListDialog;
    public LiveViewModel liveViewModel;
    public AuthModel authModel;
    /**
     * Each dialog is created lazily on first use and reused afterwards, so repeated prompts do not
     * build new instances.
     */
    public CommDialog coverEmptyDialog, commDialog, photoQualityDialog, liveCoverAuditFailDialog;

    /**
     * Stays null until the first successful fetchIdentityInfo response arrives. judgeIdentity
     * treats null as "not yet known" and triggers another fetch.
     */
    public IdentityInfo identityInfo;
    @BindView(R.id.tv_live_prompt)
    public AppCompatTextView tvLivePrompt;

    @BindView(R.id.rl_live_prompt)
    public RelativeLayout rlLivePrompt;
    /**
     * Hides the copywriting prompt after 20 seconds. onDestroyView cancels it so it cannot fire
     * against a destroyed view.
     */
    public CountDownTimer mTimer;
    public boolean goToShare; // 判断是从分享页返回，做不同的逻辑处理
    /**
     * URL of the cover currently shown. It is set by fillContent, by a successful upload, by each
     * audit-info response and by handleUpdateHeadResponse, and goToShare uses it as the fallback
     * share image.
     */
    public String mCover;

    /**
     * The "livePrepare" key must match the one read in initVariables, otherwise mLivePrepare stays
     * null and fillContent and startLive return early.
     */
    public static LiveSettingFragment newInstance(LivePrepare livePrepare) {
        LiveSettingFragment fragment = new LiveSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("livePrepare", livePrepare);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        Bundle bundle = getArguments();
        if(bundle != null){
            mLivePrepare = bundle.getParcelable("livePrepare");
        }
        // PhotoSelector hands each picked image to uploadPhoto. onActivityResult must forward
        // results to it for that callback to fire.
        mPhotoSelector = new PhotoSelector(this);
        mPhotoSelector.setListener(this::uploadPhoto);
        // userViewModel and mFileUploadViewModel are scoped to this fragment, while the live and
        // auth models are scoped to the host activity. mLiveViewModel and liveViewModel are
        // requested from the same activity owner for the same class, so they resolve to one shared
        // instance.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        authModel = new ViewModelProvider(mHost).get(AuthModel.class);
        liveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Upload result handler. The uploading label is hidden on both outcomes before branching.
        mFileUploadViewModel.getUploadParamsState().observe(this, response -> {
            uploading.setVisibility(View.GONE);
            if(response.succeed()){
                // 上传成功，关闭弹窗并提交封面审核
                cancelDialog();
                // Only a successful upload replaces mCover. The returned URL, height and width are
                // then submitted for cover audit.
                mCover = response.getData().getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
                FloatingApplication.getInstance().showToast(R.string.upload_success);
                mLiveViewModel.liveCoverAudit(response.getData().getCoverUrl(), response.getData().getHeight(),
                        response.getData().getWidth()).observe(this, liveCoverAuditInfoResponse -> {
                    if(liveCoverAuditInfoResponse.succeed()){
                        // Refreshes the audit status without starting the broadcast and without
                        // the failure dialog, since the user has just replaced the cover.
                        updateLiveAudit(false, false);
                    } else {
                        FloatingApplication.getInstance().showToast(liveCoverAuditInfoResponse.getMsg());
                    }
                });
            } else {
                // mCover was not changed by the failed upload, so this reload replaces the local
                // preview set in uploadPhoto with the previous cover.
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
                cancelDialog();
                FloatingApplication.getInstance().showToast(R.string.upload_failed);
            }
        });

        // The initial audit check runs with isNeedTip true, so a previously rejected cover shows
        // the failure dialog as soon as the screen opens.
        updateLiveAudit(false, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_setting;
    }

    @Override
    public void initViews(View view) {
        // Paints the default share selection before filling title, cover and prompt from
        // mLivePrepare.
        showShareView();
        fillContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the selector and stops the prompt timer together with the view. The timer
        // reference is cleared so a later fillContent creates a new one.
        if(mPhotoSelector != null){
            mPhotoSelector.release();
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Identity info is refetched on every resume, so a user returning from RealNameActivity
        // gets a fresh auth status before pressing start again.
        getAuthData();
        // goToShare sets the button text to live_preparing and the goToShare flag before opening
        // the share screen. When both hold on resume, the user is back from sharing, so the flag
        // is reset first and startLive runs once. Any other resume, including the first, takes the
        // other branch.
        if (!(startLiveTv.getText().toString().trim().equals(getString(R.string.live_preparing)) && goToShare)) {
            getLiveAuthInfo();
        } else {
            goToShare = false;
            startLive();
        }
    }

    private void getLiveAuthInfo() {
    }

    private void fillContent() {
        // Without prepare data the title, cover and prompt keep their layout defaults.
        if (mLivePrepare == null) {
            return;
        }

        String liveTitle = mLivePrepare.getTitle();
        if (!TextUtils.isEmpty(liveTitle)) {
            liveTitleEt.setText(liveTitle);
            // Puts the cursor after the prefilled title so typing appends to it.
            liveTitleEt.setSelection(liveTitle.length());
        }

        mCover = mLivePrepare.getCoverUrl();
        ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);

        // The prompt is shown only for non-empty copywriting. Any previous timer is cancelled so
        // two timers never race to hide the same view.
        if (mLivePrepare.getCopyWriting() != null && !TextUtils.isEmpty(mLivePrepare.getCopyWriting())) {
            rlLivePrompt.setVisibility(View.VISIBLE);
            tvLivePrompt.setText(mLivePrepare.getCopyWriting());
            if (mTimer != null) {
                mTimer.cancel();
            }
            // 20000 ms total with 1000 ms ticks. Only onFinish acts; it hides the prompt if it is
            // still visible.
            mTimer = new CountDownTimer(1000 * 20, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (rlLivePrompt != null && rlLivePrompt.getVisibility() == View.VISIBLE) {
                        rlLivePrompt.setVisibility(View.GONE);
                    }
                }
            }.start();
        }
    }

    @OnClick({R.id.beauty_tv, R.id.camera_img, R.id.share_pyq_img, R.id.share_wx_img, R.id.share_qq_img,
            R.id.share_qz_img, R.id.change_cover_tv, R.id.live_cover_img, R.id.close_prepare_img, R.id.start_live_tv,
            R.id.prepare_ll, R.id.agree_tv, R.id.cover_rule_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.beauty_tv:
                showBeautyDialog();
                break;
            case R.id.camera_img:
                // Switching the camera is delegated to the host only when it is a
                // LivePushActivity. Under any other host the click does nothing.
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).switchCamera();
                }
                break;
            case R.id.live_cover_img:
            case R.id.change_cover_tv:
                showChoosePhotoDialog();
                break;
            case R.id.close_prepare_img:
                getActivity().finish();
                break;
            case R.id.share_pyq_img:
                // Each share icon passes its share-type code, and shareClick toggles that code
                // against the current selection.
                shareClick(2);
                break;
            case R.id.share_wx_img:
                shareClick(1);
                break;
            case R.id.share_qq_img:
                shareClick(4);
                break;
            case R.id.share_qz_img:
                shareClick(5);
                break;
            case R.id.start_live_tv:
                // Starting requires verified identity. updateLiveAudit(true, true) then decides
                // from the cover audit status whether to start, to prompt for a cover, or to show
                // the rejection dialog.
                if (judgeIdentity()) {
                    updateLiveAudit(true, true);
                }
                break;
            case R.id.prepare_ll:
                // Tapping the panel background dismisses the keyboard opened by the title field.
                SoftInputUtil.hide(getActivity(), liveTitleEt);
                break;
            case R.id.agree_tv:
                startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getLiveRule()));
                break;
            case R.id.cover_rule_tv:
                startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule()));
                break;
            default:
                break;
        }
    }

    private void shareClick(int shareTy) { // 1,2,4,5
        // Toggle rule: pressing the selected target clears it to 0, and pressing another target
        // selects it. With shareType 2, pressing 2 gives 0 and pressing 1 gives 1. Without
        // verified identity the value is unchanged, but the icons are still repainted.
        if (judgeIdentity()) {
            switch (shareTy) {
                case 1:
                    if (shareType == 1) shareType = 0;
                    else shareType = 1;
                    break;
                case 2:
                    if (shareType == 2) shareType = 0;
                    else shareType = 2;
                    break;
                case 4:
                    if (shareType == 4) shareType = 0;
                    else shareType = 4;
                    break;
                case 5:
                    if (shareType == 5) shareType = 0;
                    else shareType = 5;
                    break;
            }
        }
        showShareView();
    }

    /**
     * 是否已实名认证
     */
    private boolean judgeIdentity() {
        // Null means the identity fetch has not succeeded yet. The user gets a toast, another
        // fetch is started, and the caller's action is refused for now.
        if (identityInfo == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息");
            getAuthData();
            return false;
        }
        // Only authStatus 1 passes. Any other value shows the real-name dialog, whose confirm
        // action dismisses it and opens RealNameActivity.
        if (identityInfo.getAuthStatus() == 1) {
            return true;
        } else {
            if(commDialog == null)
                commDialog = new CommDialog(mHost);
            commDialog.showDialogComm(v -> {
                commDialog.dismiss();
                Intent intent = new Intent(mHost, RealNameActivity.class);
                startActivity(intent);
            }, R.string.un_real_name_tip, null, R.string.auth_later, R.string.real_name_auth, R.string.remind);

            return false;
        }
    }

    private void showBeautyDialog() {
        // The setup panel is hidden while the beauty dialog is open and restored by its dismiss
        // listener.
        BeautySettingDialog beautySettingDialog = new BeautySettingDialog();
        beautySettingDialog.setOnDismissListener(() -> prepareLl.setVisibility(View.VISIBLE));
        prepareLl.setVisibility(View.GONE);
        // The first-time flag defaults to true and is written false right after reading it, so the
        // tip toast appears once per stored preferences.
        boolean needShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.FIRST_SET_BEAUTY, true);
        if(needShow){
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.FIRST_SET_BEAUTY, false);
            FloatingApplication.getInstance().showToast(R.string.beauty_first_tip);
        }
        beautySettingDialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    private void getAuthData() {
        // Only success updates identityInfo. A failed response leaves the previous value, which
        // may still be null.
        authModel.fetchIdentityInfo().observe(this, response -> {
            if (response.succeed()) {
                identityInfo = response.getData();
            }
        });
    }

    private void showShareView() {
        // All four icons are cleared first, and then at most one is selected. Share type 0 leaves
        // none selected.
        sharePyqImg.setSelected(false);
        shareQqImg.setSelected(false);
        shareQzImg.setSelected(false);
        shareWxImg.setSelected(false);
        if (shareType == 2) sharePyqImg.setSelected(true);
        else if (shareType == 4) shareQqImg.setSelected(true);
        else if (shareType == 5) shareQzImg.setSelected(true);
        else if (shareType == 1) shareWxImg.setSelected(true);
    }

    private void showChoosePhotoDialog() {
        // The dialog and its single-entry list are built once. The click listener ignores which
        // item was tapped and always opens the gallery.
        if (commListDialog == null) {
            commListDialog = new CommListDialog(getActivity(), (dialog, which) -> {
                commListDialog.dismiss();
                mPhotoSelector.openGallery(true, true);
            });
            operationList = new ArrayList<>();
            operationList.add(getString(R.string.choose_from_album));
        }
        commListDialog.showDialogList(operationList);
    }

    private void uploadPhoto(LocalMedia localMedia) {
        // Images failing the resolution check end here, and checkPhotoQuality shows its own dialog
        // instead.
        if (!checkPhotoQuality(localMedia)) return;
        // Shows the local file at once as a preview. The upload observer in initVariables keeps or
        // reverts it according to the upload result.
        ImageLoader.loadRect(getActivity(), mPhotoSelector.getFile(localMedia).getAbsolutePath(), liveCoverImg, 4);
        uploading.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.GONE);
        showDialogWith(R.string.uploading);
        // The audit params carry an empty first value plus the picked image's height and width,
        // which the server-side cover audit receives with the file.
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(localMedia), new LiveCoverAuditParams("",
                localMedia.getHeight(), localMedia.getWidth()));
    }

  /**
   * Both sides must be at least 640 px. For example, 1080x720 passes, but 800x600 fails because
   * its height is below 640.
   */
  private boolean checkPhotoQuality(LocalMedia localMedia) {
        if(localMedia.getWidth() >= 640 && localMedia.getHeight() >= 640){
            return true;
        }
        final String defaultString = "example_support01";
        // The stored customer-service contact is used when present, otherwise the fixed fallback
        // string. The same choice feeds both the dialog text and the clipboard copy.
        String wechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(mHost);
      if(photoQualityDialog == null) photoQualityDialog = new CommDialog(mHost);
      // The re-upload action reopens the photo chooser. The contact action records the click,
      // copies the contact to the clipboard, shows a toast and launches the external app.
      photoQualityDialog.showDialogCommClose(view -> {
            if (photoQualityDialog != null) photoQualityDialog.dismiss();
            showChoosePhotoDialog();
        }, String.format(getString(R.string.string_image_resolution_is_low), TextUtils.isEmpty(wechat) ? defaultString : wechat),v->{
            if (photoQualityDialog != null) photoQualityDialog.dismiss();
            MobAgent.pushClickMineFunction(getActivity(), getString(R.string.contact_us));
            copy(TextUtils.isEmpty(wechat) ? defaultString : wechat);
            FloatingApplication.getInstance().showToast(getString(R.string.string_copy_success));
            toToWx();
        },getString(R.string.contact_service),getString(R.string.string_upload_again),getString(R.string.string_cover_definition_is_insufficient));
        return false;

    }
    /**
     * On success the given hash becomes the shown cover and the stored user's avatar. On failure
     * only the server message is shown.
     */
    private void handleUpdateHeadResponse(BaseResponse<UserInfo> response, String hash) {
        cancelDialog();
        if (response.succeed()) {
            mCover = hash;
            ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4);
            UserManager.getInstance().updateAvatar(hash);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Sends an avatar-only profile edit and routes the response to handleUpdateHeadResponse with
     * the same hash.
     */
    private void updateHead(String hash) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setmAvatar(hash);
        userViewModel.modifyUserInfo(userInfoEdit).observe(this, response -> handleUpdateHeadResponse(response, hash));
    }

    @SuppressLint("RtlHardcoded")
    private void updateLiveAudit(boolean isStartLive, boolean isNeedTip) {
        mLiveViewModel.liveCoverAuditInfo().observe(this, liveCoverAuditInfoResponse -> {
           if(liveCoverAuditInfoResponse.succeed()){
               LiveCoverAuditInfo auditInfo = liveCoverAuditInfoResponse.getData();
               mCover = liveCoverAuditInfoResponse.getData().getCoverUrl();
               ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
               switch (auditInfo.getAuditStatus()){
                    case -1:
                        //-1-默认和空时不展示
                        tvStatus.setVisibility(View.GONE);
                        // Status -1 with a start request prompts for a cover only when isOpen is
                        // false. When isOpen is true this branch neither starts nor prompts.
                        if(isStartLive && !liveCoverAuditInfoResponse.getData().isOpen()){
                            showCoverEmptyDialog();
                        }
                        break;
                    case 1:
                        //1-审核通过 不展示状态开播
                        tvStatus.setVisibility(View.GONE);
                        shareAndStartLive(isStartLive);
                        break;
                    case 2:
                        //2-审核通过 展示状态可以开播
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mHost, R.drawable.bg_drak_pink_10_bl_br));
                        tvStatus.setText(R.string.string_live_cover_audit_ok);
                        shareAndStartLive(isStartLive);
                        break;
                    case 3:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mHost, R.drawable.bg_drak_red_10_bl_br));
                        tvStatus.setText(R.string.string_live_cover_audit_fail);
                       //3-审核失败
                        if(isNeedTip) {
                            if(liveCoverAuditFailDialog == null)
                                liveCoverAuditFailDialog = new CommDialog(mHost);
                            liveCoverAuditFailDialog.showDialogComm(view -> {
                                showChoosePhotoDialog();
                            }, auditInfo.getRemark(), 3,v -> {shareAndStartLive(true);}, auditInfo.isOpen()?getString(R.string.string_live_go_on):"", getString(R.string.string_live_upload_cover), getString(R.string.string_title_live_cover_audit_fail), getString(R.string.string_live_check_high_quality_image),v->{
                                startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule()));
                            });
                        }
                        break;
               }
           } else {
               // On a failed query the status badge is hidden and the cover falls back to the one
               // in the prepare data.
               tvStatus.setVisibility(View.GONE);
                FloatingApplication.getInstance().showToast(liveCoverAuditInfoResponse.getMsg());
                mCover = mLivePrepare.getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
               tvStatus.setVisibility(View.GONE);
            }
        });
    }
    private void showCoverEmptyDialog() {
        if(coverEmptyDialog == null)
            coverEmptyDialog = new CommDialog(mHost);
        // The upload action opens the photo chooser, the rule link opens the cover rule page, and
        // the cancel button has no action attached.
        coverEmptyDialog.showDialogComm(view -> {
            showChoosePhotoDialog();
        }, getString(R.string.string_content_live_cover_empty), 3, null, getString(R.string.cancel), getString(R.string.string_live_upload_cover), getString(R.string.string_live_not_set_cover), getString(R.string.string_live_check_high_quality_image),v->{
            startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule()));
        });

    }
    private void shareAndStartLive(boolean isStartLive) {
        // Callers that only refresh the audit status pass false, so nothing starts.
        if(!isStartLive)
            return;
        if (shareType < 1) {  // 不分享时直接开播
            // Direct start: the settings are hidden and the button is disabled with preparing
            // text. handleResponse restores them if liveOn fails.
            setSettingViewVisiable(false);
            startLiveTv.setText(R.string.live_preparing);
            startLiveTv.setEnabled(false);
            startLive();
        } else {
            goToShare();
        }
    }

    private void goToShare() {
        // Reports the share to the server without waiting for the result, and then builds the
        // payload for CommShareActivity.
        shareLive();

        Intent intent = new Intent(getActivity(), CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            inviteShareLinkInfo = ((LivePushActivity) getActivity()).inviteShareLinkInfo;
        }
        // Link info from a LivePushActivity host takes priority. Otherwise a fixed title, the
        // default live share link, generated content and the current cover are used.
        if (inviteShareLinkInfo != null) {
            ShareInfo info = new ShareInfo();
            info.setShareTitle(inviteShareLinkInfo.getShareTitle());
            String shareLink = inviteShareLinkInfo.getShareLink();
            // The current user's uid is appended as both uid and anchorUid, using "&" when the
            // link already has a query. For uid 123, a link ending in /live?from=a gets
            // &uid=123&anchorUid=123, and one ending in /live gets ?uid=123&anchorUid=123.
            if (shareLink.contains("?")) {
                shareLink += "&uid=" + getMyUid() + "&anchorUid="+getMyUid();
            } else {
                shareLink += "?uid=" + getMyUid() + "&anchorUid="+getMyUid();
            }
            info.setShareLink(shareLink);
            info.setShareContent(inviteShareLinkInfo.getShareContent());
            // A fixed image is used when the link info has no share image.
            info.setShareImage(TextUtils.isEmpty(inviteShareLinkInfo.getShareImg()) ?
                    "https://cdn.example/logo/40.png" : inviteShareLinkInfo.getShareImg());
            intent.putExtra("shareInfo", info);
            startActivity(intent);
        } else {
            ShareInfo info = new ShareInfo();
            info.setShareTitle("这个主播太秀了，大家一起看~");
            info.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + getMyUid() + "&anchorUid=" + getMyUid());
            info.setShareContent(buildShareContent());
            info.setShareImage(TextUtils.isEmpty(mCover) ? "https://cdn.example/logo/40.png" : mCover);
            intent.putExtra("shareInfo", info);
            startActivity(intent);

        }

        // This flag and the preparing text are what onResume checks to call startLive after the
        // share screen returns.
        goToShare = true;
        setSettingViewVisiable(false);
        startLiveTv.setText(R.string.live_preparing);
        startLiveTv.setEnabled(false);
    }

    private String buildShareContent() {
        User user = UserManager.getInstance().getUser();
        // Without a logged-in user a fixed message is returned.
        if (user == null)
            return "分享一个好福利，精彩不容错过";
        // The word "content" in the template is replaced by the name (or nothing if null), two
        // spaces and the short ID. Name Ann with short ID 88 gives "【Ann  ID：88】" followed by the
        // rest of the template.
        String content = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        String txt = "";
        if (user.getName() != null) txt = user.getName();
        txt += ("  ID：" + user.getShortId());
        content = content.replace("content", txt);
        return content;
    }

    private void shareLive() {
        liveViewModel.shareLive().observe(this, response -> {

        });
    }

    private void startLive() {
        // Without prepare data there is no stream name or URLs to send, so nothing starts and the
        // button stays in its current state.
        if (mLivePrepare == null)
            return;

        // Sends the cover URL from the prepare data together with the stream name and trimmed
        // title. The response handler receives the two publish URLs captured at this moment.
        mLiveViewModel.liveOn(mLivePrepare.getCoverUrl(), mLivePrepare.getStreamName(), getTitle())
                .observe(this, response -> handleResponse(response, mLivePrepare.getPublishStreamUrl(),
                        mLivePrepare.getAgoraPublishStreamUrl()));
    }

    private void toToWx() {
        try {
            // Launches the external app by explicit component. If it is not installed,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }
    public void copy(String content) {
        // 得到剪贴板管理器
        try {
            // The clipboard write is wrapped so any failure is only logged and the caller
            // continues with its toast.
            ClipboardManager cmb = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            // 将ClipData内容放到系统剪贴板里。
            if (cmb != null) {
                cmb.setPrimaryClip(mClipData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResponse(BaseResponse<LiveEntryData> response, String publishStreamUrl, String agoraPublishStreamUrl) {
        // On success the barrage prices and free count are stored, and LiveOnData is published on
        // the activity-scoped view model, where other observers of the same host can read it. Both
        // failure branches re-show the settings, re-enable the button and restore its label so the
        // user can retry.
        if (response.succeed()) {
            LiveEntryData data = response.getData();
            AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_PRICE, data.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, data.getChatWorldOriginalPrice());
            setFreeBarrageNum(data.getChatWorldNum());
            LiveOnData liveOnData = new LiveOnData(agoraPublishStreamUrl, publishStreamUrl, data);
            mLiveViewModel.setLiveOnResponse(liveOnData);
        } else if (response.getCode() == ResponseCode.F_ILLEGAL_PARAMS) {
            // An illegal-params failure gets a one-button dialog with the server message, while
            // other failures get a toast.
            new CommDialog(mHost).showOneButtonDialog(response.getMsg(), getString(R.string.sure), getString(R.string.string_live_on_error), null);
            setSettingViewVisiable(true);
            startLiveTv.setEnabled(true);
            startLiveTv.setText(R.string.start_live);
        } else {
            setSettingViewVisiable(true);
            startLiveTv.setEnabled(true);
            startLiveTv.setText(R.string.start_live);
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }
    public void setFreeBarrageNum(int freeBarrageNum) {
        // The previous count is read before the new one is saved. The show flag is set only on a
        // change from 0 to positive: 0 then 3 sets it, but 2 then 3 does not. The flag is never
        // cleared here.
        int lastFreeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, freeBarrageNum);
        if ((lastFreeBarrageNum == 0 && freeBarrageNum > 0)) { // 之前为0，现在大于0 表示从没有免费弹幕数到有了，标记需要展示
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
        }
    }

    private String getTitle() {
        return liveTitleEt.getText().toString().trim();
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        // 0 stands in for the uid when no user is logged in, so share links then carry uid=0.
        return user != null ? user.getUid() : 0;
    }

    private void setSettingViewVisiable(boolean isVisiable) {
        if (isVisiable) {
            beautyTv.setVisibility(View.VISIBLE);
            cameraImg.setVisibility(View.VISIBLE);
            liveTitleEt.setVisibility(View.VISIBLE);
            llRule.setVisibility(View.VISIBLE);
            flPhoto.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the hidden controls, so the start
            // button does not move while the broadcast is preparing.
            beautyTv.setVisibility(View.INVISIBLE);
            cameraImg.setVisibility(View.INVISIBLE);
            liveTitleEt.setVisibility(View.INVISIBLE);
            llRule.setVisibility(View.INVISIBLE);
            flPhoto.setVisibility(View.INVISIBLE);
        }
    }
}
