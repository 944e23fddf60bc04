package os.imlive.floating.ui.live.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.floating.data.im.payload.live.LiveGuardSeat;
import os.imlive.floating.data.im.payload.live.LivePKMVPReal;
import os.imlive.floating.data.im.payload.live.LiveTaskGift;
import os.imlive.floating.data.im.payload.live.LiveWishWindow;
import os.imlive.floating.data.model.Banner;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.WeekEntranceList;
import os.imlive.floating.data.model.manager.UnreadCountLiveData;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.floating.ui.live.adapter.LiveResourceAdapter;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.dialog.RedPacketDialog;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.RoundTextView;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.ui.widget.banner.LiveBannerWebView;
import os.imlive.floating.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.EmptyUtil;
import os.imlive.floating.util.ImageGetterUtils;
import os.imlive.floating.util.StringUtils;
import os.imlive.floating.vm.LiveViewModel;

import support.app.base.image.ImageLoadHelper;

/**
 * Overlay views of a live room, bound by ButterKnife. The setters assume the views are bound,
 * except where they check for null.
 */
public class LiveFragment extends BaseFragment {

    public LiveViewModel mLiveViewModel;
    public RedPacketDialog mRedPacketDialog;

    public boolean mPk = false;
    public int height;
    public PubAdapter mPubAdapter;

