package os.imlive.floating.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LivePKInvite;
import os.imlive.floating.data.im.payload.live.LivePKMVP;
import os.imlive.floating.data.im.topic.live.LiveAckTopic;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.PKInviteInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.WeChatPayBean;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.home.activity.PublishDynamicActivity;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.floating.ui.live.adapter.LiveResourceAdapter;
import os.imlive.floating.ui.live.dialog.LianMaiListDialog;
import os.imlive.floating.ui.live.dialog.LianMaiRankDialog;
import os.imlive.floating.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.floating.ui.live.dialog.LiveTaskDetailDialog;
import os.imlive.floating.ui.live.dialog.LiveTaskDialog;
import os.imlive.floating.ui.live.dialog.MemberManageDialog;
import os.imlive.floating.ui.live.dialog.NewUserGiftDialog;
import os.imlive.floating.ui.live.dialog.RechargeDialog;
import os.imlive.floating.ui.live.dialog.RedPacketDialog;
import os.imlive.floating.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.floating.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.ui.rank.dialog.LiveRankDialog;
import os.imlive.floating.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.floating.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.PayUtils;
import os.imlive.floating.vm.PKViewModel;

/**
 * 直播间Fragment
 */
public class LiveFragment extends BaseFragment {

    @BindView
    public LinearLayout llySayHello;

    @BindView
    public RecyclerView livePubRv;

    @BindView
    public MyTextView livePubTv;

    @BindView
    public RelativeLayout rlyActivityView;

    @BindView
    public AppCompatImageView ivPopGift;

    @BindView
    public AppCompatImageView ivPopLiveGift;

    @BindView
    public RelativeLayout rlyPopAnchorView;

    @BindView
    public RelativeLayout contentRl;

    @BindView
    public RelativeLayout livePubRl;

    //发消息键盘
    @BindView
    public RecyclerView rvHotKey;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public boolean mHotKeysVisiable;
    public boolean mHideHotKeyInput;
    public int height;
    //历史发言内容
    public String chatContent = "";
    //历史指定的发言人
    public int chatType;
    /**
     * This is reset to 0 whenever the @ content becomes empty.
     */
    public long atUid;
    public String atContent = "";

    public LianMaiRankDialog mLianMaiRankDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    public LiveRankDialog liveRankDialog;
    // 键盘是否打开，高度多少
    public boolean isKeyBordOpen;
    /**
     * This is the last reported keyboard height in pixels. It sets the content's upward offset
     * together with 20 dp.
     */
    public int keyBordHeight;
    public FragmentActivity mHost;

    public LiveSystemGiftDialog systemGiftDialog;

    public boolean isAnchor;
    public Anchor mAnchor;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public LiveResourceAdapter mLiveResourceAdapter;
    public PKViewModel mPKViewModel;
    public OpeningGuardDialog openingGuardDialog;
    public String title;
    /**
     * This is kept as a field so the button listeners can dismiss the instance they belong to.
     */
    public PKUserInfoDialog pkUserInfoDialog = null;

    private void showPopLiveGift(final boolean isFromGift, int width, boolean isHardlyAnchor, View view) {
        // A width of -1 skips positioning. When any condition fails, the view's position and
        // visibility stay as they were.
        if (isFromGift && width != -1 && isHardlyAnchor) {
            int marginRight = DensityUtil.dp2px2(108);
            if (view == ivPopGift) {
                marginRight = DensityUtil.dp2px2(108);
            } else if (view == ivPopLiveGift) {
                marginRight = DensityUtil.dp2px2(108);
            } else if (view == rlyPopAnchorView) {
                marginRight = DensityUtil.dp2px2(120);
            }
            // This value is used as the left margin, not a right one: screen width minus the right
            // inset minus the popup width. For example, on a 1080 px screen where dp2px2(108)
            // gives 324 and getWidth(width) gives 200, the left margin is 1080 - 324 - 200 = 556.
            int right = DensityUtil.getScreenWidth() - marginRight - getWidth(width);
            // The view's parent must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(right, 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            // Only the anchor popup gets the 5000 ms timer, and the timer is bound to
            // rlyActivityView rather than to the popup itself.
            if (view == rlyPopAnchorView) {
                createPopTimerTime(rlyActivityView, 5000);
            }
        }
    }

