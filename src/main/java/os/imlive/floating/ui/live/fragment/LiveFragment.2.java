package os.imlive.floating.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tencent.smtt.sdk.WebSettings;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.RequestConfig;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PKLidParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.http.service.PKService;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.HtmlContentUtils;
import os.imlive.floating.data.im.payload.live.LiveAudience;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveVoiceMike;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.data.model.PKAgoraInfo;
import os.imlive.floating.data.model.event.LianMaiListRefreshEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.floating.ui.live.dialog.AudienceListDialog;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.OSUtil;
import os.imlive.floating.vm.LiveViewModel;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveFragment extends BaseFragment {
    private int UserGiftPopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                // Position counted from the end of the list. For example, 5 entries with the match
                // at index 1 give 3. Only the first match counts, and -1 means there is none.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }


    private void agoraMuteLocalVoice(LiveVoiceMike message) {
        // Only messages about this user change the local mic. Types 1 and 2 mute, type 0 unmutes,
        // and any other type leaves it as is.
        if(message.getUuid() == UserManager.getInstance().getMyUid()) {
            if(message.getType() == 1 || message.getType() == 2) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity)getActivity()).agoraMuteLocalVoice(true);
                }
            }else if(message.getType() == 0) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity)getActivity()).agoraMuteLocalVoice(false);
                }
            }
            // Anchors never get the toast, even when text is present.
            if(!TextUtils.isEmpty(message.getText()) && !isAnchor){
                FloatingApplication.getInstance().showToast(message.getText());
            }
        }
    }

    public FragmentActivity mHost;
    private void buyWishList(CommDialog dialog) {
        // Observed with mHost's lifecycle, so mHost must be set before this runs.
        mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog!= null) {
                    dialog.dismiss();
                }
            } else if (ResponseCode.F_BALANCE == response.getCode()) {
                showRechargeDialog();
                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public long lastAddLikeTime;
    private void addPraise(int count) {
        heartRl.addLove(count);
    }
    private void addPraiseRequest() {
        // Sends at most one like request per 30 s, while the heart animation in priseClick still
        // runs on every tap. Zero means nothing has been sent yet, and abs keeps the throttle
        // working if the clock moves backwards.
        if (lastAddLikeTime == 0 || Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();
            mLiveViewModel.likeOperation(getLiveId()).observe(this, stringBaseResponse -> {
                System.out.println("addPraiseRequest");
            });
        }
    }
    public boolean tAnchorFollowed = false;
    public long tAnchorId = 0;
    public long currentMillis = 0;
    private void createChangeBitrateTime(long time) {
        // Cancels any earlier timer so only one countdown can hide the bitrate bar.
        if(mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        mChangeBitrateTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // The view can be unbound by the time the timer fires, so nothing is touched then.
                if(llyChangeBitrate == null){
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        };
        mChangeBitrateTimer.start();
    }

    // the response of the touch request is ignored
    private void checkOnlineTouch() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RequestConfig.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        PKService apiService = retrofit.create(PKService.class);
        BaseParam<PKLidParam> request = new BaseParam<>(new PKLidParam(getLiveId()));
        Observable<BaseResponse<String>> observable = apiService.pkTouch(request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void addLiveMsg(PayloadWrapper wrapper) {
        // While isInterceptor is set and step is below 1, messages are queued instead of shown,
        // keeping arrival order for a later replay.
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }
        mPubAdapter.addData(wrapper);
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount += 1;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    private void addLiveHistoryMsg(List<PayloadWrapper> wrappers) {
        if (isInterceptor && step < 1) {
            msgList.add(wrappers);
            return;
        }
        mPubAdapter.addAll(wrappers);
        // The scroll waits one second so the adapter can lay out the history first. Handler()
        // binds to the calling thread's looper, so this must run on a thread that has one.
        new Handler().postDelayed(() -> {
            //跳转到底部
            scrollToBottom(true);
        }, 1000);
    }

    private void addLiveGliftMsg(PayloadWrapper wrapper) {

        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }

        if(isExist(wrapper)){
            mPubAdapter.notifyDataSetChanged();
        } else {
            LiveGift payload = (LiveGift) wrapper.getPayload();
            // The shown count starts at the combo's loop count.
            payload.setGiftCount(payload.getLoopCount());
            wrapper.setContentShow(HtmlContentUtils.getGiftHtml((LiveGift) wrapper.getPayload()));
            if(giftWrapper==null){
                giftWrapper = new ArrayList<>();
            }
            addGiftWrapper(wrapper);
            // The refresh timer is created once and reused while it exists.
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
            if (isBottom) {
                scrollToBottom(false);
            } else {
                pubUnreadCount += 1;
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
            }
        }
    }
    private void addGiftWrapper(PayloadWrapper wrapper){
        // Only adds when the list exists; addLiveGliftMsg creates it before calling here.
        if(giftWrapper!=null){
            //移除相同用户、相同礼物类型、相同连击id的数据
            List<PayloadWrapper> removeList = new ArrayList<>();
            for (PayloadWrapper wrap: giftWrapper){
                LiveGift payload1 = (LiveGift)wrapper.getPayload();
                // Within one sender, a different gift flushes the older combo through
                // refreshLiveGliftMsg before dropping it, and the same gift with the same loopId
                // is replaced. The same gift with a different loopId stays as its own entry.
                LiveGift payload2 = (LiveGift)wrap.getPayload();
                if(payload1.getUser().getUid() == payload2.getUser().getUid()){
                    if(payload1.getGid() != payload2.getGid() ){
                        //不同礼物
                        refreshLiveGliftMsg(wrap);
                        removeList.add(wrap);
                    } else if(payload1.getLoopId() == payload2.getLoopId()) {
                        //同一礼物
                        removeList.add(wrap);
                    }
                }
            }
            // Matches are collected first and removed after the loop, because removing inside the
            // for-each would throw ConcurrentModificationException.
            giftWrapper.removeAll(removeList);
            giftWrapper.add(wrapper);
        }
    }
    private void audienceChanged(PayloadWrapper wrapper) {
        // A stored tempAudience takes priority over the passed wrapper and is used only once,
        // since it is cleared below.
        if (tempAudience != null) {
            wrapper = tempAudience;
        }
        if (wrapper == null) {
            return;
        }
        LiveAudience liveAudience = (LiveAudience) wrapper.getPayload();
        tempAudience = null;
        mAudienceCount = liveAudience.getCount();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText("" + mAudienceCount);
        }
        mAudienceAdapter.setList(liveAudience.getAudiences());
        if (mAudienceListDialog != null) {
            mAudienceListDialog.setAudienceCount(mAudienceCount);
        }
        LianMaiListRefreshEvent refreshEvent = new LianMaiListRefreshEvent(true, false, false);
        EventBus.getDefault().post(refreshEvent);
    }
    private void addSelfGift(LiveGift liveGift) {
        PayloadWrapper<LiveGift> payloadWrapper = new PayloadWrapper<>();
        payloadWrapper.setPayloadType(PayloadType.LIVE_GIFT);
        payloadWrapper.setAnchorUid(getAnchorUid());
        payloadWrapper.setPayload(liveGift);
        payloadWrapper.setTime(System.currentTimeMillis());
        payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(payloadWrapper.getPayload()));
        if (liveGift.getGiftType() == 2) {
            refreshLive2GliftMsg(payloadWrapper);
        } else if(liveGift.getColumnType() == 2) {
            refreshLive2GliftMsg(payloadWrapper);
        } else if(liveGift.getColumnType() == 5) {
            refreshLive2GliftMsg(payloadWrapper);
        } else if(!(!TextUtils.isEmpty(liveGift.getWebpUrl()))) {
            addLiveGliftMsg(payloadWrapper);
        } else {
            refreshLive2GliftMsg(payloadWrapper);
        }
    }

    private void adjustHotKeyParams(boolean visiable) {
        int topunit = 0;
        // Screens taller than 2200 px get 8 dp extra. With hot keys shown, that gives 98 dp for
        // the message area and 99 dp for the activity frame; hidden gives 58 and 64.
        if(mScreenHeight > 2200){
            topunit = topunit + 8;
        }
        RelativeLayout.LayoutParams pubLLyParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) flActivity.getLayoutParams();
        if(visiable) {
            // For anchors, a request to show leaves the layout untouched, so hot keys are never
            // shown to them.
            if(!isAnchor) {
                pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 90);
                frameParams.bottomMargin = DensityUtil.dp2px(topunit + 90 + 1);
                rvHotKey.setVisibility(View.VISIBLE);
                mHotKeysVisiable = visiable;
                livePubRl.setLayoutParams(pubLLyParams);
                flActivity.setLayoutParams(frameParams);
            }
        } else {
            pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 50);
            frameParams.bottomMargin = DensityUtil.dp2px(topunit + 50 + 6);
            rvHotKey.setVisibility(View.GONE);
            mHotKeysVisiable = visiable;
            livePubRl.setLayoutParams(pubLLyParams);
            flActivity.setLayoutParams(frameParams);
        }
    }

    private void adjustHotKeyParamsPub(boolean visiablePub) {
        int topunit = 0;
        if(mScreenHeight > 2200){
            topunit = topunit + 8;
        }
        RelativeLayout.LayoutParams pubLLyParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();

        RelativeLayout.LayoutParams pubParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) flActivity.getLayoutParams();
        if(visiablePub) {
            if(!isAnchor) {
                pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 90);
                frameParams.bottomMargin = DensityUtil.dp2px(topunit + 90 + 1);
                rvHotKey.setVisibility(View.VISIBLE);
                mHotKeysVisiable = visiablePub;
                livePubRl.setLayoutParams(pubLLyParams);
                flActivity.setLayoutParams(frameParams);
            }
        } else {
            pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 50);
            frameParams.bottomMargin = DensityUtil.dp2px(topunit + 50 + 6);
            rvHotKey.setVisibility(View.GONE);
            mHotKeysVisiable = visiablePub;
            livePubRl.setLayoutParams(pubLLyParams);
            flActivity.setLayoutParams(frameParams);
        }

        // rlHeight is added to 36 without dp conversion, so the sum is in raw pixels.
        int int16dp = rlHeight + 36;
        int pubHeight = livePubRv.getHeight();

        // Mode 1 gets its own width and a 332 list height. Modes 0 and 2 share the width below,
        // with a list of 222 during PK or 296 otherwise.
        if(landscape == 1) {
            if(int16dp > 0) {
                height = int16dp;
                pubLLyParams.width =  DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
                pubLLyParams.height = int16dp;

                pubParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
                // A list that has not been measured yet (height 0) is kept at height 0.
                if(pubHeight > 0) {
                    pubParams.height = DensityUtil.dp2px2(332);
                } else {
                    pubParams.height = 0;
                }
            }
        } else {
            if(landscape == 2) {
                if(int16dp > 0) {
                    height = int16dp;
                    pubLLyParams.height = int16dp;
                }
            } else if(landscape == 0) {
                // Mode 0 ignores rlHeight and uses fixed sizes.
                height = DensityUtil.dp2px(38) + 260;
                pubLLyParams.height = DensityUtil.dp2px2(342);
            }
            pubLLyParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            if(pubHeight > 0) {
                if(mPk) pubParams.height = DensityUtil.dp2px2(222);
                else pubParams.height = DensityUtil.dp2px2(296);
            } else {
                pubParams.height = 0;
            }
        }
        // Params are applied again here because the sizes above changed after the margin update.
        livePubRl.setLayoutParams(pubLLyParams);
        livePubRv.setLayoutParams(pubParams);
    }

    public LiveVoiceWindowList voiceWindowList = null;

    private void adjustPubHeightPK(boolean landscape) {
        // Only the anchor's layout moves. The space below the PK view is the screen height minus
        // pkRightY minus 75 dp.
        if(!isAnchor) return;
        adjustPubHeight(2, mScreenHeight - pkRightY - DensityUtil.dp2px(50) - DensityUtil.dp2px(25));
        setLandscapeGiftLayoutParams(false, 0);
        setGlobalBarrage(false, pkRightY + DensityUtil.dp2px(4));
        setEnterAnimation(2, pkRightY);
    }

    private String buildShareContent(String name, long id) {
        String content = new StringBuffer()
                .append(name == null ? "" : name)
                .append("  ID：")
                .append(id)
                .toString();
        // Every "content" in the template is replaced, and the template holds it exactly once.
        return "【content】性感主播在等你，一起来YoYo偶遇吧>".replace("content", content);
    }

    private void config(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // Cache paths need a live activity, so a finishing activity gets the base settings only.
        if (getActivity() != null && !getActivity().isFinishing()) {
            settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
            settings.setAppCacheEnabled(true);
            settings.setCacheMode(1);
            settings.setAllowContentAccess(true);
        }
    }


    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public int pubUnreadCount;//消息未读数
    public boolean isBottom = true;
    public boolean mPk = false;
    public PKAgoraInfo pkAgoraInfo = null;
    public int pkRightY = 0;
    public final long reAnchorId = -1;
    public int height = 186;
    public int mVoiceHeartbeatCounts = 0;
    public LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        @Override
        public void pkRightClick() {
            // Taps that come too quickly are ignored, and the room switches only during PK.
            if(isFastClick()) return;
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                if(mPk) {
                    entryNewLiveRoom(true, tAnchorId);
                }
            }
        }

        @Override
        public void priseClick() {
            addPraise(1);
            addPraiseRequest();
        }

        @Override
        public void reEntryRoom(Anchor anchor) {
            // Running animations are cleared before the room reloads, and PK data is fetched again
            // afterwards.
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity)getActivity()).clearAnim();
            }
            reLoad(anchor);
            // 重新获取数据
            fetchPKAnchorsInfo(true, true);
        }

        @Override
        public void slideLeftShow() {
            realContentRl.setVisibility(View.VISIBLE);
            flPkKeyboard.setVisibility(View.VISIBLE);
        }

        @Override
        public void slideRightHide() {
            realContentRl.setVisibility(View.GONE);
            realContentRl.setVisibility(View.GONE);
            flPkKeyboard.setVisibility(View.GONE);
        }
    };

    public int mScreenHeight = 0;
    public int mScreenWidth = 0;

    public boolean mCallToolsJsMethod = false;

    public int rlHeight = 0;
    public int landscape = 0;

    public boolean isAnchor;

    public long mAudienceCount;

    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.live_audience_tv)
    public AppCompatTextView liveAudienceTv;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;

    public SimpleAudienceAdapter mAudienceAdapter;
    public AudienceListDialog mAudienceListDialog;
    public CountDownTimer mChangeBitrateTimer;
    public CountDownTimer mGiftRefreshTimer;
    public LiveViewModel mLiveViewModel;
    public PubAdapter mPubAdapter;
    public PayloadWrapper tempAudience;


    public List<PayloadWrapper> giftWrapper;

    public boolean mHideHotKeyInput = false;
    public final int dValue = OSUtil.isxiaomi() ? 17 : 0;
    /**
     * 6 only on non-Xiaomi devices taller than 2600 px; otherwise 0.
     */
    public final int dValue2 = OSUtil.isxiaomi() || !(DensityUtil.getScreenHeight() > 2600) ? 0 : 6;

    public boolean mHotKeysVisiable = true;
    public boolean mBannerEmpty = true;

    public boolean mBannerWebViewEmpty = true;

    public boolean isInterceptor = false;
    public int step = 0;
    public String mContributePageUrl = "";

    public Set<String> usedUrl = new HashSet<>();

    public boolean isPreloadFinish = false;
    public boolean isPreloadStop = false;
    /**
     * Holds both a single PayloadWrapper and a List of them while messages are held back, so
     * whoever drains it must check the element type.
     */
    public Queue<Object> msgList = new LinkedList<>();
    public int voiceUserNetStatus = -1;

    public long mChronometerRecordTime ;
    public boolean mNotNeedSetChronometerStop = false;

    public List<LiveResourceInfo> mLiveResourceData;

    public final int MIN_DELAY_TIME = 700;

}
