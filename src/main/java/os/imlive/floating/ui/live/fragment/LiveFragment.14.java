package os.imlive.floating.ui.live.fragment;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.HtmlContentUtils;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.floating.data.im.payload.live.LiveChat;
import os.imlive.floating.data.im.payload.live.LiveChatBarrage;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveGiftList;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.data.im.payload.live.LiveHistoryChat;
import os.imlive.floating.data.im.payload.live.LiveMount;
import os.imlive.floating.data.im.payload.live.LiveOnoff;
import os.imlive.floating.data.im.payload.live.LivePKInvite;
import os.imlive.floating.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.floating.data.im.payload.live.LiveTaskGift;
import os.imlive.floating.data.im.payload.live.LiveTaskStatus;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.data.im.payload.live.LiveVoiceMike;
import os.imlive.floating.data.im.payload.live.LiveVoiceNotice;
import os.imlive.floating.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.floating.data.im.payload.live.LiveWishWindow;
import os.imlive.floating.data.im.topic.live.LiveAckTopic;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.LiveVoiceEnd;
import os.imlive.floating.data.model.LiveVoiceStart;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.data.model.LuckyRedpackInfo;
import os.imlive.floating.data.model.UrlDao;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.data.model.WeekEntranceList;
import os.imlive.floating.data.model.event.LianMaiListRefreshEvent;
import os.imlive.floating.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.floating.data.model.event.VoiceRefreshEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.pusher.agora.V2AgoraLivePusher;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.dialog.AnchorStageTaskGiftSuccessDialog;
import os.imlive.floating.ui.live.dialog.AnchorTaskGiftSuccessDialog;
import os.imlive.floating.ui.live.dialog.LianMaiRankDialog;
import os.imlive.floating.ui.live.dialog.NewUserGiftDialog;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.live.dialog.UpdateAnchorTaskDialog;
import os.imlive.floating.ui.live.widget.CommFloatLayout;
import os.imlive.floating.ui.live.widget.GiftFloatLayout;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.widget.RoundTextView;
import os.imlive.floating.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.ColorUtils;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.HawkListUtil;
import os.imlive.floating.util.ImageGetterUtils;
import os.imlive.floating.util.LogUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import common.image.loader.util.ImageLoadHelper;

/**
 * 直播间
 */
public class LiveFragment extends BaseFragment {

    /**
     * First gift of the latest new-user gift list, set by case 49.
     */
    public LiveGift mLiveGift;
    /**
     * 是否是新用户
     */
    public boolean isNewUser;

    /**
     * Set together with isNewUser when a new-user gift list arrives.
     */
    public boolean isNewUserHint;
    /**
     * 最近一次@提醒的时间
     */
    public long atTime;
    public CommDialog commDialog;
    @BindView
    public LinearLayout llyLianMaiInvite;//连麦邀请
    @BindView
    public GlobalBarrage globalBarrage; // 服务端推送的滚动条公聊
    @BindView
    public CommFloatLayout commFloatLayout; // 公聊轮播
    @BindView
    public GiftFloatLayout giftFloatLayout; // 礼物轮播
    @BindView
    public SimpleDraweeView ivActivity; //直播间活动入口
    @BindView
    public AppCompatImageView ivActivity1; //直播间活动入口
    @BindView
    public AppCompatImageView ivPopGift;//礼物弹窗
    @BindView
    public AppCompatImageView ivPopLiveGift;//礼物弹窗
    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public CircleImageView ivPopAnchorHead;
    @BindView
    public RelativeLayout rlyActivityView;
    @BindView
    public TextView tvTitle;
    @BindView
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView
    public FrameLayout llyTask;

    @BindView
    public WebpAnimationView webpView;
    @BindView
    public LiveSlideView slideView;

    @BindView
    public AppCompatTextView tvSayHelloName;
    @BindView
    public AppCompatTextView tvSyaHelloMsg;
    @BindView
    public CircleImageView ivSayHelloNead;
    @BindView
    public AppCompatTextView tvAt;

