package os.imlive.floating.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import io.agora.rtc.IRtcEngineEventHandler;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveAdvertisementInfo;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.LiveRecommendInfo;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.PKInvite;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.data.model.event.LianMaiListRefreshEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.LiveVoiceUtils;
import os.imlive.floating.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.floating.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.floating.ui.live.adapter.LiveResourceAdapter;
import os.imlive.floating.ui.live.widget.SendGiftProgressView;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.ui.widget.banner.LiveBannerWebView;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.EmptyUtil;
import os.imlive.floating.vm.LiveViewModel;

import r.c.a.c;

public class LiveFragment extends BaseFragment {

    public LianMaiUserListAdapter adapter;
    public CommDialog commDialog;
    public boolean isAnchor;
    public boolean isAnimation;
    public boolean isShowActivity;
    public boolean isShowBanner;
    public boolean isShowRedPacket;
    public boolean isShowVoice;
    @BindView
    public SimpleDraweeView ivActivity;
    @BindView
    public AppCompatImageView ivActivity1;
    @BindView
    public LiveBanner liveBanner;
    @BindView
    public LiveBannerWebView liveBannerWebView;
    @BindView
    public AppCompatImageView liveGiftImg;
    @BindView
    public LinearLayout llyLianMaiInvite;
    @BindView
    public LinearLayout llyRecommend;
    @BindView
    public LinearLayout llySayHello;
    public Anchor mAnchor;
    public CountDownTimer mCommonTimer;
    public FragmentActivity mHost;
    public LiveEntryData mLiveEntryData;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<String> mLiveQuickPhrases;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveViewModel mLiveViewModel;
    public LiveResourceInfo mResourceData;
    @BindView
    public RelativeLayout mRlPKIcons;
    @BindView
    public AppCompatTextView mTvPopVoice;
    @BindView
    public LinearLayout plumFlowerRankLayout;
    public LiveRecommendInfo recommendInfo;
    @BindView
    public RelativeLayout rlyActivityView;
    @BindView
    public RelativeLayout rlyRes;
    @BindView
    public RelativeLayout rlyRes01;
    @BindView
    public RelativeLayout rlyRes02;
    @BindView
    public RecyclerView rvFunctionList;
    @BindView
    public SendGiftProgressView sendGiftProgress;
    public int showStatus;
    public VoiceEntrance voiceEntrance;
    public PKInvite pkInvite = null;
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;

    /**
     * Horizontal offset for an item in the function bar. Each slot is the list width split evenly,
     * and the item sits 13/21 of a slot in, plus one full slot per earlier position.
     */
    private int getItemWidth(int position) {
        // With no entries there is nothing to divide by, so a fixed 42 dp is used instead.
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        // Integer division: a 630 px bar with 5 entries gives 126 px slots. Then 126 * 13 / 21 =
        // 78, so position 2 gives 78 + 2 * 126 = 330. Before layout the width is 0, and every
        // position gives 0.
        int mConfigWith = rvFunctionList.getWidth() / mLiveResourceData.size();
        int width = mConfigWith * 13 / 21;
        if (position > 0) {
            return width + position * mConfigWith;
        } else {
            return width;
        }
    }