    private void showLianMaiListDialog(int type) {
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), type).show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        // Clicking a rank entry opens that user's profile by uuid.
        mLianMaiRankDialog.setOnLianMaiRankClickListener((item, position) -> showProfileDialog(item.getUuid()));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    private void showPKWinView(PayloadWrapper lastPayloadWrapper) {
        LivePKMVP payload = (LivePKMVP) lastPayloadWrapper.getPayload();
        if (payload != null) {
            long winUid = payload.getWinUid();
            UserBase mvpUser = payload.getMvpUser();

            if (mvpUser != null) {
                // The contribution list is fetched only when an MVP exists, but setMvpView below
                // still receives a possibly null user.
                fetchContributionList(mvpUser.getUid(), true, 3);
            }

            // Pushing and playing hosts get the same handling. Any other host only gets the
            // contribution fetch.
            if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                LivePushActivity activity = (LivePushActivity) getActivity();
                activity.setMvpView(mvpUser);
                if (payload.getTie() == 1) {//平局
                    // 1 * 60 * 3 * 1000 = 180000 ms, which is three minutes. The second argument
                    // is 2 for a tie here and 1 for a win below.
                    startCountdown(1 * 60 * 3 * 1000, 2);
                    activity.setTieView();
                } else {

                    startCountdown(1 * 60 * 3 * 1000, 1);
                    activity.setWinView(winUid, getAnchorUid());
                }
            }

            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                LivePlayActivity activity = (LivePlayActivity) getActivity();
                activity.setMvpView(mvpUser);
                if (payload.getTie() == 1) {//平局
                    startCountdown(1 * 60 * 3 * 1000, 2);
                    activity.setTieView();
                } else {

                    startCountdown(1 * 60 * 3 * 1000, 1);
                    activity.setWinView(winUid, getAnchorUid());
                }
            }

        }
    }

    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            // The dialog is created lazily once with the host activity, then reused for every
            // show.
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    private void showLiveMsgDialog() {
        // Only non-anchors reach the cast, because of short-circuit evaluation. A non-anchor host
        // must be a LivePlayActivity.
        if (!isAnchor && ((LivePlayActivity) mHost).forbidden) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
        } else {
            // The hot key input is hidden for anchors or after a quick phrase was sent. A null
            // title falls back to fetchProfile().
            SendLiveMsgDialog sendLiveMsgDialog = SendLiveMsgDialog.newInstance(getLiveId(), getAnchorUid(), chatContent, chatType, atUid, atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
            sendLiveMsgDialog.setLiveQuickPhrases(mLiveQuickPhrases);
            sendLiveMsgDialog.setInputDialogListener(new SendLiveMsgDialog.InputDialogListener() {
                @Override
                public void clickSend() {
                    MobAgent.pushClickRoomComment(mHost);
                }

                @Override
                public void hideKeyBord() {
                    // This guard means repeated hide callbacks animate at most once per opening.
                    if (isKeyBordOpen) {
                        isKeyBordOpen = false;
                        // This moves the content back from the raised offset to 0. With
                        // keyBordHeight 800 and dp2px(20) at 60, it animates from -860 to 0.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight - DensityUtil.dp2px(20) * 1, 0);
                        animator.setDuration(100);
                        animator.start();
                        livePubRv.setVisibility(View.VISIBLE);
                        rvHotKey.setVisibility(View.VISIBLE);
                        adjustHotKeyParams(mHotKeysVisiable);
                    }
                }

                @Override
                public void onClickKeyHot(int position) {
                    if (isFastClick()) {
                        return;
                    }
                    String content = (String) mLiveHotKeyAdapter.getItem(position);
                    sendLiveMsg(content);
                    adjustHotKeyParamsPub(false);
                    livePubRv.setVisibility(View.VISIBLE);
                    mHotKeysVisiable = false;
                    // After a quick phrase is sent, later dialogs open with the hot key input
                    // hidden.
                    mHideHotKeyInput = true;

                    // Content is moved back from the raised offset without clearing isKeyBordOpen,
                    // and the panel is set to a fixed 270 dp height.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight - DensityUtil.dp2px(20) * 1, 0);
                    animator.setDuration(100);
                    animator.start();

                    RelativeLayout.LayoutParams hotParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
                    hotParams.height = DensityUtil.dp2px(270);
                    livePubRl.setLayoutParams(hotParams);
                }


                @Override
                public void openKeyBord(int keyBordHeight) {
                    if (isKeyBordOpen) {
                        // When the keyboard height changes while it is open, the animation starts
                        // from the old offset, so the field must be updated only after the
                        // animator is built.
                        if (keyBordHeight != LiveFragment.this.keyBordHeight) {
                            ObjectAnimator ob = ObjectAnimator.ofFloat(contentRl, "translationY", -LiveFragment.this.keyBordHeight - DensityUtil.dp2px(20) * 1, -keyBordHeight - DensityUtil.dp2px(20) * 1);
                            ob.setDuration(100);
                            ob.start();
                            LiveFragment.this.keyBordHeight = keyBordHeight;
                        }
                    } else {
                        isKeyBordOpen = true;
                        // The height is stored before the animator is built, because the end value
                        // reads this field.
                        LiveFragment.this.keyBordHeight = keyBordHeight;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(contentRl, "translationY", 0, -LiveFragment.this.keyBordHeight - DensityUtil.dp2px(20) * 1);
                        animator.setDuration(100);
                        animator.start();
                        livePubRv.setVisibility(View.GONE);
                        adjustHotKeyParams(mHotKeysVisiable);
                        rvHotKey.setVisibility(View.GONE);
                    }
                }

                @Override
                public void updateContent(int chatType, String atContent) {
                    // Empty @ content clears the addressed user, so the next message goes to
                    // nobody in particular. The draft text is replaced by atContent.
                    if (TextUtils.isEmpty(atContent)) {
                        atUid = 0;
                    }

                    LiveFragment.this.chatContent = atContent;
                    LiveFragment.this.chatType = chatType;
                }
            });
            sendLiveMsgDialog.show(getChildFragmentManager(), "liveMsgDialog");
        }
    }

    private void showLiveSystemGiftDialog(LiveGift liveGift) {
        // Only one system gift dialog may be attached at a time. Later calls are ignored while it
        // is added.
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        // The combined width and the sizes below are passed as arguments and read back by the
        // dialog.
        int width = livePubTv.getWidth() + getWidth(giftPopPosition());
        int[] location = new int[2];
        livePubTv.getLocationInWindow(location);
        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", liveGift);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                // Sizes are refreshed before the LIVE_REGISTER_GIFT ack is sent. The user from
                // UserManager must be non-null, or getUid() throws.
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper send = new PayloadWrapper();
                send.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                send.setAnchorUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String jsonString = GsonTools.toJson(send);  // get payload json string
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), jsonString);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    private void showMemberManageDialog() {
        // The same dialog instance is reused. It is dismissed first because showing an already
        // added fragment throws IllegalStateException. showNow commits synchronously.
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void showSayHelloView() {
        // Keyframes run 0, then 100 dp, then the view's own width, so the view ends shifted right
        // by its width. The 5000 ms timer starts only when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llySayHello, "translationX", 0, DensityUtil.dp2px(100), llySayHello.getWidth());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                createConmmonTime(5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private void showLiveTaskDialog() {
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showShare() {
                showShareDialog();
            }
        });
        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void showPKUserInfoDialog(LivePKInvite invite) {
        // The dialog opens only on a successful response with data, and only while the activity is
        // alive. Observation is tied to this fragment's lifecycle.
        mPKViewModel.getPKUserInfo(invite.getPkId()).observe(this, response -> {
            if (response.succeed()) {
                PKInviteInfo data = response.getData();
                if (data != null) {

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        pkUserInfoDialog = new PKUserInfoDialog(getActivity(), data, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every button dismisses the dialog before acting, so the field
                                // must hold the shown instance.
                                pkUserInfoDialog.dismiss();
                                pkReject();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pkUserInfoDialog.dismiss();
                                pkAccept();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pkUserInfoDialog.dismiss();
                            }
                        }, new PKUserInfoDialog.IntroductionListener() {
                            @Override
                            public void click() {
                                LiveTaskDetailDialog dialog = LiveTaskDetailDialog.openFromPk("答题赢PK");
                                dialog.show(getChildFragmentManager(), "");
                            }
                        });
                        pkUserInfoDialog.showDialogComm();
                    }

                }
            }
        });
    }

    //显示红包小弹窗
    private void showRedDialog() {
        // A new dialog replaces any attached one. It lives on the activity's fragment manager, not
        // the child manager.
        if (mRedPacketDialog != null && mRedPacketDialog.isAdded()) {
            mRedPacketDialog.dismiss();
        }
        mRedPacketDialog = new RedPacketDialog();
        mRedPacketDialog.setData(getLiveId(), mLrpId, mFollowed);


        mRedPacketDialog.setOnGiftGivingListener(new RedPacketDialog.OnGiftGivingListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void clickGiftGiving() {
                sendGiftToAnchor();
            }

            @Override
            public void follow() {
                MobAgent.pushClickRoomRedPacketFollowEntrance(mHost);
                followAnchor();
            }

            @Override
            public void onRefreshRedPacket() {
                getAllLiveRedPacket();
            }

            @Override
            public void openRedPacketList(long lrpId) {
                showRedPacketResultListDialog(lrpId, true);
                MobAgent.pushClickRoomRedPacketList(mHost);
            }

            @Override
            public void synchronizationData(LiveRedPacketInfo liveRedPacketInfo) {
                // Data is synced only for the same packet id with both statuses in 0 or 1. The
                // local count is kept and overrides the incoming one.
                if (mLiveRedPacketInfo.getLiveRedpackId() == liveRedPacketInfo.getLiveRedpackId() && (mLiveRedPacketInfo.getStatus() == 0 || mLiveRedPacketInfo.getStatus() == 1)
                        && (liveRedPacketInfo.getStatus() == 0 || liveRedPacketInfo.getStatus() == 1)) {
                    liveRedPacketInfo.setCount(mLiveRedPacketInfo.getCount());
                    setRedPacketData(liveRedPacketInfo);
                }
            }
        });
        mRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    /**
     * 直播间红包榜单
     */
    private void showRedPacketResultListDialog(long lrpId, boolean isFromDialog) {
        // The same list dialog is reused and dismissed before it is shown again with the new id.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }

        redPacketResultListDialog.setLrpId(lrpId, isFromDialog);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRankDialog(int type) {
        // A fresh rank dialog is created for each type, after dismissing any attached one.
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), type);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    public List<String> mLiveQuickPhrases;
    public long mLrpId;
    public boolean mFollowed;

    public MemberManageDialog memberManageDialog;

    public NewUserGiftDialog newUserGiftDialog;

    private void showNewUserGiftDialog(boolean isClickGift) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        // Any attached instance is dismissed and replaced, so listeners always belong to the shown
        // dialog.
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String data) {
                PayUtils.aliPayData(getActivity(), data, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {

                    }

                    @Override
                    public void onPayError() {

                    }
                });
            }

            @Override
            public void onWxPay(WeChatPayBean data) {
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(api, data);
            }

            @Override
            public void onGiftEmpty() {
                // When the gift runs out, the resource list is reloaded.
                getLiveResourceList();
            }
        });
        // This tag matches the red packet dialog's, but the two use different fragment managers.
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // Two payloads go out on the same topic, in order. The first is serialized before the type
        // changes, so the reused wrapper yields two different JSON strings.
        if (isClickGift) {
            PayloadWrapper send = new PayloadWrapper();
            send.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            send.setAnchorUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String jsonString = GsonTools.toJson(send);  // get payload json string
            LiveAckTopic liveAckTopic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(liveAckTopic, jsonString);

            send.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);

            IMClient.send(liveAckTopic, GsonTools.toJson(send));

        }
    }

    private void showRechargeDialog() {
        RechargeDialog rechargeDialog = new RechargeDialog();
        // A new recharge dialog is created on each call, on the activity's fragment manager.
        rechargeDialog.show(mHost.getSupportFragmentManager(), "rechargeDialog");
    }

    public RedPacketDialog mRedPacketDialog;

}
