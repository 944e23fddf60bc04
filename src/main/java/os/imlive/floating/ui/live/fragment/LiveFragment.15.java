package os.imlive.floating.ui.live.fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.data.model.PreloadUrlInfo;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.floating.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.floating.ui.live.dialog.RecommendLiveDialog;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.live.widget.EnterLiveAnimationView;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;

/**
 * 直播基础功能
 */
public class LiveFragment extends BaseFragment {
    @BindView
    public RelativeLayout contentRl;
    @BindView
    public RelativeLayout livePubRl;
    @BindView
    public RelativeLayout rlyActivityView;
    @BindView
    public LiveSlideView slideView;
    @BindView
    public LinearLayout mFamilyMembersLayout;
    @BindView
    public MyTextView mFamilyName;
    @BindView
    public RelativeLayout mLlyFamilyMembersView;
    @BindView
    public LinearLayout mLlLianMaiUser;
    @BindView
    public AppCompatTextView tvCloseFont;
    @BindView
    public AppCompatTextView tvAt;
    @BindView
    public FrameLayout flActivity;
    @BindView
    public LinearLayout liveOperateLl;
    @BindView
    public AppCompatImageView ivProgress;
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyChangeBitrateCenter;
    @BindView
    public LinearLayout llyChangeBitrateSuccess;
    @BindView
    public RelativeLayout rlPkLayout;
    @BindView
    public AppCompatImageView ivPk;
    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public AppCompatTextView mTvPopVoice;
    @BindView
    public LinearLayout llyLianMaiInvite;
    @BindView
    public LinearLayout llyRecommend;
    @BindView
    public RelativeLayout mRlPKIcons;
    @BindView
    public LinearLayout llyTop;
    @BindView
    public AppCompatImageView ivPopGift;
    @BindView
    public LinearLayout llyWeekEntrance;
    @BindView
    public LinearLayout llyWishList;
    public LianMaiUserListAdapter adapter;
    public ArrayList<Anchor> anchorList;
    public boolean isAnchor;
    public boolean isAnimation;
    public boolean isShowVoice;
    public boolean isVoice;
    public RelativeLayout.LayoutParams ivPkParams;
    public Anchor mAnchor;
    public CountDownTimer mChangeBitrateTimer;
    public boolean mFollowed;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public long mLrpId;
    public int position;
    /**
     * Kept so restartPreload can retry with the same response.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;
    public long sayHelloId;
    public SendGiftDialog sendGiftDialog;
    public int showStatus;
    public VoiceEntrance voiceEntrance;
    public boolean isTouch = false;
    public FragmentActivity mHost;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public RecommendLiveDialog recommendLiveDialog;
    public LinearLayoutManager mFamilyMembersManager;
    /**
     * Chooses the quit dialog over the give-up dialog when leaving PK or the room.
     */
    public boolean mIsQuit = false;
    //是否是第一次进来，只执行1次
    public boolean intoLive = true;
    /**
     * While true, setGlobalBarrage keeps the barrage relative to the passed height.
     */
    public boolean mPk = false;
    /**
     * 0 means no PK opponent.
     */
    public long tAnchorId = 0L;
    public int pkRightY;
    public LiveSlideView.SlideListener slideListener;
    public final int dValue;
    public final int dValue2;
    public boolean isInterceptor;
    /**
     * Position in the step2/step3 sequence: 0 before step2, 1 after it, 2 after step3.
     */
    public int step;