    public FragmentActivity mHost;
    public View mProsView;
    public boolean isAnchor;//是否主播
    public LiveViewModel mLiveViewModel;
    /**
     * Keyed by weekly entrance type, as used by case 71.
     */
    public Map<Integer, RoundTextView> roundTextViews;
    public NewUserGiftDialog newUserGiftDialog;
    public UserBase userBase;
    public SendGiftDialog sendGiftDialog;
    /**
     * Uid of the sender of the last say-hello shown to the anchor.
     */
    public long sayHelloId;
    public boolean isBlack = false; // 小黑屋或禁言
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    /**
     * Gates the mount animation in case 61.
     */
    public boolean showMount;

    /**
     * Updated by PK invite and accept messages.
     */
    public long mPkId = 0L;//当前PKId

    /**
     * Cancelled when a PK accept arrives.
     */
    public CountDownTimer mSystemMatchCountDownTimer;

    /**
     * Reset to 0 by case 84 on the audience side.
     */
    public int mVoiceHeartbeatCounts;//连麦心跳次数计数

    /**
     * Replaced on every list refresh and may be null.
     */
    public LiveVoiceWindowList voiceWindowList;
    public LianMaiRankDialog mLianMaiRankDialog;

    /**
     * Mirrored into FloatingApplication.isLiveVoice on start and end.
     */
    public boolean isVoice;//是否连麦中
    /**
     * Set when the anchor receives the fixed system notice in the first case group.
     */
    public boolean isNet;

