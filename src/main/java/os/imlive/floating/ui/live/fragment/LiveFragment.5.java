package os.imlive.floating.ui.live.fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.HtmlContentUtils;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.data.model.WeekEntranceList;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.AudienceVSAdapter;
import os.imlive.floating.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.floating.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.floating.ui.live.adapter.LiveResourceAdapter;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.widget.LinearItemDecoration;
import os.imlive.floating.ui.widget.RoundTextView;
import os.imlive.floating.ui.widget.TimerCountPK;
import os.imlive.floating.util.ColorUtils;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.ImageGetterUtils;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

public class LiveFragment extends BaseFragment {

    public LianMaiUserListAdapter adapter;

    public String effectPath;
    public boolean isAnchor;
    public LiveViewModel mLiveViewModel;
    /**
     * 是否pk状态
     */
    public boolean mPk = false;


    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }


    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;


    /**
     * Marked as requiring API 23, so callers must check the OS version before calling it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initLiveResourceAdapter() {
        // An existing list is kept so that data filled in before setup is shown.
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(layoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Repeated taps within the multiple-click window are dropped.
            if (isFastClick()) return;
            // Indexes mLiveResourceData by position, so that list must stay in step with the list
            // shown by the adapter.
            LiveResourceInfo liveResourceInfo = mLiveResourceData.get(position);
            // Switching on a String throws on null, so every resource item must carry a url. Any
            // url not listed here is passed to PageRouter as a route.
            switch (liveResourceInfo.getUrl()) {
                case "gift":
                    sendGiftToAnchor();
                    break;
                case "task":
                    showLiveTaskDialog();
                    break;
                case "new_user_gift":
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;
                // Same logic as lianMaiClick in the tools layout; change both together.
                case "mike":
                    if(isAnchor)
                    {
                        // A VoiceEntrance tag on mTvPopVoice takes priority. Without one, the
                        // anchor gets the full list dialog and the unread mark is cleared.
                        Object o=mTvPopVoice.getTag();
                        if (o != null && o instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) o);
                        }else {
                            showLianMaiListDialog(0);
                            updateVoiceUnreadStatus(false);
                        }
                        mTvPopVoice.setVisibility(View.INVISIBLE);
                        MobAgent.pushClickAnchorConversationEntrance(getActivity());
                    }else {
                        Object obj = mTvPopVoice.getTag();
                        // An audience member with no tag only gets a toast. A non-null tag that is
                        // not a VoiceEntrance does nothing.
                        if (obj == null) {
                            //可能主播还没有打开连麦
                            FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                        } else {
                            if (obj instanceof VoiceEntrance) {
                                voiceEntranceClick((VoiceEntrance) obj);
                            }
                        }
                    }
                    break;
                case "more":
                    if (mAnchorUserMoreWebLayout != null) {
                        // The "flip" tool state is pushed only on the anchor's first open, and
                        // only when the rear camera is active. mCallToolsJsMethod keeps it from
                        // being sent again.
                        if (isAnchor && !mCallToolsJsMethod) {
                            // The anchor branch assumes the host is a LivePushActivity. The cast
                            // throws otherwise.
                            LivePushActivity livePushActivity = (LivePushActivity) getActivity();
                            if (livePushActivity != null && !livePushActivity.isFront) {
                                mAnchorUserMoreWebLayout.getToolState("flip", 1);
                            }
                            mCallToolsJsMethod = true;
                        }
                        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "floatview":
                    showWishListDialog();
                    break;
                default:
                    PageRouter.jump(getActivity(),liveResourceInfo.getUrl());
                    break;
            }
        });
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View mProsView) {
                LiveFragment.this.mProsView = mProsView;
            }

            @Override
            public void onAnimationEnd() {
                boolean isAnimalPet = showGiftPop();
                // Runs after the props animation ends. The gift pop is positioned with
                // sendGiftDialog == null telling it whether the gift dialog has been created.
                showPopLiveGift(isAnimalPet, giftPopPosition(),sendGiftDialog==null, ivPopLiveGift);
            }
        });
    }


    public AudienceVSAdapter mAudienceVSAdapterA, mAudienceVSAdapterB;

    private void initContributionAdapter() {
        // Side index 0 is used for the A list and 1 for the B list. Tapping any item opens the
        // contribution dialog for that whole side, whatever the position.
        mAudienceVSAdapterA = new AudienceVSAdapter(getActivity(), 0);
        mRvAudienceA.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        mAudienceVSAdapterA.setOnItemClickListener((adapter1, view, position) -> {
            showContributionDialog(0);
        });

        mAudienceVSAdapterB = new AudienceVSAdapter(getActivity(), 1);
        mRvAudienceB.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter1, view, position) -> {
            showContributionDialog(1);
        });
    }


    /**
     * 初始化贡献数据
     */
    private void initContributionData() {
        // Both sides start from new empty lists, so no earlier PK contributions stay on screen.
        List<PKContribution> mDataB = new ArrayList<>();
        List<PKContribution> mDataA = new ArrayList<>();
        vsAdapterTemp(mDataA, ivAudienceAceA, false);
        vsAdapterTemp(mDataB, ivAudienceAceB, false);
        mAudienceVSAdapterA.setMvpUid(-1, 0);
        mAudienceVSAdapterB.setMvpUid(-1, 0);
        mAudienceVSAdapterA.setList(mDataA);
        mAudienceVSAdapterB.setList(mDataB);
    }


    public PubAdapter mPubAdapter;

    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<String> mLiveQuickPhrases;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;

    private void initHotKeyAdapter() {
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(layoutManager);
        // addItemDecoration adds another decoration on every call. This method must run only once,
        // or the transparent 8dp gaps stack up.
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(8),
                Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (isFastClick()) return;
            sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
            // After a phrase is sent, the hot key row is hidden and the public chat area grows by
            // 30dp to take its space.
            adjustHotKeyParamsPub(false);
            mHideHotKeyInput = true;
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
            int oldHeight = param.height;
            // Adds 30dp to whatever height is set now. Each tap adds another 30dp.
            param.height = oldHeight + DensityUtil.dp2px(30);
            livePubRl.setLayoutParams(param);
        });
    }


    public int height;
    public View mProsView;
    public boolean isBottom = true;
    public boolean mHideHotKeyInput;

    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();//当前屏幕能看到的顶部子项的偏移值
        int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();//当前所有子项的总高度
        // The list is at the bottom when the visible height plus the scroll offset reaches the
        // total content height. A null view counts as not at the bottom.
        if (computeVerticalScrollExtent + computeVerticalScrollOffset >= computeVerticalScrollRange) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 同一用户同一连击的礼物已在公屏中时，更新其数量
     */
    private boolean isExist(PayloadWrapper wrapper) {
        // The payload is cast to LiveGift without a check, so only LIVE_GIFT wrappers may be
        // passed in. Only LIVE_GIFT rows already on screen are compared.
        LiveGift liveGift = (LiveGift) wrapper.getPayload();
        if (mPubAdapter.getDatas() != null) {
            for (PayloadWrapper item : mPubAdapter.getDatas()) {
                if (item.getPayloadType() == PayloadType.LIVE_GIFT) {
                    LiveGift itemGift = (LiveGift) item.getPayload();
                    // A row matches when the sender uid, loop id and gift id are all equal. Only
                    // the first match is changed.
                    if (liveGift.getUser().getUid() == itemGift.getUser().getUid()
                            && liveGift.getLoopId() == itemGift.getLoopId()
                            && liveGift.getGid() == itemGift.getGid()) {
                        // The count is replaced with the latest loop count, not added to it, and
                        // the row's HTML is rebuilt to match. Returning true means an existing row
                        // was updated in place.
                        itemGift.setGiftCount(liveGift.getLoopCount());
                        item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift));
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;

    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;

    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;



    public static final String LIVE_PK_WEBP = "asset:///pk_load_72.webp";

    private void initMatchAnim() {
        // Fresco loads the webp from the app assets and starts the animation as soon as it is
        // ready.
        Uri uri = Uri.parse(LIVE_PK_WEBP);
        AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        fbvPkMatch.setController(c);
    }

    public TimerCountPK mTimerCountPK;


    public SendGiftDialog sendGiftDialog;


    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;

    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;

    /**
     * Resets the PK UI: the exit icon is hidden, the PK icon is shown and the PK panel goes
     * invisible without giving up its space. A PK timer is cancelled only if one exists.
     */
    private void isPkEnd() {
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE);
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }


    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;

    private void initLianMaiAnim() {
        // The view is made visible before the looping lian mai webp is attached.
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(LIVE_MAI_WEBP);
        AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        svLianMai.setController(c);
    }

    private static final String LIVE_MAI_WEBP = "asset:///lian_mai.webp";



    private void initPlumFlowerRank() {
        long mAnchorId = getAnchorUid();
        // Observed with the fragment as owner, so updates stop when the fragment's lifecycle ends.
        mLiveViewModel.getPlumFlowerRankData(mAnchorId).observe(this, this::onPlumFlowerRankResponse);
    }




    private void initIndicator(WeekEntranceList.WeekEntranceInfo weekEntranceInfo, RoundTextView roundTextView) {
        String colorAlpha = ColorUtils.RGB2String(weekEntranceInfo.getAlpha());
        if (!TextUtils.isEmpty(weekEntranceInfo.getColor())) {
            // Every "#" in the colour is replaced by colorAlpha, and the result goes to
            // Color.parseColor. colorAlpha must therefore start with "#" itself and add the alpha
            // digits, or parseColor throws. An empty colour leaves the background unchanged. The
            // same colour is used for all three gradient stops.
            String bgStartColor = weekEntranceInfo.getColor().replaceAll("#", colorAlpha);
            setBackgroungColor(Color.parseColor(bgStartColor), Color.parseColor(bgStartColor), Color.parseColor(bgStartColor));
        }
        roundTextView.setTextSize(11);
        ImageGetterUtils.MyImageGetter imageGetter = ImageGetterUtils.getImageGetter(getActivity(), roundTextView);
        roundTextView.setText(Html.fromHtml(weekEntranceInfo.getContentText(), imageGetter, null));
        // Each image getter is kept in myImageGetterList, which must already exist when this runs.
        myImageGetterList.add(imageGetter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px2(22));
        layoutParams.gravity = Gravity.CENTER;
        roundTextView.setLayoutParams(layoutParams);
        roundTextView.setSingleLine(true);
        roundTextView.setGravity(Gravity.START);
        roundTextView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        // The info is stored under the view's own id, and the click listener reads it back with
        // that same key.
        roundTextView.setTag(roundTextView.getId(), weekEntranceInfo);
        if (weekEntranceInfo.getIconShow() == 1) {
            Drawable arrow = getResources().getDrawable(R.drawable.icon_arrow_white);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // from its minimum size first.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            roundTextView.setCompoundDrawables(null, null, arrow, null);
            roundTextView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }
        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(v.getId());
                if (tag != null) {
                    WeekEntranceList.WeekEntranceInfo clickInfo = (WeekEntranceList.WeekEntranceInfo) tag;
                    if (clickInfo != null) {
                        PageRouter.jump(getActivity(), clickInfo.getH5Url());
                        // Only type 1 entrances send the week-star click event. Every type jumps
                        // to its H5 url.
                        if (clickInfo.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(mHost);
                        }
                    }
                }
            }
        });

        // There is one view per entrance type. A second entrance of the same type replaces the
        // earlier map entry.
        roundTextViews.put(weekEntranceInfo.getType(), roundTextView);

    }

    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;


    private void initVoiceWindowEntrance() {
        // Same request as initVoiceWindow. Here the data is only stored as a tag on mRlPKIcons. A
        // failed response is ignored.
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mRlPKIcons.setTag(mRlPKIcons.getId(), response.getData());
            }
        });
    }

    private void initVoiceWindow() {
        // A failed response leaves the current lian mai user list as it is.
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setLianMaiUserList(response.getData());
            }
        });
    }


    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;

    public Map<Integer, RoundTextView> roundTextViews;

    public FragmentActivity mHost;


    @BindView(R.id.svg_view)
    public SVGAImageView svgView;
    public SVGAParser mSVGAParser;


    private void initSVGAParser() {
        int mWith = DensityUtil.getScreenHeight();
        // mWith holds the screen height, not a width. Only screens taller than 1920 px get an
        // extra 70dp, added before the width is derived from it.
        if (mWith > 1920) {
            mWith += DensityUtil.dp2px2(70);

        }
        // Gives a 9:16 portrait box: multiplying by 9 and shifting right by 4 divides by 16. For
        // example, a height of 1920 gives 1920 * 9 = 17280, then 17280 >> 4 = 1080, so the view is
        // 1080 x 1920.
        int width = (mWith * 9) >> 4;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mWith;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // Each SVGA animation loaded into this view plays once and does not repeat.
        svgView.setLoops(1);
    }

    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;


    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;

    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;


    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;



    public  boolean isNetControlOpen;


    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }


    private void initAnchorUserMoreWebLayout() {
        // The anchor's tools start from the live camera state. Mirroring follows whichever camera
        // is active. This variant passes 0L instead of the anchor uid.
        if (isAnchor) {
            LivePushActivity livePushActivity = (LivePushActivity) getActivity();
            boolean isFlash = livePushActivity.isFlash;
            boolean isFront = livePushActivity.isFront;
            boolean mirror = isFront ? livePushActivity.isMirror : livePushActivity.isMirrorBack;
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), 0L, isFlash, isFront, mirror);
        } else {
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), getAnchorUid());
        }
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }

            @Override
            public void faceEffectClick(List<FaceEffectListInfo.FaceEffectInfo> faceEffectInfoList) {
                showFaceEffectDialog(faceEffectInfoList);
            }

            @Override
            public void lianMaiClick() {
                if (isAnchor) {
                    Object o=mTvPopVoice.getTag();
                    if (o != null && o instanceof VoiceEntrance) {
                        voiceEntranceClick((VoiceEntrance) o);
                    }else {
                        showLianMaiListDialog(0);
                        updateVoiceUnreadStatus(false);
                    }
                    mTvPopVoice.setVisibility(View.INVISIBLE);
                    MobAgent.pushClickAnchorConversationEntrance(getActivity());
                } else {
                    Object obj = mTvPopVoice.getTag();
                    if (obj == null) {
                        //可能主播还没有打开连麦
                        FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                    } else {
                        if (obj instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) obj);
                        }
                    }
                }
            }

            @Override
            public void mountClick(int mountId) {
                showCarSwitch(mountId);
            }

            @Override
            public void netControlClick() {
               // Only flips the local flag. Nothing else reacts to it here.
               isNetControlOpen=!isNetControlOpen;
            }

            @Override
            public void beautyClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void cameraClick() {
                if (isAnchor) {
                    ((LivePushActivity) getActivity()).switchCamera();
                }
            }

            @Override
            public void mirrorClick() {
                if (isAnchor) {
                    ((LivePushActivity) getActivity()).switchMirror();
                }
            }

            @Override public void flashClick(boolean currentStatusCanOpenFlash) {
                if (isAnchor) {
                    ((LivePushActivity) getActivity()).switchFlash(currentStatusCanOpenFlash);
                }
            }

            @Override
            public void fontClick() {
                // Large-subtitle mode hides the activity area and the bottom operation bar, and
                // shows the close button for this mode.
                flActivity.setVisibility(View.GONE);
                liveOperateLl.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void closeEffectClick() {
                // Only acts while an effect path is set. The path is cleared even if the host is
                // not a LivePushActivity.
                if (!TextUtils.isEmpty(effectPath)) {
                    effectPath = "";
                    if (getActivity() != null && (getActivity() instanceof LivePushActivity)) {
                        ((LivePushActivity) getActivity()).closeEffect();
                    }
                }
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListSetList) {
                showAnchorWishListDialog(wishListSetList);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void taskClick() {
                showLiveTaskDialog();
            }
        });
        // Fills the parent and sits at the bottom. It stays hidden until the "more" item is
        // tapped.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(layoutParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);//默认不展示
    }

    public boolean mCallToolsJsMethod;



}