    public boolean mHotKeysVisiable;
    public boolean mBannerWebViewEmpty;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_web_view)
    public LiveBannerWebView liveBannerWebView;

    public FragmentActivity mHost;
    @BindView(R.id.lly_week_entrance)
    public LinearLayout llyWeekEntrance;
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;
    @BindView(R.id.tv_activity_content)
    public RoundTextView tvActivityContent;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;
    @BindView(R.id.lly_wish_list)
    public LinearLayout llyWishList;
    @BindView(R.id.iv_wish_view)
    public AppCompatImageView ivWishView;
    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;
    @BindView(R.id.vf_wish_list_view)
    public ViewFlipper vfWishListView;
    @BindView(R.id.rly_wish_list_view)
    public RelativeLayout rlyWishListView;
    public PopupWindow popupWindow;
    public String mHostToChallengeUrl;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.iv_activity1)
    public AppCompatImageView ivActivity1;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public Map<Integer, RoundTextView> roundTextViews;

    @BindView(R.id.iv_guard_head_frame)
    public AppCompatImageView ivGuardHeadFrame;
    @BindView(R.id.iv_guard_head)
    public AppCompatImageView ivGuardHead;
    @BindView(R.id.rly_guard)
    public RelativeLayout rlyGuard;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    public boolean isShowVoice;
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;
    public LianMaiUserListAdapter adapter;
    public boolean isShowRedPacket;
    @BindView(R.id.pb_bar)
    public ProgressBar pbBar;
    @BindView(R.id.rly_res)
    public RelativeLayout rlyRes;
    @BindView(R.id.rly_res01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_res02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_red_num)
    public TextView tvRedNum;
    @BindView(R.id.tv_red_num01)
    public TextView tvRedNum01;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public boolean isShowBanner;

    private void setRedPacketData(LiveRedPacketInfo data) {

        // Nothing changes, not even the stored info, while red packets are not shown or the data
        // is null.
        if (data == null || !isShowRedPacket) {
            return;
        }
        mLiveRedPacketInfo = data;
        // The open dialog is synced only while it is attached.
        if (mRedPacketDialog != null) {
            if (mRedPacketDialog.isAdded()) {
                mRedPacketDialog.synchronizationData(mLiveRedPacketInfo);
            }
        }

        // All three red packet views are hidden first so at most one is visible afterwards. A
        // status other than 0, 1 or 2 leaves all of them hidden, as does a negative count.
        if (data.getCount() >= 0) {
            rlyRes01.setVisibility(View.GONE);
            rlyRes02.setVisibility(View.GONE);
            rlyRes.setVisibility(View.GONE);
            if (data.getStatus() == 2) {//抢完
                rlyRes02.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 0) {//0进行中
                rlyRes.setVisibility(View.VISIBLE);
                tvProgress.setText("" + data.getProgress());
                pbBar.setProgress(data.getProgress());
                String count = StringUtils.getRedPacketNumber(data.getCount());
                // INVISIBLE rather than GONE, so the count badge keeps its space.
                if (TextUtils.isEmpty(count)) {
                    tvRedNum.setVisibility(View.INVISIBLE);
                } else {
                    if (count.length() == 1) {
                        tvRedNum01.setTextSize(9f);
                    } else if (count.length() == 2) {
                        tvRedNum01.setTextSize(7f);
                    } else {
                        tvRedNum01.setTextSize(6f);
                    }
                    tvRedNum.setText(StringUtils.getRedPacketNumber(data.getCount()));
                    tvRedNum.setVisibility(View.VISIBLE);
                }
            } else if (data.getStatus() == 1) {//1倒计时
                // 1000 is added to the countdown, so the timer only starts when the countdown is
                // above zero. A countdown of 500 gives 1500 and starts it. A countdown of 0 gives
                // exactly 1000 and shows the finished view instead, and so does any negative
                // value.
                long time = data.getCountDown() + 1000;
                if (time > 1000) {
                    //倒计时开始
                    rlyRes01.setVisibility(View.VISIBLE);
                    createTime(time);
                    String num = StringUtils.getRedPacketNumber(data.getCount());
                    String redPacketNumber = StringUtils.getRedPacketNumber(data.getCount());
                    if (TextUtils.isEmpty(redPacketNumber)) {
                        tvRedNum01.setVisibility(View.INVISIBLE);
                    } else {
                        if (num.length() == 1) {
                            tvRedNum01.setTextSize(9f);
                        } else if (num.length() == 2) {
                            tvRedNum01.setTextSize(7f);
                        } else {
                            tvRedNum01.setTextSize(6f);
                        }
                        tvRedNum01.setText(StringUtils.getRedPacketNumber(data.getCount()));
                        tvRedNum01.setVisibility(View.VISIBLE);
                    }

                } else {
                    //倒计时结束
                    rlyRes02.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rlyRes01.setVisibility(View.GONE);
            rlyRes02.setVisibility(View.GONE);
            rlyRes.setVisibility(View.GONE);
        }
    }


    private void setFontIsMax(boolean max) {
        // Both casts require livePubRl and livePubRv to sit inside RelativeLayout parents.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams livePubRvLayoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        int livePubRvheight = livePubRv.getHeight();
        if (max) {
            // height keeps the list height as a plain dp number, not pixels. In every mode the
            // container is 44 dp taller than the list: 280 vs 236, 230 vs 186, 304 vs 260.
            height = 236;
            // The bottom margin is 90 dp while hot keys are visible and 50 dp otherwise, the same
            // in both modes.
            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(10), DensityUtil.dp2px2(mHotKeysVisiable ? 90 : 50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            layoutParams.height = DensityUtil.dp2px2(280);

            livePubRvLayoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);

            // The list only gets a fixed height when it has already been measured taller than
            // zero. A list laid out at height 0 stays collapsed at 0.
            if (livePubRvheight > 0) {
                livePubRvLayoutParams.height = DensityUtil.dp2px2(236);
            } else {
                livePubRvLayoutParams.height = 0;
            }

            mPubAdapter.setFontSize(25);

        } else {
            if (mPk) {
                height = 186;
                layoutParams.height = DensityUtil.dp2px2(230);
            } else {
                height = 260;
                layoutParams.height = DensityUtil.dp2px2(304);
            }

            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(110), DensityUtil.dp2px2(mHotKeysVisiable ? 90 : 50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);

            if (livePubRvheight > 0) {
                if (mPk) {
                    livePubRvLayoutParams.height = DensityUtil.dp2px2(186);
                } else {
                    livePubRvLayoutParams.height = DensityUtil.dp2px2(260);
                }
            } else {
                livePubRvLayoutParams.height = 0;
            }


            mPubAdapter.setFontSize(14);
        }
        livePubRl.setLayoutParams(layoutParams);
        int height1 = livePubRvLayoutParams.height;

        livePubRv.setLayoutParams(livePubRvLayoutParams);
        // Rebinding every row applies the new font size to rows already on screen.
        mPubAdapter.notifyDataSetChanged();
        adjustHotKeyParams(mHotKeysVisiable);
    }



    private void setPKView(long endTime, int nowTime) {
        startCountdown(endTime, nowTime);
    }

    private void setEffect(String effect, long time) {
        // Only a push activity host receives the effect. Any other host ignores it.
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setDownEffect(effect, time);
        }
    }


    /**
     * 设置banner的点击web
     *
     * @param list
     * @param interval_seconds
     */
    private void setBannerWebView(List<Banner> list, int interval_seconds) {
        liveBannerWebView.setFragmentActivity(getActivity());

        // With no banners, the other banner gets a 10 dp bottom margin. Its params are cast to
        // LinearLayout.LayoutParams, so its parent must be a LinearLayout.
        if (list == null || list.size() <= 0) {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            if (liveBanner != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(layoutParams);
            }
            return;
        } else {
            // When banners exist but isShowBanner is false, the view is hidden yet still receives
            // the list and starts cycling below.
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
        }


        liveBannerWebView.setImageList(list);
        // The interval arrives in seconds and is converted to milliseconds, e.g. 3 becomes 3000.
        // Zero or negative falls back to 5000.
        if (interval_seconds > 0) {
            liveBannerWebView.start(interval_seconds * 1000);
        } else {
            liveBannerWebView.start(5000);
        }
        mBannerWebViewEmpty = false;
    }

    private void setLiveActivityView(LiveBlindBoxLogo logo) {
        ivActivity1.setVisibility(View.VISIBLE);
        // logo must be non-null. Its link URL is kept as the tag of the activity container.
        ImageLoadHelper.load(getActivity(), logo.getIconUrl(), ivActivity1);
        rlyActivityView.setTag(logo.getUrl());
    }

    private void setLiveAnchorTaskView(String url) {
        ivActivity1.setVisibility(View.VISIBLE);
        ImageLoadHelper.load(getActivity(), url, ivActivity1);
    }


    private void setWeekEntrance(List<WeekEntranceList.WeekEntranceInfo> data) {

        if (myImageGetterList == null) {
            myImageGetterList = new ArrayList<>();
        }

        // Getters from the previous call are deinit'ed and dropped before new entries are bound,
        // so repeated updates do not keep old ones.
        for (ImageGetterUtils.MyImageGetter imageGetter : myImageGetterList) {
            imageGetter.deinit();
        }
        myImageGetterList.clear();

        if (data != null && data.size() != 0) {
            llyWeekEntrance.setVisibility(View.VISIBLE);
            tvActivityContent.setVisibility(View.GONE);
            vfView.setVisibility(View.GONE);


            // A single entry goes into the fixed text view without flipping. Two or more are
            // rebuilt into the flipper, which is stopped and emptied first so old children are not
            // kept.
            if (data.size() == 1) {
                if (roundTextViews == null) {
                    roundTextViews = new ArrayMap<>();
                }
                initIndicator(data.get(0), tvActivityContent);
                tvActivityContent.setVisibility(View.VISIBLE);
            } else {
                vfView.stopFlipping();
                vfView.removeAllViews();
                if (roundTextViews == null) {
                    roundTextViews = new ArrayMap<>();
                }
                for (WeekEntranceList.WeekEntranceInfo s : data) {
                    // Inflating with a null root means layout params from the item's root element
                    // are not applied.
                    RoundTextView roundTextView = (RoundTextView) LayoutInflater.from(mHost).inflate(R.layout.item_live_task_view, null);
                    initIndicator(s, roundTextView);
                    vfView.addView(roundTextView);
                }
                vfView.startFlipping();
                vfView.setVisibility(View.VISIBLE);
            }
        } else {
            // Empty or null data stops and empties the flipper as well as hiding the whole
            // entrance.
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
        }
    }


    private void setWishList(LiveWishWindow mLiveWishWindow) {
        // A null window, a null list or an empty list all hide the wish area and dismiss its popup
        // if it is showing.
        if (mLiveWishWindow == null || mLiveWishWindow.getList() == null || mLiveWishWindow.getList().size() == 0) {
            llyWishList.setVisibility(View.GONE);
            if (llyWishList != null) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return;
        }

        llyWishList.setVisibility(View.VISIBLE);
        // More than one wish rotates in a rebuilt flipper. Exactly one is shown as plain text. The
        // icon and challenge URL below are updated in both cases.
        if (mLiveWishWindow.getList().size() > 1) {
            tvWishList.setVisibility(View.GONE);
            rlyWishListView.setVisibility(View.VISIBLE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
            for (String s : mLiveWishWindow.getList()) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_child_view, null);
                appCompatTextView.setText(s);
                vfWishListView.addView(appCompatTextView);
            }
            vfWishListView.startFlipping();
            vfWishListView.setVisibility(View.VISIBLE);
        } else {
            tvWishList.setVisibility(View.VISIBLE);
            tvWishList.setText(mLiveWishWindow.getList().get(0));
            rlyWishListView.setVisibility(View.GONE);
        }
        ImageLoadHelper.load(mHost, mLiveWishWindow.getIco(), ivWishView);
        mHostToChallengeUrl = mLiveWishWindow.getUrl();
    }

    private void setMvp(PayloadWrapper wrapper) {
        // The payload is cast without a type check, so the wrapper must carry a LivePKMVPReal.
        LivePKMVPReal mvp = (LivePKMVPReal) wrapper.getPayload();
        if (mvp == null) {
            return;
        }
        UserBase user = mvp.getUser();

        // The contribution list is fetched only for a known user, but the host activity's MVP view
        // is updated even when user is null.
        if (user != null) {
            fetchContributionList(user.getUid(), true, 3);
        }

        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setMvpView(user);
        }

        if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).setMvpView(user);
        }

    }

    private void setEmptyGuardData() {
        if (ivGuardHead != null) {
            rlyGuard.setTag(rlyGuard.getId(), "");
            rlyGuard.setVisibility(View.VISIBLE);
            ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
        }
    }

    private void setGuardData(PayloadWrapper payloadWrapper) {
        // The payload is cast without a type check, so the wrapper must carry a LiveGuardSeat.
        LiveGuardSeat liveGuardSeat = (LiveGuardSeat) payloadWrapper.getPayload();

        if (liveGuardSeat == null) {
            // A missing guard seat uses INVISIBLE so the slot keeps its space, unlike
            // setEmptyGuardData, which shows default images.
            rlyGuard.setVisibility(View.INVISIBLE);
        } else {
            rlyGuard.setVisibility(View.VISIBLE);
            // setTag(int, Object) requires a resource id as key, so the view's own id is used.
            // setEmptyGuardData stores an empty string under the same key.
            rlyGuard.setTag(rlyGuard.getId(), liveGuardSeat.getH5Url());
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarFrameUrl())) {
                ImageLoadHelper.load(mHost, liveGuardSeat.getAvatarFrameUrl(), ivGuardHeadFrame);
            } else {
                ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            }

            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarUrl())) {
                ImageLoader.loadCircle(mHost, liveGuardSeat.getAvatarUrl(), ivGuardHead);
            } else {
                ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
            }
        }
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> liveResourceData) {
        boolean setNews = isSetNews(liveResourceData);
        if (!setNews) {
            return;
        }

        // A Handler built without a Looper binds to the calling thread's looper, so this must run
        // on a thread that has one. The observer is registered in a later message rather than at
        // once.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment is the lifecycle owner, so updates stop when it is destroyed. Each
                // call that passes isSetNews registers another observer.
                UnreadCountLiveData.getInstance().observe(LiveFragment.this, integer -> {
                    setNewsUnNum(integer);
                });
            }
        });

    }

    private void setNewsUnNum(int integer) {
        if (mLiveResourceData == null) {
            return;
        }

        for (LiveResourceInfo s : mLiveResourceData) {
            // Only entries whose url is "news" get the count. The list is changed in place and
            // handed to the adapter again.
            if ("news".equals(s.getUrl())) {
                s.setUnreadCount(integer);
            }
        }

        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);
        }
    }


    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceAdapter mLiveResourceAdapter;

    private void setLianMaiEntrance() {
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            // On failure the voice popup is hidden but keeps its space, and isShowVoice is
            // cleared.
            if (response.succeed()) {
                handleVoiceEntrance(response.getData(), false);
            } else {
                mTvPopVoice.setVisibility(View.INVISIBLE);
                isShowVoice = false;
            }
        });
    }

    private void setLianMaiUserList(List<LiveVoiceWindowList.LiveVoiceWindowInfo> list) {
        // The list goes into the tag even when null or empty, before the layout is hidden.
        mRlPKIcons.setTag(mRlPKIcons.getId(), list);
        if (list != null && !EmptyUtil.isEmpty(list)) {
            lianMaiUserLayout.setVisibility(View.VISIBLE);
        } else {
            lianMaiUserLayout.setVisibility(View.GONE);
            return;
        }
        // The adapter and list setup happen only once. isAnchor is passed to the adapter at that
        // moment, while the click handler below reads the current field.
        if (adapter == null) {
            adapter = new LianMaiUserListAdapter(isAnchor);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvLianMaiList.setLayoutManager(linearLayoutManager);
            MyItemDecoration myItemDecoration = new MyItemDecoration(mHost, RecyclerView.VERTICAL);
            myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
            rvLianMaiList.addItemDecoration(myItemDecoration);
            rvLianMaiList.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.lly_user);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    LiveVoiceWindowList.LiveVoiceWindowInfo voiceWindowInfo = (LiveVoiceWindowList.LiveVoiceWindowInfo) adapter.getData().get(position);
                    if (view.getId() == R.id.lly_user) {
                        // With more than one linked user, a tap opens the full list (mode 2 for
                        // the anchor). With a single user, the anchor or a voice-mode viewer opens
                        // that user's dialog, and other viewers get the list.
                        if (adapter.getData().size() > 1) {
                            if (isAnchor) {
                                showLianMaiListDialog(2);
                            } else {
                                showUserLianMaiListDialog();
                            }
                        } else {
                            if (isAnchor) {
                                showVoiceLianMaiDialog(voiceWindowInfo.getUuid(), getLiveId());
                            } else {
                                if (isVoice) {
                                    showVoiceLianMaiDialog(voiceWindowInfo.getUuid(), getLiveId());
                                } else {
                                    showUserLianMaiListDialog();
                                }
                            }
                        }
                    }
                }
            });
        }
        adapter.setList(list);
        adapter.initStatus();
    }

    public boolean isVoice;
    public boolean isAnchor;
    @BindView(R.id.lly_task)
    public FrameLayout llyTask;
    @BindView(R.id.live_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;

    private void setLiveTaskBanner(List<LiveTaskGift.TaskGiftInfo> taskGiftInfoList) {
        // The list is stored even when null or empty.
        this.taskGiftInfos = taskGiftInfoList;

        liveTaskBanner.setFragmentActivity(getActivity());
        if (taskGiftInfoList == null || taskGiftInfoList.size() <= 0) {
            llyTask.setVisibility(View.GONE);
        } else {
            llyTask.setVisibility(View.VISIBLE);
            liveTaskBanner.updateData(taskGiftInfoList);
        }
    }

    // Spins the given view while loading, stops it otherwise
    private void setLoadingStatus(AppCompatImageView view, boolean loading) {
        if (loading) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            // A linear interpolator keeps the spin speed constant.
            animation.setInterpolator(new LinearInterpolator());
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }

}