    /**
     * MAIN_ORDERED runs this on the main thread and queues each event in posting order, even when
     * posted from the main thread. That lets every case touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        Log.e("LiveMsg_fragment", "PayloadWrapper data" + wrapper);
        if (wrapper == null) {
            return;
        }

        Log.e("LiveMsg_fragment_id", "getAnchorUid()" + getAnchorUid() + " wrapper.getAnchorUid()" + wrapper.getAnchorUid());

        // Messages for a different anchor's room are ignored, so a stale subscription cannot paint
        // another room's events here.
        if (getAnchorUid() != wrapper.getAnchorUid()) {
            LogUtil.e("onReceiveLiveMessage", "liveUid unMatch");
            return;
        }

        // Messages whose exclude list holds our uid are dropped, except LIVE_CLICK_SYS, which is
        // still handled.
        if (wrapper.getExcludeUidList() != null && wrapper.getExcludeUidList().contains(getMyUid()) && !PayloadType.LIVE_CLICK_SYS.equals(wrapper.getPayloadType())) {
            return;
        }
        //轻提示消息的拦截
        String info = AppConfigSharedPreferences.getAppInfoString(getContext(), wrapper.getPayloadType().toString(), "");
        // Any non-empty string stored under the type's name suppresses that whole type. With the
        // empty default, a type with no stored value is not suppressed.
        if (!info.equals("")) {
            return;
        }
        // 按消息类型的序号分发
        switch (wrapper.getPayloadType().ordinal()) {
            case 8:
            case 10:
            case 11:
            case 13:
            case 21:
            case 22:
            case 29:
            case 42:
            case 44:
                // Only the anchor reacts to this fixed system text. It sets isNet and refreshes
                // the pusher before the line is added to the public screen.
                if (isAnchor && wrapper.getPayloadType() == PayloadType.LIVE_SYS) {
                    LiveText liveText = (LiveText) wrapper.getPayload();
                    if (liveText != null && liveText.getText().contains("请稍后，主播很快回来")) {
                        isNet = true;
                        onRefreshPush(false);
                    }
                }
                addLiveMsg(wrapper);
                startPubView();
                break;
            case 23: //点赞消息和公屏文字消息
                addLiveMsg(wrapper);
                // Each of these messages adds 5 praise.
                addPraise(5);
                break;
            case 14:
                onDiamondChanged(wrapper);
                break;
            case 31:
                onSelfDiamondChanged(wrapper);
                break;
            case 15:
                onAudienceChanged(wrapper);
                break;
            case 12:
                onReceiveGift(wrapper);
                Log.d("hostGift", "have send");
                // The gift always reaches onReceiveGift first. The public-screen line is then
                // skipped for gift type 2, column type 2 or 5, or when the gift carries a webp
                // URL.
                LiveGift liveGift = (LiveGift) wrapper.getPayload();
                if (liveGift.getGiftType() == 2) {
                    return;
                }
                if (liveGift.getColumnType() == 2 || liveGift.getColumnType() == 5) {
                    return;
                }
                if (!TextUtils.isEmpty(liveGift.getWebpUrl())) {
                    return;
                }
                addLiveGliftMsg(wrapper);
                break;
            case 9:
                LiveChat chat = (LiveChat) wrapper.getPayload();
                // Our own chat is replayed through message 108 after 3000 ms, while other users'
                // chat is shown at once.
                if (chat != null && chat.getUser() != null && chat.getUser().getUid() == getMyUid()) {
                    Log.e("HANDLE_LIVE_ACTION", "1");
                    Message message = new Message();
                    message.what = 108;
                    message.obj = wrapper;
                    commHandler.sendMessageDelayed(message, 3000);
                } else {
                    Log.e("HANDLE_LIVE_ACTION", "3");
                    addLiveMsg(wrapper);
                    startPubView();
                }
                break;
            case 24:
                globalBarrage.addItem((LiveChatBarrage) wrapper.getPayload());
                break;
            case 25:
            case 28:
            case 95:
                commFloatLayout.addItem(wrapper);
                break;
            case 26:
            case 52:
            case 58:
            case 59:
                // A winning slide is dropped when userBase is not loaded yet, or when our rich
                // level is below the level the message asks for.
                if (wrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE) {
                    LiveGiftWorld giftWorld = (LiveGiftWorld) wrapper.getPayload();
                    if (giftWorld == null || userBase == null) {
                        return;
                    }
                    if (giftWorld.getExpandJsonInfo() != null && userBase.getRichLevel() < giftWorld.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                // 500B gift slides are shown to the audience only. Lucky-gift slides wait 400 ms.
                if (PayloadType.LIVE_GIFT_500B == wrapper.getPayloadType()) {
                    if (!isAnchor) {
                        giftFloatLayout.addItem(wrapper);
                    }
                } else if (PayloadType.LIVE_LUCK_GIFT_SLIDE == wrapper.getPayloadType()) {
                    new Handler().postDelayed(() -> {
                        // The view may be unbound by the time the delayed runnable fires, hence
                        // the null check.
                        if (giftFloatLayout != null)
                            giftFloatLayout.addItem(wrapper);
                    }, 400);
                } else {
                    giftFloatLayout.addItem(wrapper);
                }
                break;
            case 27:
                showVipAnimation(wrapper);
                break;
            case 30:
                showWarnDialog(((LiveText) wrapper.getPayload()).getText());
                break;
            case 32:
                pkBoard(wrapper);
                return;
            case 33:
                addLiveMsg(wrapper);
                // Follows the invite with message 106 after 500 ms.
                commHandler.sendEmptyMessageDelayed(106, 500);
                LivePKInvite livePKInviteOther = (LivePKInvite) wrapper.getPayload();
                // The current PK id is taken from the invite so later PK calls refer to it.
                mPkId = livePKInviteOther.getPkId();
                showPKUserInfoDialog(livePKInviteOther);
                return;
            case 35://拒绝
                FloatingApplication.getInstance().showToast("对方拒绝了您的PK邀请");
                if (mPkHappyFragmentHalf != null) {
                    mPkHappyFragmentHalf.dismiss();
                }
                addLiveMsg(wrapper);
                break;
            case 36:
            case 43:
                LivePKInvite livePKInviteOther2 = (LivePKInvite) wrapper.getPayload();
                mPkId = livePKInviteOther2.getPkId();
                // Accepting stores the PK id, fetches the Agora info and cancels any running
                // system-match countdown.
                pkGetAgoraInfo(livePKInviteOther2.getPkId(), -1);
                if (mSystemMatchCountDownTimer != null) {
                    mSystemMatchCountDownTimer.cancel();
                }
                break;
            case 37://PK开始
                addLiveMsg(wrapper);
                pkBegin();
                return;
            case 38:
                addLiveMsg(wrapper);
                pkWin(wrapper);
                return;
            case 39:
                addLiveMsg(wrapper);
                setMvp(wrapper);
                return;
            case 40://PK结束
                addLiveMsg(wrapper);
                pkEnd();
                return;
            case 45://红包推送
                LuckyRedpackInfo bean = (LuckyRedpackInfo) wrapper.getPayload();
                // The push text is copied onto the red packet. setRedPacketData is called even
                // when the packet is null.
                LiveRedPacketInfo info1 = bean.getLuckyRedpack();
                if (info1 != null) {
                    info1.setText(bean.getText());
                }
                setRedPacketData(info1);
                return;
            case 46:
                addLiveMsg(wrapper);
                break;
            case 53:
            case 55:
            case 56:
            case 57:
            case 69:
            case 87:
                // Same rich-level gate as the winning slide, applied to the winning bulletin.
                if (wrapper.getPayloadType() == PayloadType.LIVE_WINNING_BULLETIN) {
                    LiveText bulletinText = (LiveText) wrapper.getPayload();
                    if (bulletinText == null || userBase == null) {
                        return;
                    }
                    if (bulletinText.getExpandJsonInfo() != null && userBase.getRichLevel() < bulletinText.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                addLiveMsg(wrapper);
                break;
            case 47:
                if (isAnchor) {
                    return;
                }
                // Only one new-user gift dialog is kept. It is shown from a posted runnable, so it
                // appears after this dispatch returns.
                if (newUserGiftDialog != null) {
                    return;//如果弹窗dialog 已经存在就不弹了
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        showNewUserGiftDialog(true);
                    }
                });
                return;
            case 48:
                if (isAnchor) {
                    return;
                }
                if (mProsView == null) {
                    return;
                }
                // Only one pop is visible at a time: an already showing gift pop wins, and the
                // other two pops are hidden before this one shows.
                if (ivPopGift.getVisibility() == View.VISIBLE) {//如果正在显示这里就直接跳出了
                    return;
                }
                if (ivPopLiveGift.getVisibility() == View.VISIBLE) {
                    ivPopLiveGift.setVisibility(View.GONE);
                }
                if (rlyPopAnchorView.getVisibility() == View.VISIBLE) {
                    rlyPopAnchorView.setVisibility(View.GONE);
                }

                User user = UserManager.getInstance().getUser();
                // The whole incoming wrapper is sent back as JSON on the ack topic.
                String payload = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payload);

                // The last argument is true only when no new-user gift dialog exists.
                showPopLiveGift(showUserGiftPop(), UserGiftPopPosition(), newUserGiftDialog == null, ivPopGift);
                return;
            case 49:
                if (isAnchor) {
                    return;
                }
                LiveGiftList giftList = ((LiveGiftList) wrapper.getPayload());
                List<LiveGift> liveGifts = giftList.getList();
                if (liveGifts == null || liveGifts.size() <= 0) {
                    return;
                }
                // Only the first gift of the list is kept for the new-user flow.
                isNewUser = true;
                isNewUserHint = true;
                mLiveGift = liveGifts.get(0);
                break;
            case 50:
                if (isAnchor) {
                    return;
                }

                // Mirrors case 48 for the anchor pop: an already visible anchor pop wins, and the
                // other two are hidden.
                if (rlyPopAnchorView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (ivPopLiveGift.getVisibility() == View.VISIBLE) {
                    ivPopLiveGift.setVisibility(View.GONE);
                }
                if (ivPopGift.getVisibility() == View.VISIBLE) {
                    ivPopGift.setVisibility(View.GONE);
                }

                ImageLoadHelper.load(getActivity(), getAnchorHead(), ivPopAnchorHead);

                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, rlyPopAnchorView);

                // The ack here is a new wrapper of type LIVE_SEND_GIFT_PROMPT carrying only this
                // room's anchor uid.
                PayloadWrapper<String> wrapper1 = new PayloadWrapper<>();
                wrapper1.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
                wrapper1.setAnchorUid(getAnchorUid());
                User user1 = UserManager.getInstance().getUser();
                String payload1 = GsonTools.toJson(wrapper1);
                IMClient.send(new LiveAckTopic(user1.getUid(), getLiveId()), payload1);
                break;
            case 51: // 打招呼小助手信息
                if (isAnchor) {
                    LiveChat liveChat = (LiveChat) wrapper.getPayload();
                    LiveUser liveUser = liveChat.getUser();
                    sayHelloId = liveUser.getUid();
                    tvSayHelloName.setText(liveUser.getName());
                    tvSyaHelloMsg.setText(liveChat.getText());
                    ImageLoadHelper.load(getActivity(), liveUser.getAvatar(), ivSayHelloNead);
                    showSayHelloView();
                }
                // Counted for both anchor and audience, though only the anchor sees the view.
                MobAgent.pushRoomSayHelloReceive(mHost);
                break;
            case 54: {
                LiveHistoryChat historyChat = (LiveHistoryChat) wrapper.getPayload();
                if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                    // Each history chat is rewrapped as LIVE_CHAT with the current time, not its
                    // original one, and with this room's ids. A null or empty history adds
                    // nothing.
                    ArrayList<PayloadWrapper> historyList = new ArrayList<>();
                    for (LiveChat historyItem : historyChat.getHistoryList()) {
                        PayloadWrapper historyWrapper = new PayloadWrapper<>();
                        historyWrapper.setTime(System.currentTimeMillis());
                        historyWrapper.setPayload(historyItem);
                        historyWrapper.setContentShow(HtmlContentUtils.getChatActionHtml(historyItem, false));
                        historyWrapper.setPayloadType(PayloadType.LIVE_CHAT);
                        historyWrapper.setLiveShortUid(wrapper.getLiveShortUid());
                        historyWrapper.setAnchorUid(wrapper.getAnchorUid());
                        historyList.add(historyWrapper);
                    }
                    addLiveHistoryMsg(historyList);
                }
                break;
            }
            case 61: {
                LiveMount liveMount = (LiveMount) wrapper.getPayload();
                if (liveMount == null) {
                    return;
                }
                // Our own mount is not animated. Others' mounts animate only when a car animation
                // URL is present and showMount is set.
                if (getMyUid() == liveMount.getUser().getUid()) {
                    return;
                }
                if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
                    if (webpView != null && showMount) {
                        webpView.judgeMountShow(liveMount, getActivity());
                    }
                }
                break;
            }
            case 18:
                LiveOnoff liveOnoff = ((LiveOnoff) wrapper.getPayload());
                if (liveOnoff == null) {
                    return;
                }
                // Only the switched-on state shows the admin hint.
                if (liveOnoff.isOn()) {
                    showBecomeAdminHIntDialog(liveOnoff);
                }
                break;
            case 20: {
                Message delayMessage = new Message();
                delayMessage.what = 110;
                delayMessage.obj = wrapper;
                // Handled through message 110 after a 2000 ms delay.
                commHandler.sendMessageDelayed(delayMessage, 2000);
                break;
            }
            case 62:
                if (isAnchor) {
                    LiveText liveText = (LiveText) wrapper.getPayload();
                    if (liveText != null) {
                        showShareHintDialog(liveText.getText());
                    }
                    MobAgent.pushClickRoomAnchorTipsShare(mHost);
                }
                break;
            case 63://超级幸运星推送
                LiveSuperLuckyStar liveSuperLuckyStar = (LiveSuperLuckyStar) wrapper.getPayload();
                if (liveSuperLuckyStar != null) {
                    showSuperLuckyStarDialog(liveSuperLuckyStar);
                }
                break;
            case 64:
                LiveTaskGift liveTaskGift = (LiveTaskGift) wrapper.getPayload();
                // Type 1 opens the task URL and shows the activity entry with its icon. Type 2
                // shows the task banner. Any other type changes nothing.
                if (liveTaskGift.getType() == 1) {
                    if (!TextUtils.isEmpty(liveTaskGift.getUrl())) {
                        PageRouter.jump(getActivity(), liveTaskGift.getUrl());
                    }
                    ivActivity.setVisibility(View.GONE);
                    ivActivity1.setVisibility(View.GONE);
                    llyTask.setVisibility(View.GONE);
                    rlyActivityView.setVisibility(View.VISIBLE);
                    rlyActivityView.setTag(liveTaskGift.getUrl());
                    setLiveAnchorTaskView(liveTaskGift.getIconUrl());
                } else if (liveTaskGift.getType() == 2) {
                    if (liveTaskGift.getTaskGift() == null || liveTaskGift.getTaskGift().size() <= 0) {
                        return;
                    }
                    ivActivity.setVisibility(View.GONE);
                    ivActivity1.setVisibility(View.GONE);
                    rlyActivityView.setVisibility(View.VISIBLE);
                    tvTitle.setText(liveTaskGift.getName());
                    // A marquee only scrolls while the TextView is single-line and selected, so
                    // these settings go together.
                    tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvTitle.setSingleLine(true);
                    tvTitle.setSelected(true);
                    tvTitle.setFocusable(true);
                    tvTitle.setFocusableInTouchMode(true);

                    // Every task gift inherits the parent task's URL.
                    for (LiveTaskGift.TaskGiftInfo taskGiftInfo : liveTaskGift.getTaskGift()) {
                        taskGiftInfo.setPopoUrl(liveTaskGift.getUrl());
                    }
                    setLiveTaskBanner(liveTaskGift.getTaskGift());
                }
                break;
            case 65://主播礼物任务完成结果
                LiveTaskStatus status = (LiveTaskStatus) wrapper.getPayload();
                if (status != null) {
                    // Types 1 and 2 use the plain success dialog and types 3 and 4 the stage
                    // dialog; other types are ignored.
                    if (status.getType() == 1 || status.getType() == 2) {
                        new AnchorTaskGiftSuccessDialog(getActivity(), status.getType()).judgeShow(status);
                    } else if (status.getType() == 3 || status.getType() == 4) {
                        new AnchorStageTaskGiftSuccessDialog(getActivity(), status.getType()).judgeShow(status);
                    }
                }
                break;
            case 66://跳转链接
                if (!isAnchor) {
                    return;
                }
                LiveTaskStatus liveTaskStatus = (LiveTaskStatus) wrapper.getPayload();
                // The banner countdown is stopped before the task area is hidden.
                if (liveTaskBanner != null) {
                    liveTaskBanner.stopCount();
                    llyTask.setVisibility(View.GONE);
                }
                if (liveTaskStatus != null) {
                    ivActivity.setVisibility(View.GONE);
                    ivActivity1.setVisibility(View.GONE);
                    llyTask.setVisibility(View.GONE);
                    rlyActivityView.setVisibility(View.VISIBLE);
                    rlyActivityView.setTag(liveTaskStatus.getUrl());
                    setLiveAnchorTaskView(liveTaskStatus.getIconUrl());
                    if (!TextUtils.isEmpty(liveTaskStatus.getUrl())) {
                        new UpdateAnchorTaskDialog(getActivity()).judgeShow(() -> {
                            PageRouter.jump(getActivity(), liveTaskStatus.getUrl());
                        });
                    }
                }
                break;
            case 67:
                if (isAnchor) {
                    return;
                }
                LiveBlindBoxLogo liveBlindBoxLogo = (LiveBlindBoxLogo) wrapper.getPayload();
                if (liveTaskBanner != null) {
                    liveTaskBanner.stopCount();
                    llyTask.setVisibility(View.GONE);
                }
                ivActivity.setVisibility(View.GONE);
                ivActivity1.setVisibility(View.GONE);
                rlyActivityView.setVisibility(View.VISIBLE);
                if (liveBlindBoxLogo != null) {
                    setLiveActivityView(liveBlindBoxLogo);
                }
                break;
            case 70:
                ivActivity1.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                llyTask.setVisibility(View.GONE);
                break;
            case 71:
                WeekEntranceList.WeekEntranceInfo weekEntranceInfo = (WeekEntranceList.WeekEntranceInfo) wrapper.getPayload();
                if (weekEntranceInfo != null && roundTextViews != null) {
                    // Views are looked up by the entrance type; a type with no view is ignored.
                    RoundTextView roundTextView = roundTextViews.get(weekEntranceInfo.getType());
                    if (roundTextView != null) {
                        roundTextView.setText(Html.fromHtml(weekEntranceInfo.getContentText(), new ImageGetterUtils.MyImageGetter(getActivity(), roundTextView), null));
                        String alpha = ColorUtils.RGB2String(weekEntranceInfo.getAlpha());
                        if (!TextUtils.isEmpty(weekEntranceInfo.getColor())) {
                            // Color.parseColor accepts #RRGGBB or #AARRGGBB, so the alpha string
                            // must start with '#' and add two hex digits. For example, '#80' turns
                            // '#FF0000' into '#80FF0000'. The same color is passed for all three
                            // arguments.
                            String color = weekEntranceInfo.getColor().replaceAll("#", alpha);
                            setBackgroungColor(Color.parseColor(color), Color.parseColor(color), Color.parseColor(color));
                        }
                    }
                }
                break;
            case 72:
                WeekEntranceList weekEntranceList = (WeekEntranceList) wrapper.getPayload();
                if (weekEntranceList != null) {
                    setWeekEntrance(weekEntranceList.getActivityList());
                }
                break;
            case 73:
            case 74:
                setGuardData(wrapper);
                break;
            case 75:
            case 91:
                giftFloatLayout.addItem(wrapper);
                break;
            case 76:
            case 92:
                addLiveMsg(wrapper);
                break;
            case 77:
                // While in the dark room or muted, all voice messages in this block are ignored.
                if (isBlack) {
                    return;
                }
                VoiceEntrance voiceEnter = (VoiceEntrance) wrapper.getPayload();
                handleVoiceEntrance(voiceEnter, true);
                return;
            case 78:
                if (isBlack) {
                    return;
                }
                if (llyLianMaiInvite != null) {
                    llyLianMaiInvite.setVisibility(View.VISIBLE);
                    showAction(llyLianMaiInvite);
                }
                return;
            case 79://连麦列表刷新
                if (isBlack) {
                    return;
                }
                voiceWindowList = (LiveVoiceWindowList) wrapper.getPayload();
                // The list and the refresh event go out before the emptiness checks. A null or
                // empty window list then clears the pusher's voice flag and tears down the voice
                // session.
                setLianMaiUserList(voiceWindowList.getVoiceWindowList());
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, false, true));
                if (voiceWindowList == null) {
                    V2AgoraLivePusher.getInstance().mIsVoiceNow = false;
                    destoryAgoraVoice();
                    return;
                }
                if (voiceWindowList.getVoiceWindowList() == null) {
                    V2AgoraLivePusher.getInstance().mIsVoiceNow = false;
                    destoryAgoraVoice();
                    return;
                }
                if (voiceWindowList.getVoiceWindowList().size() == 0) {
                    V2AgoraLivePusher.getInstance().mIsVoiceNow = false;
                    destoryAgoraVoice();
                    return;
                }
                return;
            case 80:
                if (isBlack) {
                    return;
                }
                // The anchor starts the voice engine before the start payload is applied.
                if (isAnchor) {
                    startAgoraVoice();
                }
                LiveVoiceStart liveVoiceStart = (LiveVoiceStart) wrapper.getPayload();
                liveVoiceStart(liveVoiceStart);
                isVoice = true;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                // Sliding between rooms is disabled for the length of a voice session and
                // re-enabled in case 81.
                if (slideView != null) {
                    slideView.isMove(false);
                }
                if (!isAnchor) {//如果是观众
                    // Audience only: the heartbeat starts now and message 107 fires after 9 × 1000
                    // = 9000 ms. Case 81 removes 107 when the voice session ends.
                    voiceHeartbeat();
                    commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
                }
                if (mLianMaiRankDialog != null) {
                    mLianMaiRankDialog.dismiss();
                }
                return;
            case 81:
                if (isBlack) {
                    return;
                }
                LiveVoiceEnd livevoiceEnd = (LiveVoiceEnd) wrapper.getPayload();
                liveVoiceEnd(livevoiceEnd);
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                EventBus.getDefault().post(new VoiceRefreshEvent(1));
                if (slideView != null) {
                    slideView.isMove(true);
                }
                commHandler.removeMessages(107);
                return;
            case 82:
                if (isBlack) {
                    return;
                }
                LiveVoiceNotice notice = (LiveVoiceNotice) wrapper.getPayload();
                FloatingApplication.getInstance().showToast(notice.getText());
                return;
            case 83://主播禁止某人是否能说话
                if (isBlack) {
                    return;
                }
                LiveVoiceMike mike = (LiveVoiceMike) wrapper.getPayload();
                agoraMuteLocalVoice(mike);
                EventBus.getDefault().post(new VoiceMikeRefreshEvent(mike));
                return;
            case 84:
                if (isAnchor) {
                    return;
                }
                // Audience only: this resets the heartbeat counter that the 107 loop relies on.
                mVoiceHeartbeatCounts = 0;
                return;
            case 85:
                LiveWishWindow liveWishWindow = (LiveWishWindow) wrapper.getPayload();
                setWishList(liveWishWindow);
                return;
            case 86:
                if (isAnchor || isBlack) {
                    return;
                }
                LiveText liveText = (LiveText) wrapper.getPayload();
                setWishListHintPopupWindow(liveText);
                return;
            case 88:
                if (wrapper.getPayloadType() == PayloadType.LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR) {
                    LiveWishGiftComplete liveWishGiftComplete = (LiveWishGiftComplete) wrapper.getPayload();
                    String url = liveWishGiftComplete.getJumpUrl();
                    String toUr = wrapper.getMsgType();
                    // The wish URL is queued, the whole queue is pushed to the view model, and
                    // then the jump is made.
                    HawkListUtil.getInstance().setUrlDao(new UrlDao(url, toUr));
                    mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
                    HawkListUtil.getInstance().jump();
                }
                return;
            case 89:
                showCompleteAnchorWishGiftDialog((LiveWishGiftComplete) wrapper.getPayload());
                return;
            case 90:
                if (isAnchor) {
                    LiveText liveText2 = (LiveText) wrapper.getPayload();
                    // The dialog is created once and reused for later prompts.
                    if (commDialog == null) {
                        commDialog = new CommDialog(mHost);
                    }
                    commDialog.showDialogComm(v -> buyWishList(commDialog), liveText2.getText(), null, mHost.getResources().getString(R.string.cancel), mHost.getResources().getString(R.string.sure_pay), mHost.getResources().getString(R.string.remind));
                }
                return;
            case 93:
                atTime = System.currentTimeMillis();

                if (tvAt != null) {
                    tvAt.setVisibility(View.VISIBLE);
                    tvAt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A newer @ message resets atTime, so this older runnable leaves the
                            // hint visible and the newer one hides it. For example, with @ at 0 ms
                            // and 3000 ms, the first check at 5000 ms sees only 2000 ms elapsed;
                            // the second check at 8000 ms hides it. The 4800 threshold leaves 200
                            // ms of slack against the 5000 ms delay.
                            if ((System.currentTimeMillis() - atTime) >= 4800) {
                                if (tvAt != null) {
                                    tvAt.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, 5000);
                }
                return;
            case 94:
                addLiveMsg(wrapper);
                return;
            case 96:
                addLiveMsg(wrapper);
                return;
            case 97:
                giftFloatLayout.addItem(wrapper);
                return;
            case 98:
                addLiveMsg(wrapper);
                return;
            case 99:
            case 100:
            case 101:
            case 102:
                addLiveMsg(wrapper);
                break;
            default:
                break;
        }
    }
}