    private void getHotKey() {
        mLiveViewModel.getQuickPhrase().observe(this, response -> {
            if (response.succeed()) {
                // The phrase list is reused. On a failed response it keeps its old contents; on a
                // parse error it may be left partly filled.
                if (mLiveQuickPhrases == null) {
                    mLiveQuickPhrases = new ArrayList<>();
                } else {
                    mLiveQuickPhrases.clear();
                }
                Object data = response.getData();
                if (data != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(data.toString());
                        JSONArray list = jsonObject.optJSONArray("list");
                        if(list != null) {
                            JSONObject jsonObject2;
                            for(int i=0;i<list.length();i++) {
                                jsonObject2 = (JSONObject) list.get(i);
                                // An entry without "content" adds an empty string.
                                mLiveQuickPhrases.add(jsonObject2.optString("content"));
                            }
                            if (mLiveHotKeyAdapter != null) {
                                mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
                                // Layout is adjusted only when at least one phrase arrived.
                                if (!mLiveQuickPhrases.isEmpty()) {
                                    adjustHotKeyParams(true);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement()
                .observe(this, response -> {
                    if (response.succeed()) {
                        List<LiveAdvertisementInfo> liveAdvertisementInfo = response.getData();
                        // Every ad surface is hidden and every flag cleared first, so types
                        // missing from this response stay hidden. Types other than 1 to 4 are
                        // ignored.
                        isShowActivity = false;
                        rlyRes.setVisibility(View.GONE);
                        rlyRes01.setVisibility(View.GONE);
                        rlyRes02.setVisibility(View.GONE);
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        plumFlowerRankLayout.setVisibility(View.GONE);

                        isShowBanner = false;
                        isShowRedPacket = false;

                        if (liveAdvertisementInfo != null && liveAdvertisementInfo.size() > 0) {
                            for (LiveAdvertisementInfo liveAdvertisement : liveAdvertisementInfo) {
                                if (liveAdvertisement.getType() == 4) {//梅花排行
                                    plumFlowerRankLayout.setVisibility(View.VISIBLE);
                                } else if (liveAdvertisement.getType() == 2) {//红包
                                    isShowRedPacket = true;
                                    getAllLiveRedPacket();
                                } else if (liveAdvertisement.getType() == 3) {//banner广告
                                    isShowBanner = true;
                                    // The banner stays hidden while the send-gift progress is on
                                    // screen. Otherwise each banner view appears only if its own
                                    // empty flag is false.
                                    if(sendGiftProgress.getVisibility()==View.VISIBLE) {
                                        liveBanner.setVisibility(View.GONE);
                                        liveBannerWebView.setVisibility(View.GONE);
                                    } else {
                                        if (!mBannerEmpty) liveBanner.setVisibility(View.VISIBLE);
                                        if (!mBannerWebViewEmpty)
                                            liveBannerWebView.setVisibility(View.VISIBLE);
                                    }
                                } else if (liveAdvertisement.getType() == 1) {//宣传图
                                    isShowActivity = true;
                                    rlyActivityView.setVisibility(View.VISIBLE);
                                    ivActivity.setVisibility(View.GONE);
                                    ivActivity1.setVisibility(View.GONE);

                                    // The tag carries the click-through URL for the promo area.
                                    rlyActivityView.setTag(liveAdvertisement.getUrl());
                                    // Image type 2 leaves both promo images hidden and shows only
                                    // the container.
                                    if (liveAdvertisement.getImgType() == 2) {

                                    } else if (liveAdvertisement.getImgType() == 1) {
                                        ivActivity1.setVisibility(View.VISIBLE);
                                        s.a.b.d.c.c(getActivity(), liveAdvertisement.getImgUrl(), ivActivity1);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void getLiveCommendList() {
        mLiveViewModel.getLiveCommendList(getAnchorUid(), 0, 100)
                .observe(this, response -> {
                    if (response.succeed()) {
                        LiveHotData liveHot = response.getData();
                        if (liveHot != null && liveHot.getAnchors() != null) {
                            // Checked before the current anchor is inserted, so rendering starts
                            // only when the server returned at least one other anchor.
                            if (liveHot.getAnchors().size() > 0) {
                                startRenderingLiveData();
                            }
                            // The current anchor is put at index 0 of the returned list, so the
                            // slide view opens on it.
                            if (mAnchor != null) {
                                liveHot.getAnchors().add(0, mAnchor);
                            }
                            setSlideViewData(liveHot.getAnchors());
                        }
                    }
                });
    }

    private void getLiveCommendStatus() {
        mLiveViewModel.getLiveCommendStatus(getAnchorUid())
                .observe(this, response -> {
                    if (response.succeed()) {
                        recommendInfo = response.getData();
                        if (recommendInfo != null) {
                            // When a list exists, the anchor's own view leaves the entry's
                            // visibility unchanged.
                            if (recommendInfo.getRecommendState() == 0
                                    && recommendInfo.getGuildState() == 0) {
                                // 无榜单隐藏入口
                                llyRecommend.setVisibility(View.GONE);
                            } else if (!isAnchor) {// 主播自己不显示推荐标签
                                llyRecommend.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llyRecommend.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The anchor's live takes precedence over the entry data. The result is -1 when neither is
     * available.
     */
    private long getLiveId() {
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }
        return live != null ? live.getLiveId() : -1;
    }

    private void getLiveResourceList() {
        int type;
        if (isAnchor) {
            type = 1;
        } else {
            type = 0;
        }
        mLiveViewModel.getLiveResourceListV2(type).observe(this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> liveResourceInfoList = response.getData();
                if (liveResourceInfoList != null) {
                    // The same list instance is cleared and refilled, so the adapter keeps its
                    // reference across reloads.
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }
                    for (LiveResourceInfo liveResourceInfo : liveResourceInfoList) {
                        if ("more".equals(liveResourceInfo.getUrl())) {
                            mResourceData = liveResourceInfo;
                        }
                        // "pk" and "news" entries are never added to the bar; they only reveal the
                        // PK icon area. "more" is remembered and still kept in the bar.
                        if ("pk".equals(liveResourceInfo.getUrl()) || "news".equals(liveResourceInfo.getUrl())) {
                            mRlPKIcons.setVisibility(View.VISIBLE);
                        } else {
                            mLiveResourceData.add(liveResourceInfo);
                        }
                    }
                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }

            // Runs on failed responses too, judged from whatever list was loaded earlier. The gift
            // icon shows only when the bar is empty.
            if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
                liveGiftImg.setVisibility(View.GONE);
            } else {
                liveGiftImg.setVisibility(View.VISIBLE);
            }
        });
    }

    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        // An empty token is sent when no user is signed in.
        return user != null ? user.getToken() : "";
    }

    private long getPKInviteAnchorId() {
        if (pkInvite != null && pkInvite.getMatch() != null
                && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        }
        // 0 stands for "no invite partner" when any link in the chain is null.
        return 0;
    }

    /**
     * Appends uid and token, plus tid only when the anchor uid is positive. Uses "&" when the URL
     * already has a query, so "page?x=1" becomes "page?x=1&uid=…&token=…&tid=…".
     */
    private String getParam(String url) {
        if (getAnchorUid() > 0) {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + getAnchorUid();
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + getAnchorUid();
            }
        } else {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken();
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken();
            }
        }
        return url;
    }

    /**
     * Only "vip1" to "vip5" map to a rank name. Null, empty or any other value gives "".
     */
    private String getTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            int vip = -1;
            switch (title) {
                case "vip1":
                    vip = 0;
                    break;
                case "vip2":
                    vip = 1;
                    break;
                case "vip3":
                    vip = 2;
                    break;
                case "vip4":
                    vip = 3;
                    break;
                case "vip5":
                    vip = 4;
                    break;
            }
            if (vip == 0) {
                return "骑士";
            } else if (vip == 1) {
                return "子爵";
            } else if (vip == 2) {
                return "伯爵";
            } else if (vip == 3) {
                return "公爵";
            } else if (vip == 4) {
                return "国王";
            }
        }
        return "";
    }

    /**
     * Same slot arithmetic as getItemWidth, but the empty-list fallback is 35 dp.
     */
    private int getWidth(int position) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(35);
        }
        int mConfigWith = rvFunctionList.getWidth() / mLiveResourceData.size();
        int width = mConfigWith * 13 / 21;
        if (position > 0) {
            return width + position * mConfigWith;
        } else {
            return width;
        }
    }

    private void getWishEntrance() {
        mLiveViewModel.getWishEntrance(getAnchorUid()).observe(this, response -> {
            if (response.succeed()) {
                setWishList(response.getData());
            }
        });
    }

    /**
     * Position of the "gift" entry counted from the end of the resource list, or -1 when there is
     * none. mLiveResourceData must be non-null before this is called.
     */
    private int giftPopPosition() {
        for (LiveResourceInfo r : mLiveResourceData) {
            if ("gift".equals(r.getUrl())) {
                // With 5 entries and "gift" at index 1, this gives 5 - 1 - 1 = 3.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(r);
            }
        }
        return -1;
    }

    private void handleErrorCode(BaseResponse response) {
        // Branches on the enum constant's ordinal, not on its name, so reordering or inserting
        // constants in the code enum changes which branch a code takes. Every branch except 24
        // shows the server message as a toast.
        switch (response.getCode().ordinal()) {
            case 5:
            case 7:
            case 25:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case 24:
                // Voice call needs real-name verification: offer to open it
                if (commDialog == null) {
                    // Built once on first need and reused for later errors, so repeated failures
                    // do not stack new dialogs.
                    commDialog = new CommDialog(mHost);
                }
                commDialog.showDialogComm(v -> {
                    mHost.startActivity(new Intent(mHost, RealNameActivity.class));
                    commDialog.dismiss();
                }, getString(R.string.title_not_real_name_can_not_to_voice_call)
                        , null, getString(R.string.give_up_lian_mai),
                        getString(R.string.to_auth), getString(R.string.not_realname));
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * A null entrance or an empty title hides the voice pop and clears its tag. INVISIBLE keeps
     * the layout space.
     */
    private void handleVoiceEntrance(VoiceEntrance voiceEntrance, boolean isFirstLoad) {
        if (voiceEntrance == null || TextUtils.isEmpty(voiceEntrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        mTvPopVoice.setTag(voiceEntrance);
        switch (voiceEntrance.getType()) {
            case 4:
            case 2:
                c.b().f(new LianMaiListRefreshEvent(false, true, true));
                // Types 2 and 4 fetch a voice token only after the first load.
                if (!isFirstLoad) {
                    voiceGetToken();
                }
                break;
            case 3://收到语音申请，红点标记，弹出信息标记
                updateVoiceUnreadStatus(true);
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user),
                        voiceEntrance.getNum() + ""));
                showVoicePop(showVoicePop(), voicePopPosition(), mTvPopVoice);
                c.b().f(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    // For the anchor, the entrance is stored even when the applicant count did not
                    // grow.
                    if (this.voiceEntrance == null || this.voiceEntrance.getNum() < voiceEntrance.getNum()) {
                        if (!isAnimation) {

                        }
                    }
                    this.voiceEntrance = voiceEntrance;
                }
                break;
            case 1:
                // Type 1 drops the stored entrance, so the next type 3 compares against null.
                if (this.voiceEntrance != null) {
                    this.voiceEntrance = null;
                }
                c.b().f(new LianMaiListRefreshEvent(false, true, true));
                break;
        }
    }

    /**
     * Updates each speaking indicator from one volume report. A volume above 10 counts as speaking
     * (1); anything else counts as silent (0).
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        if (LiveVoiceUtils.isLocalVoice(speakers)) {
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakers)) {
            for (int i = 0, size = speakers.size(); i < size; i++) {
                IRtcEngineEventHandler.AudioVolumeInfo info = speakers.get(i);
                // A uid of 0 is recorded under the signed-in user's own uid.
                if (info.uid == 0) {
                    adapter.statusChange(UserManager.getInstance().getMyUid(), info.volume > 10 ? 1 : 0);
                } else {
                    adapter.statusChange(info.uid, info.volume > 10 ? 1 : 0);
                }
            }
        }
        // A full refresh runs only when the report is not the local one, or when it is empty.
        if (!LiveVoiceUtils.isLocalVoice(speakers) || EmptyUtil.isEmpty(speakers)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Slides the invite bar from 118 dp below to its resting place over 300 ms, then makes it
     * INVISIBLE.
     */
    private void hideAction(View view) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", DensityUtil.dp2px2(118), 0);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bound view may already be cleared when the animation ends.
                if(llyLianMaiInvite!=null)
                    llyLianMaiInvite.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Resets showStatus to 0 and slides the view horizontally through three keyframes over 800 ms.
     */
    private void hideChangeBitrateView(View view, boolean isHide) {
        //view要移动的距离
        ObjectAnimator oa ;
        showStatus = 0;
        if(isHide) {
            oa = ObjectAnimator.ofFloat(view, "translationX", 0, -DensityUtil.dp2px(100), -view.getWidth());
        } else {
            oa = ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), DensityUtil.dp2px(100), 0);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hide path chains straight into showChangeBitrateView(view, false) once the
                // slide-out ends. Android also calls onAnimationEnd after a cancel, so the chained
                // call runs in that case too.
                if(isHide) {
                    view.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(view, false);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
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


    /**
     * Cancels the timer first so it cannot fire during the 300 ms slide, which runs from the
     * view's width through 100 dp to 0.
     */
    private void hideCloseSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        final ObjectAnimator animOut = ObjectAnimator.ofFloat(llySayHello, "translationX",
                llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animOut);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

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

    /**
     * Same slide as hideCloseSayHelloView, but over 800 ms.
     */
    private void hideSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        final ObjectAnimator animOut = ObjectAnimator.ofFloat(llySayHello, "translationX"
                , llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animOut);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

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

}