    /**
     * Hides the room content while the video view is shown, then brings it back 200 ms later. The
     * delayed task checks contentRl for null because the view may be unbound by the time it runs.
     * The no-argument Handler uses the calling thread's Looper, so this must be called on the main
     * thread.
     */
    public void onRenderingLiveData(){
        if(slideView != null){
            contentRl.setVisibility(View.INVISIBLE);

            slideView.showVideo();

            Handler handler  = new Handler();
            handler.postDelayed(() ->{
                if(contentRl != null){
                    contentRl.setVisibility(View.VISIBLE);
                }
            },200);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    @OnClick
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        // This is handled before the fast-click check, so quick repeated taps on the gift progress
        // button all send. Every other button below is throttled by isFastClick.
        if (view.getId() == R.id.send_gift_progress) {
            sendGiftDialog.sendMore(false);
            return;
        }

        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.pub_unread_tv://公屏未读消息（上滑到最新消息）

                scrollToBottom(true);
                break;
            case R.id.tv_pop_voice:
                //显示语音事件
                Object tag = mTvPopVoice.getTag();
                if(tag!= null && tag instanceof VoiceEntrance){
                    VoiceEntrance entrance = (VoiceEntrance) tag;
                    //执行点击事件
                    voiceEntranceClick(entrance);
                }
                //执行隐藏事件
                mTvPopVoice.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pop_gift:
                //显示送礼物dialog
                showNewUserGiftDialog(true);
                //隐藏按钮
                ivPopGift.setVisibility(View.GONE);
                break;
            case R.id.bl_family_members: {
                // isTouch tracks whether the family member panel is open; each tap flips it.
                if (!isTouch) {
                    mFamilyName.setVisibility(View.VISIBLE);
                    mLlyFamilyMembersView.setVisibility(View.VISIBLE);
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = true;
                } else {
                    mFamilyName.setVisibility(View.GONE);
                    mLlyFamilyMembersView.setVisibility(View.GONE);
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = false;
                }
                break;
            }
            case R.id.fl_match_pk://按钮
                showHappyPKDialog();
                break;
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.tv_change_bitrate:
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);
                setLoadingStatus(ivProgress, true);
                // showStatus 2 marks the in-progress state shown by the centre bitrate layout.
                showStatus = 2;
                // Cancel any running timer before creating a new one, so only one 30000 ms
                // countdown is ever live.
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                createChangeBitrateTime(30 * 1000);
                llyChangeBitrateCenter.setVisibility(View.VISIBLE);

                // Only the playing side actually switches bitrate; elsewhere just the views
                // change.
                if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).changeBitrate();
                }
                MobAgent.pushRoomDefinitionSwitch(mHost);
                break;
            case R.id.iv_close_bitrate:
                //关闭
                hideChangeBitrateView(llyChangeBitrate, false);
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            case R.id.iv_close_center_bitrate:
                hideChangeBitrateView(llyChangeBitrateCenter, true);
                //关闭
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            case R.id.iv_close_success_bitrate:
                hideChangeBitrateView(llyChangeBitrateSuccess, true);
                //关闭
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            // Restores the views hidden while the font is at max size.
            case R.id.tv_close_font:
                flActivity.setVisibility(View.VISIBLE);
                liveOperateLl.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.iv_activity:
            case R.id.iv_activity_2:
                // The tag must be a String or null; any other type makes this cast throw.
                String url = (String) rlyActivityView.getTag();
                if (!TextUtils.isEmpty(url)) {
                    PageRouter.jump(getActivity(), url);
                }
                MobAgent.pushClickRoomBlindBoxEntrance(mHost);
                break;
            case R.id.tv_at:
                tvAt.setVisibility(View.GONE);
                break;
            case R.id.tv_say_hello: {
                //点击打招呼
                if (sayHelloId > 0) {
                    sayHello(sayHelloId, true);
                }
                MobAgent.pushRoomSayHello(mHost);
                break;
            }
            case R.id.lly_top: {
                mFamilyMembersManager.scrollToPosition(0);
                llyTop.setVisibility(View.GONE);
                break;
            }
            case R.id.btn_invite_reject: {
                userRefuseInvite();
                break;
            }
            case R.id.btn_invite_accept: {
                userAgreeInvite();
                break;
            }
            case R.id.lly_recommend: {
                showRecommendLiveDialog();
                break;
            }
            case R.id.live_chat_fl:
                showChatMsgDialog();
                break;
            case R.id.iv_anchor_im:
            case R.id.live_pub_tv:
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.iv_pop_live_gift:
            case R.id.rly_pop_anchor_view:
            case R.id.live_gift_img:
                sendGiftToAnchor();
                break;
            case R.id.ll_follow:
                // tAnchorId 0 means there is no PK opponent to follow.
                if (tAnchorId != 0) {
                    followPKTAnchor();
                }
                break;
            case R.id.live_pk_img_exit:
                //退出PK
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    LivePushActivity activity = (LivePushActivity) getActivity();

                    // mIsQuit chooses between the quit dialog and the give-up dialog.
                    if(mIsQuit){
                        activity.showPKQuitDialog();
                    }else{
                        activity.showPKGiveUpDialog();
                    }

                }
                break;
            case R.id.live_contribution_rank_ll:
                showContributionRankDiaolog();
                break;
            case R.id.plum_flower_rank_ll:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.live_follow_img:
                if (mFollowed) {
                    getTrueLoveUrl();
                } else {
                    followAnchor();
                }
                break;
            case R.id.live_pk_img: {
                // The voice window list is stored as a tag keyed by mRlPKIcons' own id. A
                // non-empty list means a voice call is active, so PK is refused, and the early
                // return also skips the break.
                List<LiveVoiceWindowList.LiveVoiceWindowInfo> list = (List<LiveVoiceWindowList.LiveVoiceWindowInfo>) mRlPKIcons.getTag(mRlPKIcons.getId());
                if (list != null && list.size() > 0) {
                    FloatingApplication.getInstance().showToast(getString(R.string.unable_to_initiate_pk_while_voice_call));
                    return;
                }
                showHappyPKDialog();
                break;
            }
            case R.id.live_leave_img:
                // A null mAnchor means this is the pushing side, so leaving asks for confirmation
                // in LivePushActivity.
                if (mAnchor == null) {
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).showLiveOffConfirmDialog(mIsQuit, true);
                    }
                } else {
                    leaveLive();
                }
                break;
            case R.id.live_ll_user:
                showProfileDialog(getLiveId(), true, getAnchorUid());
                break;
            case R.id.lly_wish_list:
                showWishListDialog();
                MobAgent.pushClickRoomWishListEntrance(mHost);
                break;
            case R.id.rly_guard:
                showGuardListDialog();
                MobAgent.pushClickRoomGuardEntrance(mHost);
                break;
            case R.id.lian_mai_user_layout: {
                if (adapter == null) {
                    return;
                }
                // More than one connected user opens a list dialog. Exactly one opens that user's
                // dialog directly for the anchor or a voice user; other viewers get the list. An
                // empty adapter does nothing.
                if (adapter.getData().size() > 1) {
                    if (isAnchor) {
                        showLianMaiListDialog(2);//观看语音
                    } else {
                        showUserLianMaiListDialog();
                    }
                } else if (adapter.getData().size() == 1) {
                    if (isAnchor) {
                        showVoiceLianMaiDialog(adapter.getData().get(0).getUuid(), getLiveId());
                    } else if(isVoice){
                        showVoiceLianMaiDialog(adapter.getData().get(0).getUuid(), getLiveId());
                    }else {
                        showUserLianMaiListDialog();
                    }
                }
                break;
            }
            case R.id.rly_red:
            case R.id.rly_red_01:
            case R.id.rly_red_02: {
                if (mLiveRedPacketInfo != null) {
                    // mLrpId is taken from the current packet before the dialog is shown. The
                    // analytics event is sent even when there is no packet.
                    mLrpId = mLiveRedPacketInfo.getLiveRedpackId();
                    showRedDialog();
                }
                MobAgent.pushRoomRedPacketLucky(mHost);
                break;
            }
            default:
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int screenHeight = DensityUtil.getScreenHeight();
        int screenWidth = DensityUtil.getScreenWidth();
        float width = screenWidth;
        rlPkLayout.getLayoutParams().width = screenWidth;
        // PK area height from screen width. For example, a 1080x1920 screen has ratio 1.777 ≤
        // 1.78, so it gets 3:2 and 720 px. A 1080x2340 screen has ratio about 2.17, so it gets 9:8
        // and 960 px.
        float pkHeight = 8.0F * width / 9.0F;
        //屏幕高宽比不大于 1.78 时 PK 区域按 3:2 显示，否则按 9:8 显示
        if (screenHeight / width <= 1.78F) {
            rlPkLayout.getLayoutParams().height = screenWidth * 2 / 3;
            pkHeight = width * 2.0F / 3.0F;
        } else {
            rlPkLayout.getLayoutParams().height = screenWidth * 8 / 9;
        }
        initLiveResourceAdapter();
        ivPkParams = (RelativeLayout.LayoutParams) ivPk.getLayoutParams();
        setPkProgressView(0L, 0L);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlPkLayout.getLayoutParams();
        // The top offset dValue + 145 + dValue2 dp is also used for pkRightY and for the lian mai
        // user list. Change all three together or they stop lining up.
        layoutParams.setMargins(0, DensityUtil.dp2px(dValue + 145 + dValue2), 0, 0);
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        // The height actually applied is pkHeight truncated to an int.
        layoutParams.height = (int) pkHeight;
        rlPkLayout.setLayoutParams(layoutParams);
        // pkRightY is the bottom edge of the PK area in pixels. For example, a 720 px PK area
        // under an offset that converts to 500 px gives 1220.
        pkRightY = (int) (pkHeight + DensityUtil.dp2px(dValue + 145 + dValue2));
        // Only viewers get the slide view. In that case mHost must be a LivePlayActivity or the
        // cast throws.
        if (!isAnchor) {
            slideView.setVisibility(View.VISIBLE);
            if (anchorList != null) {
                slideView.init(contentRl, (LivePlayActivity) mHost, slideListener, anchorList, position, pkRightY);
            } else {
                slideView.init(contentRl, (LivePlayActivity) mHost, slideListener, pkRightY);
            }
        }
        FrameLayout.LayoutParams barrageParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        // Barrage and enter animation start at half the screen height until setGlobalBarrage or
        // setEnterAnimation move them.
        barrageParams.setMargins(0, DensityUtil.getScreenHeight() / 2, 0, 0);
        globalBarrage.setLayoutParams(barrageParams);
        FrameLayout.LayoutParams enterParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        enterParams.setMargins(0, DensityUtil.getScreenHeight() / 2, 0, 0);
        enterAnimation.setLayoutParams(enterParams);
        RelativeLayout.LayoutParams lianMaiParams = (RelativeLayout.LayoutParams) mLlLianMaiUser.getLayoutParams();
        lianMaiParams.setMargins(0, DensityUtil.dp2px(dValue + 145 + dValue2), 0, 0);
        mLlLianMaiUser.setLayoutParams(lianMaiParams);
    }

    /**
     * 执行第二步
     */
    public void playStep2() {
        // Steps run strictly in order, each at most once per room. step2 needs step 0 and step3
        // needs step 1. setIntoLive resets step to 0. Nothing runs unless isInterceptor is true.
        if (!isInterceptor) {
            return;
        }
        if (step != 0) {
            return;
        }
        step++;
        step2();
    }

    /**
     * 执行第三步
     */
    public void playStep3() {
        if (!isInterceptor) {
            return;
        }
        if (step != 1) {
            return;
        }
        step++;
        step3();
    }

    public boolean isPreloadFinish;
    public boolean isPreloadStop;
    /**
     * 周星但少女 背景
     */
    public void setBackgroungColor(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
        int[] colors = {startColor, centerColor, endColor};
        // RIGHT_LEFT puts startColor on the right edge. The corner radius is 40 px, not dp.
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        bgDrawable.setCornerRadius(40);
        llyWeekEntrance.setBackground(bgDrawable);
    }

    //设置进场动画的移动
    public void setEnterAnimation(int type, int height) {
        // Type 0 ignores the passed height and places the view 60 dp above the public chat area.
        // Types 1 and 2 use the passed height, and any other type resets it to 0.
        // livePubRl.getHeight() is 0 before layout.
        switch (type) {
            case 0:
                //直播中文字消息视图的底部高度
                height = DensityUtil.getScreenHeight() - livePubRl.getHeight() - DensityUtil.dp2px(60);

                break;
            case 1:
                break;
            case 2:
                break;
            default:
                height = 0;
        }
        //重置 视图的 上边距
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        enterAnimation.setLayoutParams(layoutParams);
    }

    //设置礼物弹幕的动画视图的移动
    public void setGlobalBarrage(boolean isEnterGlobal, int height) {
        // Entering global and PK cases sit 5 dp below the passed height. Otherwise the passed
        // height is ignored and the view goes 65 dp above the public chat area.
        if (isEnterGlobal) {
            height = height + DensityUtil.dp2px(5);
        } else {
            if (!mPk) {
                height = DensityUtil.getScreenHeight() - livePubRl.getHeight() - DensityUtil.dp2px(65);
            } else {
                height = height + DensityUtil.dp2px(5);
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        globalBarrage.setLayoutParams(layoutParams);
    }

    /**
     * 重新预加载
     */
    public void restartPreload() {
        // Only a preload that was stopped and not finished is restarted. The stop flag is cleared
        // first, so a second call does nothing.
        if (!isPreloadFinish && isPreloadStop) {
            isPreloadStop = false;
            preloadUrl(responseCache);
        }
    }

    /**
     * 重置状态
     */
    public void setIntoLive() {
        //切换直播间 重置状态
        step = 0;
        //标识第一次进入
        intoLive = true;
        setEmptyGuardData();
        //语音邀请
        voiceEntrance = null;
        isAnimation = false;
        if (llyWishList != null) {
            llyWishList.setVisibility(View.GONE);
        }
        if (mTvPopVoice != null) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
        }
        // The invite bar is only animated away when it is showing.
        if (llyLianMaiInvite != null && llyLianMaiInvite.getVisibility() == View.VISIBLE) {
            hideAction(llyLianMaiInvite);
        }
        //推荐主播关闭
        recommendLiveDialog = null;
        llyRecommend.setVisibility(View.GONE);
    }
}
