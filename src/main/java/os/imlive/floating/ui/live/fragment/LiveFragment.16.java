package os.imlive.floating.ui.live.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.GiftFunctionInfo;
import os.imlive.floating.data.model.LiveRecommendInfo;
import os.imlive.floating.data.model.SignListInfo;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.pusher.agora.V2AgoraLiveVoicer;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.dialog.CommonWebViewDialog;
import os.imlive.floating.ui.live.dialog.ContributionRankDialog;
import os.imlive.floating.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.floating.ui.live.dialog.RecommendLiveDialog;
import os.imlive.floating.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.floating.ui.live.widget.EnterLiveAnimationView;
import os.imlive.floating.ui.live.widget.GiftAnimationItemView;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.floating.ui.widget.PKProgressView;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.ReturnPackageDialog;
import os.imlive.floating.ui.widget.dialog.SignInResultDialog;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import r.c.a.c;

public class LiveFragment extends BaseFragment{

    public LiveViewModel mLiveViewModel;

    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;

    @BindView(R.id.gift_animation_item_view1)
    public GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.gift_animation_item_view2)
    public GiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.gift_animation_item_view3)
    public GiftAnimationItemView giftAnimationItemView3;

    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;

    public int height;

    public int height1;
    public int height2;
    public int height3;

    @BindView(R.id.live_fragment_slide_view)
    public LiveSlideView slideView;

    @BindView(R.id.iv_pk)
    public AppCompatImageView ivPk;

    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;

    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;

    public AppCompatTextView pubTv;
    public boolean isAnchor;
    public FragmentActivity mHost;


    public String mContributePageUrl;

    public int step;

    public boolean isVoice;

    public RelativeLayout.LayoutParams ivPkParams;

    public ReturnPackageDialog returnPackageDialog;

    public SignInResultDialog mSignInResultDialog;

    @BindView(R.id.pk_progress_view)
    public PKProgressView mPkProgressView;

    public int showStatus;



    public ArrayList<Anchor> anchorList;

    public CommDialog commDialog;
    public UserOpenBlindBoxDialog blindBoxDialog;

    public ContributionRankDialog mContributionRankDiaolog;

    public PlumFlowerRankDialog plumFlowerRankDiaolog;

    public LiveRecommendInfo recommendInfo;

    public RecommendLiveDialog recommendLiveDialog;

    public CommonWebViewDialog activityDialog;

    public MsgFragmentHalf msgFragmentHalf;



    public void setLandscapeGiftLayoutParams(boolean isLandscape, int offsetTop) {
        // The three gift rows sit 43dp apart in both orientations. In landscape the first row
        // moves to 32dp below offsetTop.
        int h1 = DensityUtil.dp2px(224);
        int h2 = DensityUtil.dp2px(267);
        int h3 = DensityUtil.dp2px(310);
        if (isLandscape) {
            h1 = DensityUtil.dp2px(32) + offsetTop;
            h2 = DensityUtil.dp2px(75) + offsetTop;
            h3 = DensityUtil.dp2px(118) + offsetTop;
        }
        // The computed tops are kept in height1..height3 as well as applied as margins.
        height1 = h1;
        height2 = h2;
        height3 = h3;

        // The cast assumes the gift views sit directly in a FrameLayout.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        params1.setMargins(0, h1, 0, 0);
        giftAnimationItemView1.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        params2.setMargins(0, h2, 0, 0);
        giftAnimationItemView2.setLayoutParams(params2);

        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) giftAnimationItemView3.getLayoutParams();
        params3.setMargins(0, h3, 0, 0);
        giftAnimationItemView3.setLayoutParams(params3);

    }

    public void setPkProgressView(long leftPkNum, long rightPkNum) {
        if (ivPkParams == null) {
            ivPkParams = (RelativeLayout.LayoutParams) ivPk.getLayoutParams();
        }
        // Each side keeps at least a quarter of the bar, so the icon stays between 25% and 75% of
        // the usable width. 0.25 is also the result when only the left count is zero.
        float progress = 0.25f;
        // The offset unit is half the icon width. Before the first layout getWidth() is 0, so 10dp
        // stands in.
        int size = ivPk.getWidth() / 2;
        if (size == 0) {
            size = DensityUtil.dp2px(10);
        }
        int screenWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(20);

        int offset = 0;
        // Both zero puts the icon in the middle. A single zero side pins the icon at that side's
        // 25% limit and nudges it outward by half the offset unit.
        if (leftPkNum == 0 && rightPkNum == 0) {
            progress = 0.5f;
        }else if(leftPkNum == 0) {
            offset = -(size/2);
        }else if (rightPkNum == 0) {
            progress = 0.75f;
            offset = size / 2;
        }else {
            progress = leftPkNum / (float)(leftPkNum + rightPkNum);
            float percent = rightPkNum / (float)(leftPkNum + rightPkNum);
            // 两侧进度最少各占 25%
            if (progress < 0.25f){
                offset = -(size/2);
                progress = 0.25f;
                percent = 0.75f;
            }
            if (percent < 0.25f){
                offset = size/2;
                progress = 0.75f;
            }
        }

        // Worked example: usable width 1000px, size 20, left 3 and right 1. Progress is 0.75, so
        // the margin is 750 - 20 = 730px. With left 1 and right 9, progress is clamped to 0.25,
        // giving 250 - 20 - 10 = 220px.
        ivPkParams.setMargins((int) (screenWidth * progress - size) + offset, 0, 0, 0);
        ivPk.setLayoutParams(ivPkParams);
        mPkProgressView.setLeftNum(leftPkNum);
        mPkProgressView.setRightNum(rightPkNum);
    }

    /**
     * 直播推流时才调用
     */
    public void setPushUI() {
        if (!isAnchor) return;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();

        // The panel takes 223/812 of the screen height. For example, a 1624px screen gives 446px.
        // The height field keeps this value in dp, while the layout params take px.
        height = DensityUtil.px2dp(DensityUtil.getScreenHeight() * 223 / 812);
        params.height = DensityUtil.getScreenHeight() * 223 / 812;
        ps.height = DensityUtil.getScreenHeight() * 223 / 812;
        livePubRl.setLayoutParams(params);
        livePubRv.setLayoutParams(ps);

        FrameLayout.LayoutParams enterParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        // The entry animation and the global barrage are placed from the bottom, 291dp and 288dp
        // above the screen's bottom edge.
        enterParams.setMargins(0, DensityUtil.getScreenHeight() - DensityUtil.dp2px(291), 0, 0);
        enterAnimation.setLayoutParams(enterParams);
        int top = DensityUtil.getScreenHeight() - DensityUtil.dp2px(288);
        FrameLayout.LayoutParams globalParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        globalParams.setMargins(0, top, 0, 0);
        globalBarrage.setLayoutParams(globalParams);
    }



    public void setSlideViewData(List<Anchor> slideInfoList) {

        // The list is copied, so later changes to the caller's list do not reach anchorList. An
        // empty list leaves the slide view showing its previous images.
        anchorList = new ArrayList<>(slideInfoList);
        if (anchorList.size() > 0) {
            slideView.setImgData(anchorList, 0);
        }
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void showActivityDialog(String url) {
        // An existing dialog is dismissed and reused, so a later URL reaches it only through
        // judgeShow.
        if (activityDialog != null) {
            activityDialog.dismiss();
        }else {
            try {
                url = URLDecoder.decode(url, "UTF-8");
                activityDialog = new CommonWebViewDialog(getActivity(), url);
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        try {
            // On the creation path the URL was already decoded above, so judgeShow receives it
            // decoded twice.
            String u = URLDecoder.decode(url, "UTF-8");
            activityDialog.judgeShow(u);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void showBlindBoxResultDialog(){

        long anchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);

        // A stored blind box result belongs to one anchor. In any other room all four keys are
        // cleared without showing anything.
        if (getAnchorUid() != anchorId) {
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }

        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String results = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        // The dialog needs the show flag, the same logged-in user, and a non-empty result.
        if (!isShow) return;
        if (getMyUid() != userId) return;
        if (TextUtils.isEmpty(results)) return;

        LiveBlindBoxResult liveBlindBox = GsonTools.fromJson(results, LiveBlindBoxResult.class);

        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }

        if (liveBlindBox != null){
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBox);
            blindBoxDialog.judgeShow();
        }

        // The keys are cleared even when the JSON gives no result, so a stored result is tried at
        // most once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    }

    /**
     * 显示修改视频分辨率的弹窗
     */
    public void showChangeBitrate(){
        // showStatus going from 0 to 1 keeps the bitrate view from opening twice. Nothing here
        // sets it back to 0.
        if (llyChangeBitrate != null && showStatus == 0) {
            showStatus = 1;
            showChangeBitrateView(llyChangeBitrate, true);
            MobAgent.pushRoomDefinitionReceive(mHost);
            stopPreload();
        }
    }

    public void showContributionRankDiaolog(){
        if(mContributionRankDiaolog == null) {
            // The dialog is built only once, so the URL and anchor uid from the first call stay in
            // use. An anchor passes 0 instead of a uid.
            mContributionRankDiaolog = ContributionRankDialog
                    .newInstance(mContributePageUrl,
                            isAnchor ? 0 : getAnchorUid());
        }
        mContributionRankDiaolog.show(getChildFragmentManager(),"contributionRankDialog");
    }

    /**
     * 显示礼物排行榜
     */
    public void showPlumFlowerRankDiaolog(){
        // A new instance is created on every call.
        plumFlowerRankDiaolog = PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid());
        plumFlowerRankDiaolog.show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }


    /**
     * 举手连麦的逻辑
     */
    public void showLiveHandUpLianMaiDialog() {
        if (commDialog == null){
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户挂断
                mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(getActivity(), (response -> {
                    // F_NOT_EXIST counts as a successful hang-up, so local voice teardown still
                    // runs. The toast is shown whatever the outcome.
                    if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST){
                        isVoice = false;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        liveVoiceEnd(null);
                        V2AgoraLiveVoicer.getInstance().destoryAgoraAudience();
                        c.b().f(new VoiceHeartbeatEvent(2));
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }));
                // The dialog closes right away, without waiting for the server response.
                commDialog.dismiss();
            }
        }, getString(R.string.are_you_sure_to_hand_up_voice_call),
                null,
                getString(R.string.give_up_lian_mai),
                getString(R.string.confirm_to_hand_up),
                getString(R.string.voice_call_end));
    }

    public void showLiveReturnPackageDialog() {
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        boolean isReturn = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String url = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long saveTime = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);

        long currentTime = System.currentTimeMillis();
        // All of these must hold: the return flag is set, the save time is less than 24 hours old,
        // the user id matches, and the URL is not empty.
        if (!isReturn) {
            return;
        }

        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. A save time still at its default
        // of 0 always fails this check.
        if(currentTime - saveTime >= 24 * 3600 * 1000){
            return;
        }

        if (getMyUid() != userId) return;

        if (TextUtils.isEmpty(url)) return;

        if (returnPackageDialog != null) {
            returnPackageDialog.dismiss();
        }
        returnPackageDialog = new ReturnPackageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        returnPackageDialog.setArguments(bundle);
        returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");



        // The keys are cleared after showing, so the package dialog appears once per saved record.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);

    }

    public void showRecommendLiveDialog() {

        MobAgent.pushClickRoomTask(mHost);
        // One instance is reused. If it is already added, it is dismissed before show is called
        // again.
        if (recommendLiveDialog == null){
            recommendLiveDialog = new RecommendLiveDialog();
        }else if(recommendLiveDialog.isAdded()){
            recommendLiveDialog.dismiss();
        }
        // A null recommendInfo keeps whatever info the dialog already holds.
        if (recommendInfo != null) {
            recommendLiveDialog.setRecommendInfo(recommendInfo);
        }
        recommendLiveDialog.isFamily(true, getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(), "");

        //点击推荐房间数
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }

    public void showProfileDialog(long uid) {
        showProfileDialog(getLiveId(), false, uid);
    }

    public void showSignInResultDialog(){
        long similarityId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String results = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (!isShow) return;
        // The owner of the sign-in result is read from YOUTH_MODE_USER_ID.
        if (getMyUid() != similarityId) return;

        if (TextUtils.isEmpty(results)) return;

        SignListInfo.SignResultInfo signResultInfo = GsonTools.fromJson(results, SignListInfo.SignResultInfo.class);
        if (signResultInfo != null){
            if (mSignInResultDialog != null) {
                mSignInResultDialog.dismiss();
            }
            mSignInResultDialog = new SignInResultDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", signResultInfo);
            mSignInResultDialog.setArguments(bundle);
            mSignInResultDialog.show(getChildFragmentManager(), "signInResultDialog");

        }

        // The keys are cleared even when parsing fails, so a stored result is tried at most once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");

    }

    public void showPubTvText(){
        if(getActivity() == null || pubTv == null) return;

        boolean isClickPub = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV, false);
        // This flag defaults to true and is cleared at the end of the first call. The looping tip
        // can therefore only appear on that first call.
        boolean isFirstEntryLiveRoom = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, true);
        int freeBarrageCount = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        int nowVersionCode = AppUtil.getVersionCode(getActivity());
        // The looping tip is only enabled when the installed version code is exactly 147.
        boolean hasOpen = 147 == nowVersionCode;
        if (!isClickPub && hasOpen && isFirstEntryLiveRoom && freeBarrageCount > 0) {
            pubTv.setText(String.format(getString(R.string.pub_tv_loop_tips), fetchProfile(), freeBarrageCount));
        }else {
            pubTv.setText(getString(R.string.live_room_msg_tips));
        }
        if(isFirstEntryLiveRoom){
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, false);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showGiftToAnchor(GiftFunctionInfo info) {
        // A positive type sends that specific gift. A null info or a type of 0 or less sends a
        // lucky gift instead.
        if(info != null && info.getType() > 0){
            sendAppointGiftToAnchor(info.getType(),info.getGid());
        }else {
            sendLuckyGiftToAnchor();
        }
        // The half-screen message panel is closed after the gift is sent.
        if (msgFragmentHalf != null){
            msgFragmentHalf.dismiss();
        }
    }
}
