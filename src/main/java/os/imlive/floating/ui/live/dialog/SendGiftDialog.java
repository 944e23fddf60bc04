/*
 * A bottom-anchored gift picker that loads gift tabs and a knapsack list through GiftViewModel,
 * lets the user choose a gift and a quantity, and sends it either as a paid gift or from the
 * knapsack. fetchGifts builds one BaseGiftScrollView page for each tab the server returns and
 * records in typePosition which pager index holds each tab type; -2 is reserved for the knapsack
 * panel. judgeShow uses that map to open the right page and preselect a gift by gid, then shows
 * the window. The selectKnapsack flag decides which view supplies the current gift, which request
 * sendGift issues and which gift selectSetTips reads. After a paid burst gift is sent in a live
 * room, MyHandler runs a countdown of 30 ms ticks that drives the host's progress listener and the
 * combo button sendFl; autoSendGift feeds the same handler repeated send messages from a
 * background thread.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.flyco.tablayout.listener.OnTabSelectListener;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.data.model.GiftList;
import os.imlive.floating.data.model.GiftNewUserList;
import os.imlive.floating.data.model.GiftSend;
import os.imlive.floating.data.model.GiftTabInfo;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.live.adapter.GiftTabAdapter;
import os.imlive.floating.ui.live.widget.BaseGiftScrollView;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.GiftViewModel;

public class SendGiftDialog extends Dialog {
    /**
     * Owning activity: it scopes the view model and every LiveData observer, and supplies the
     * fragment manager for the dialogs opened from here.
     */
    private FragmentActivity mHost;
    @BindView(R.id.gift_tv_diamond)
    AppCompatTextView giftTvDiamond;
    @BindView(R.id.gift_sl_tab)
    SlidingTabLayout giftSlTab;
    @BindView(R.id.tv_knapsack)
    TextView tvKnapsack;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Set while the send button's press animation runs, so that rotaryAnimRun ignores new presses
     * until onAnimationEnd clears it.
     */
    boolean isAnimation = false;
    @BindView(R.id.send_img)
    AppCompatImageView sendImg;
    @BindView(R.id.send_tv)
    AppCompatTextView sendTv;
    @BindView(R.id.send_fl)
    FrameLayout sendFl;
    @BindView(R.id.count_tv)
    AppCompatTextView countTv;
    @BindView(R.id.name_tv)
    MyTextView nameTv;
    @BindView(R.id.rly_knapsack)
    RelativeLayout rlyKnapsack;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.send_gift_guide_img)
    AppCompatImageView sendGiftGuideImg;
    @BindView(R.id.vip_state_img)
    AppCompatImageView vipStateImg;
    @BindView(R.id.tv_gift_name)
    AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_tips)
    AppCompatTextView tvGiftTips;
    @BindView(R.id.lly_tips)
    LinearLayout llyTips;
    /**
     * Only knapsackView is assigned in the code shown. initView creates it with index -2, the same
     * value typePosition maps type 3 to, and places it in llyKnapsack outside the ViewPager.
     */
    BaseGiftScrollView vipView, luckView, knapsackView;
    @BindView(R.id.lly_knapsack)
    LinearLayout llyKnapsack;

    /**
     * Pager pages, one per server tab, index-aligned with mTabTitles and tabInfo. fetchGifts
     * clears and refills this same list and then calls notifyDataSetChanged on the adapter built
     * from it.
     */
    private List<BaseGiftScrollView> list = new ArrayList<>();
    private List<String> mTabTitles;
    /**
     * Pager index mapped to the gift last selected on that page. It is filled with each tab's
     * first gift on load, updated by onSelectGift, and read by selectSetTips and judgeShow.
     */
    Map<Integer, Gift> selectGiftMap;

    /**
     * Tab type mapped to pager index. Type 3 is preset to -2, meaning the knapsack, and fetchGifts
     * adds one entry for each server tab type.
     */
    private Map<Integer, Integer> typePosition;

    /**
     * Index into giftNumList, copied from the active scroll view just before each send. In
     * knapsack mode the value 8 (one past the end) means send the gift's whole count.
     */
    public int giftNumIndex;
    private GiftViewModel mGiftViewModel;
    private int[] giftNumList = new int[]{1, 9, 19, 99, 199, 520, 1314, 3344};
    /**
     * tid, lid and dynamicId are passed through to every send request, and gid is the gift to
     * preselect on the next load. time holds the last knapsack send time, and mLoopId is the
     * grouping id sent with each request.
     */
    private long tid, dynamicId, lid, gid, myUid, time, mLoopId = DateUtil.getTimeDate();
    /**
     * Tab type requested by judgeShow. mType is the constructor argument that decides whether
     * onPageSelected restyles tabs at all.
     */
    private int type;
    private GiftTabAdapter mAdapter;

    private SendProgressListener sendProgressListener;
    private SendGiftSuccessToListener sendGiftSuccessToListener;
    private LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;

    public Account account;
    public Gift knapsackGift, currentGift;
    /**
     * hasSet and hasSet1 record that tab data and knapsack data have been applied. Later responses
     * are ignored until they are reset, except that a change in tab count always rebuilds the
     * tabs.
     */
    private boolean hasSet1, hasSet, mIsBlack, selectKnapsack, isShowKnapsack, isNewUser;
    private boolean isLucky, fromLive;
    private List<GiftTabInfo> tabInfo = new ArrayList<>();
    /**
     * Created lazily on the first VIP-required failure and reused after that.
     */
    private OpenVipDialog openVipDialog;
    /**
     * Inflated content that ButterKnife binds; judgeShow installs it as the window content on
     * every show.
     */
    private View view;
    private Typeface typeface;
    private int mType;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public SendGiftDialog(@NonNull FragmentActivity context, boolean fromLive, long uid
            , long lid, long dynamicId, int type, boolean isShowKnapsack, boolean isNewUser, boolean mIsBlack) {
        // Order matters in this constructor: the view must be inflated and bound before initView
        // touches the bound fields, and initView must create knapsackView before fetchGifts
        // triggers getBagData, which reads it.
        super(context, R.style.TranDialogStyle);

        this.mHost = context;
        this.myUid = uid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.dynamicId = dynamicId;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = type;
        this.mIsBlack = mIsBlack;

        // Applied to the diamond counter in initView.
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");

        mTabTitles = new ArrayList<>();
        selectGiftMap = new ArrayMap<>();
        typePosition = new ArrayMap<>();
        // Preset so that judgeShow can route type 3 to the knapsack even before any tab data has
        // arrived.
        typePosition.put(3, -2);
        if (fromLive) {
            view = LayoutInflater.from(mHost).inflate(R.layout.dialog_send_gift_live, null);
        } else {
            view = LayoutInflater.from(mHost).inflate(R.layout.dialog_send_gift_live, null);
        }
        ButterKnife.bind(this, view);

        mGiftViewModel = new ViewModelProvider(this.mHost).get(GiftViewModel.class);
        // Keeps the diamond counter in step with the view model's account, which sendGift updates
        // through setAccount after each successful send. It is tied to the activity's lifecycle,
        // not the dialog's.
        mGiftViewModel.getAccountLiveData().observe(this.mHost, new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                showDiamond(account.getJewel());
            }
        });
        handler = new MyHandler(this);

        initView();
        fetchGifts();

        getVipDiscountUrl();

        // If the combo countdown is still visible when the dialog closes, the host is told
        // show(true) so the running combo state can carry on outside the dialog.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (sendFl.getVisibility() == View.VISIBLE) {
                    if (sendProgressListener != null) {
                        sendProgressListener.show(true);
                    }
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        giftTvDiamond.setTypeface(typeface);
        // Sentinel index -2 ties this view to the knapsack entry in typePosition.
        knapsackView = new BaseGiftScrollView(mHost, -2, fromLive, sendConDisListener);
        list = new ArrayList<>();
        llyKnapsack.addView(knapsackView);
        if (isShowKnapsack) {
            rlyKnapsack.setVisibility(View.VISIBLE);
        } else {
            rlyKnapsack.setVisibility(View.GONE);
        }
        mAdapter = new GiftTabAdapter(list, mTabTitles);
        viewPager.setAdapter(mAdapter);
        // mTabTitles is still empty at this point; fetchGifts sets the limit again to the tab
        // count once tabs arrive, so that all pages stay alive.
        viewPager.setOffscreenPageLimit(mTabTitles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPageSelected(int position) {
                // Any page change ends a visible combo countdown display.
                sendFl.setVisibility(View.GONE);
                if (mType == 1) {
                    sendTv.setEnabled(true);

                    //直播间礼物tab埋点
                    if (position == 0) {
                        sendTv.setText(mHost.getString(R.string.send));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_luck));
                    } else if (position == 1) {
                        sendTv.setText(mHost.getString(R.string.send));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_vip));
                    }
                    // Swiping to a pager page while the knapsack is shown leaves knapsack mode. It
                    // restores the white bold text and pink indicator that clickKnapsack dimmed,
                    // and puts back the paid send label.
                    if (selectKnapsack) {
                        giftSlTab.setCurrentTab(position, true);
                        giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
                        giftSlTab.setTextBold(1);
                        giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.text_pink));
                        giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                        sendTv.setEnabled(true);
                        sendTv.setText(mHost.getString(R.string.send));
                        selectKnapsack = false;
                        setKnapsack(false);
                    }
                    giftSlTab.setCurrentTab(position, false);
                }
                // Tips always follow the newly shown page's selected gift.
                selectSetTips();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        giftSlTab.setViewPager(viewPager);
        giftSlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTabReselect(int position) {
                // onTabSelect is empty because onPageSelected already reacts to a new tab.
                // Reselecting the current tab is the only way back from the knapsack without a
                // page change.
                if (selectKnapsack) {
                    giftSlTab.setCurrentTab(position, true);
                    giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
                    giftSlTab.setTextBold(1);
                    giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.text_pink));
                    giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                    sendTv.setEnabled(true);
                    sendTv.setText(mHost.getString(R.string.send));
                    selectKnapsack = false;
                    setKnapsack(false);
                }
                selectSetTips();
            }
        });

        // New users start on the knapsack panel.
        if (isNewUser) {
            clickKnapsack();
        }

        // New users always see the bag guide, and the flag is cleared. Other users see the
        // live-room guide only while SEND_GIFT_GUIDE is still true, so it appears once.
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.icon_send_bag_gift);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost,
                    AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else if (fromLive) {
            boolean mGuideFlag = AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE,
                    true);
            if (mGuideFlag) {
                sendGiftGuideImg.setVisibility(View.VISIBLE);
                sendGiftGuideImg.setImageResource(R.mipmap.guide_third_bg);
                AppConfigSharedPreferences.setAppInfoBoolean(mHost,
                        AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
            }
        }

    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    private void fetchGifts() {
        mGiftViewModel.fetchGifts(myUid).observe(mHost, response -> {
            if (response.succeed()) {
                GiftList data = response.getData();
                // Rebuild only on the first response, or when the number of tabs no longer matches
                // the existing pages.
                if (!hasSet || data.getGift().size() != list.size()) {
                    hasSet = true;
                    tabInfo.clear();
                    tabInfo.addAll(data.getGift());
                    // Same tab count: the existing pages are kept, and only each gift's page and
                    // slot and the default selections are recomputed.
                    if (list.size() > 0 && list.size() == tabInfo.size()) {
                        for (GiftTabInfo next : tabInfo) {
                            if (next.getGiftInfo() != null) {
                                for (Gift gift : next.getGiftInfo()) {
                                    // Eight gifts fit on one page. Index 7 gives 7+1=8, which is
                                    // not more than 8, so it stays on page 0 at slot 7; index 19
                                    // gives page 19/8=2 and slot 19%8=3.
                                    int giftPosition = next.getGiftInfo().indexOf(gift);
                                    int page = 0;
                                    int position = giftPosition;
                                    if (giftPosition + 1 > 8) {
                                        page = giftPosition / 8;
                                        position = giftPosition % 8;
                                    }
                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }

                                if (next.getGiftInfo().size() > 0) {
                                    // By default each tab selects its first gift, keyed by tab
                                    // index.
                                    selectGiftMap.put(tabInfo.indexOf(next), next.getGiftInfo().get(0));
                                }
                            }
                            // If two tabs share a type, the later tab's index wins.
                            typePosition.put(next.getType(), tabInfo.indexOf(next));
                        }
                    } else {
                        list.clear();
                        mTabTitles.clear();
                        for (GiftTabInfo next : tabInfo) {
                            if (next.getGiftInfo() != null) {
                                for (Gift gift : next.getGiftInfo()) {
                                    int giftPosition = next.getGiftInfo().indexOf(gift);
                                    int page = 0;
                                    int position = giftPosition;
                                    if (giftPosition + 1 > 8) {
                                        page = giftPosition / 8;
                                        position = giftPosition % 8;
                                    }
                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }

                                if (next.getGiftInfo().size() > 0) {
                                    selectGiftMap.put(tabInfo.indexOf(next), next.getGiftInfo().get(0));
                                }
                            }
                            // Each new page's index equals its tab index, so pages, titles and
                            // typePosition values line up.
                            BaseGiftScrollView BaseGiftScrollView = new BaseGiftScrollView(mHost, tabInfo.indexOf(next),
                                    fromLive, sendConDisListener);
                            list.add(BaseGiftScrollView);
                            mTabTitles.add(next.getTable());

                            typePosition.put(next.getType(), tabInfo.indexOf(next));
                        }

                        // After the rebuild, the adapter is refreshed, every page is kept
                        // offscreen-alive, and the tab strip is reattached so that it picks up the
                        // new titles.
                        mAdapter.notifyDataSetChanged();
                        viewPager.setOffscreenPageLimit(mTabTitles.size());
                        giftSlTab.setViewPager(viewPager);
                    }

                    // For every page, the gift to show is the page's current gift. On the tab
                    // whose type matches the requested type it is instead the gift with gid, and
                    // the pager jumps to that tab unless the knapsack is showing.
                    for (BaseGiftScrollView BaseGiftScrollView : list) {
                        int index = list.indexOf(BaseGiftScrollView);
                        Gift setGift = BaseGiftScrollView.currentGift;
                        if (tabInfo.size() > index && tabInfo.get(index).getType() == type) {
                            // getGift returns null when gid matches nothing or is 0. The page then
                            // opens at page 0, slot 0, and selectGiftMap keeps its default.
                            setGift = getGift(gid, tabInfo.get(index).getGiftInfo());
                            if (viewPager != null && viewPager.getCurrentItem() != index && list.size() > index && !selectKnapsack) {
                                viewPager.setCurrentItem(index);
                            }
                        }
                        int page = 0;
                        int position = 0;
                        if (setGift != null) {
                            page = setGift.getPage();
                            position = setGift.getPosition();
                            selectGiftMap.put(index, setGift);
                        }
                        // A missing tab entry or a null gift list is passed as an empty list.
                        BaseGiftScrollView.setGifts(tabInfo.size() <= index ? new ArrayList<>() : tabInfo.get(index).getGiftInfo() == null ? new ArrayList<>() : tabInfo.get(index).getGiftInfo(), 0, position, page);
                    }
                }

                // vip 0 and 1 get their own buttons; any other value uses the third.
                vipStateImg.setImageResource(data.getVip() == 0 ? R.drawable.btn_buy_vip_1 : data.getVip() == 1 ? R.drawable.btn_buy_vip_2 : R.drawable.btn_buy_vip_3);
                account = data.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectSetTips();
            }
        });

        // The knapsack load starts at once and does not wait for the tab response.
        getBagData();
    }

    /**
     * Returns null when no tabs have loaded yet or the current item is out of range; callers treat
     * null as nothing to send.
     */
    private BaseGiftScrollView getBaseGiftScrollViewFromList() {
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex >= 0 && currentIndex < list.size()) {
            return list.get(viewPager.getCurrentItem());
        }
        return null;
    }

    private void getBagData() {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList data = response.getData();
                // Applied once until judgeShow or a successful knapsack send resets hasSet1.
                if (!hasSet1) {
                    hasSet1 = true;
                    List<Gift> list = data.getList();

                    // By default the knapsack keeps its current selection.
                    Gift setGift = knapsackView.currentGift;

                    // A missing type maps to 0. -2 means the caller asked for the knapsack, so the
                    // gift with gid is preselected there.
                    int i = typePosition.get(type) == null ? 0 : typePosition.get(type);
                    if (i == -2) {
                        if (gid > 0) {
                            setGift = getGift(gid, list);
                        }

                    }

                    int page = 0;
                    // getGiftPosition gives 0 for a null gift and -1 when the gift is no longer in
                    // the bag. Index 10 becomes page 1, slot 2; -1 stays -1 because -1+1 is not
                    // more than 8.
                    int nowPosition = getGiftPosition(setGift, list);
                    if (nowPosition + 1 > 8) {
                        page = nowPosition / 8;
                        nowPosition = nowPosition % 8;
                    }
                    knapsackView.page = page;
                    if (list.size() > 0) {
                        // Falls back to the first bag gift when nothing was selected or the
                        // selected gift has run out.
                        if (setGift == null) {
                            knapsackView.giftNumIndex = 0;
                            knapsackGift = list.get(0);
                        } else {
                            if (nowPosition == -1) {
                                knapsackView.giftNumIndex = 0;
                                nowPosition = 0;
                                knapsackGift = list.get(0);
                            } else {
                                knapsackGift = setGift;
                                if (i == -2) {
                                    if (gid > 0) {
                                        if (getGift(gid, list) != null) {
                                            knapsackView.giftNumIndex = 0;
                                        }
                                    }
                                }
                            }
                        }

                        if (nowPosition == -1) {
                            if (selectKnapsack) {
                                sendTv.setEnabled(false);
                            } else {
                                sendTv.setEnabled(true);
                            }
                        } else {
                            sendTv.setEnabled(true);
                            nowPosition = nowPosition % 8;
                        }
                    } else {
                        // Empty bag: mPosition -1 is what clickKnapsack and judgeShow read to
                        // disable sending. The button is disabled only while knapsack mode is on.
                        knapsackView.mPosition = -1;
                        if (selectKnapsack) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                    }

                    knapsackView.setGifts(list, knapsackView.giftNumIndex, nowPosition, knapsackView.page);
                }
                account = data.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectSetTips();
            }
        });
    }

    /**
     * Matches by gid and returns the last matching index, since the loop does not stop early.
     * Example: gids [5,7,5] with target 5 give 2; target 9 gives -1; a null gift gives 0.
     */
    private int getGiftPosition(Gift gift, List<Gift> list) {
        int position = 0;
        if (gift != null) {
            position = -1;
            for (Gift gift1 : list) {
                if (gift.getGid() == gift1.getGid()) {
                    position = list.indexOf(gift1);
                }
            }
        }
        return position;
    }

    /**
     * First gift whose gid matches, or null for a null list or no match.
     */
    private Gift getGift(long gid, List<Gift> list) {
        if (list == null) {
            return null;
        }
        for (Gift gift : list) {
            if (gid == gift.getGid()) {
                return gift;
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setKnapsack(boolean on) {
        if (on) {
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvKnapsack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvBottom.setVisibility(View.VISIBLE);
            llyKnapsack.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            llyKnapsack.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.GONE);
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.white_50));
            tvKnapsack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @OnClick({R.id.gift_exchange_img, R.id.gift_recharge_img, R.id.rly_knapsack, R.id.vip_state_img
            , R.id.send_gift_guide_img, R.id.send_ll, R.id.send_tv})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        // Exchange, VIP and recharge all close this dialog after opening their target.
        switch (view.getId()) {
            case R.id.gift_exchange_img:
                ExchangeListDialog exchangeListDialog = new ExchangeListDialog();
                exchangeListDialog.show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
                break;
            case R.id.gift_recharge_img:
                showRechargeDialog();
                break;
            case R.id.rly_knapsack:
                clickKnapsack();

                break;
            case R.id.vip_state_img:
                mHost.startActivity(new Intent(mHost, VipActivity.class));
                dismiss();
                break;
            case R.id.send_gift_guide_img:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            // Repeats the last sent gift as a combo.
            case R.id.send_ll:
                sendMore(true);
                break;
            case R.id.send_tv:
                // Knapsack presses within 3000 ms share one loop id. With time starting at 0,
                // presses at 0 s, 2 s and 6 s give a new id, the same id, then a new id. Paid
                // presses here always get a new id.
                if (selectKnapsack) {
                    if ((System.currentTimeMillis() - time) > 3000) {
                        mLoopId = DateUtil.getTimeDate();
                    }
                    time = System.currentTimeMillis();
                } else {
                    mLoopId = DateUtil.getTimeDate();
                }

                // In knapsack mode the gift comes from knapsackView; otherwise from the current
                // pager page, and nothing is sent if no page exists.
                Gift gift = null;
                if (selectKnapsack) {
                    gift = knapsackView.currentGift;
                    giftNumIndex = knapsackView.giftNumIndex;
                } else {
                    BaseGiftScrollView baseGiftScrollViewFromList = getBaseGiftScrollViewFromList();
                    if (baseGiftScrollViewFromList != null) {
                        gift = baseGiftScrollViewFromList.currentGift;
                        giftNumIndex = baseGiftScrollViewFromList.giftNumIndex;
                    }
                }
                if (gift != null) {
                    currentGift = gift;
                    sendGift(gift);
                    // The combo countdown starts only for paid burst gifts in a live room: 100
                    // ticks 30 ms apart, about 3 s, beginning at "3s".
                    if (fromLive && gift.getBursts() > 0 && !selectKnapsack) {
                        // Cancels any pending tick, so only one countdown chain runs at a time.
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.VISIBLE);
                        countTv.setText("3s");
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = 100;
                        handler.sendMessage(message);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Resends currentGift, which the last send_tv press stored, using the current page's quantity,
     * and restarts the countdown from 100 ticks.
     */
    public void sendMore(boolean sendAnim) {
        BaseGiftScrollView baseGiftScrollViewFromList = getBaseGiftScrollViewFromList();
        if (baseGiftScrollViewFromList == null) {
            return;
        }
        giftNumIndex = baseGiftScrollViewFromList.giftNumIndex;
        sendGift(currentGift);
        handler.removeMessages(1);
        Message message = new Message();
        message.what = 1;
        message.arg1 = 100;
        handler.sendMessage(message);

        if (sendAnim) {
            rotaryAnimRun();
        }
    }

    /**
     * Press feedback: over 100 ms, scales from 0.9 to 1 around the bottom-right corner while
     * fading from 0.9 to full opacity.
     */
    private void rotaryAnimRun() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(getScaleAnimationFromTo());
        animationSet.addAnimation(getAlphaAnimation());

        animationSet.setDuration(100);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Keeps the final full-size, opaque state after the animation ends.
        animationSet.setFillAfter(true);

        sendImg.startAnimation(animationSet);
    }

    private Animation getAlphaAnimation() {
        AlphaAnimation scaleAnimation = new AlphaAnimation(0.9F, 1F);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    private Animation getScaleAnimationFromTo() {
        ScaleAnimation scaleAnimation = null;
        scaleAnimation = new ScaleAnimation(0.9F, 1F,
                0.9F, 1F,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        scaleAnimation.setDuration(100);
        return scaleAnimation;
    }

    /**
     * Knapsack mode reads knapsackGift; otherwise it reads the selection stored for the current
     * pager index.
     */
    private void selectSetTips() {
        if (selectKnapsack) {
            setTips(knapsackGift);
        } else {
            int currentItem = viewPager.getCurrentItem();
            setTips(selectGiftMap.get(currentItem));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the tips row's space. The luck description takes priority
     * over the bag one.
     */
    private void setTips(Gift gift) {
        if (gift == null) {
            llyTips.setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(gift.getBagLuckGiftDescribe())
                    || !TextUtils.isEmpty(gift.getLuckGiftDescribe())) {
                tvGiftName.setText(gift.getName());
                tvGiftTips.setText(!TextUtils.isEmpty(gift.getLuckGiftDescribe())
                        ? gift.getLuckGiftDescribe() : gift.getBagLuckGiftDescribe());
                llyTips.setVisibility(View.VISIBLE);
            } else {
                llyTips.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Callbacks passed to every scroll view. As a field initializer, it is already set when the
     * constructor's initView hands it out.
     */
    public BaseGiftScrollView.SendConDisListener sendConDisListener = new BaseGiftScrollView.SendConDisListener() {
        @Override
        public void animationEnd() {
            sendFl.setVisibility(View.GONE);
        }

        @Override
        public void onClickItem() {
            sendTv.setEnabled(true);
        }

        // Stores the selection where selectSetTips will look for it: knapsackGift in knapsack
        // mode, otherwise the current page's slot in selectGiftMap.
        @Override
        public void onSelectGift(Gift gift) {
            if (selectKnapsack) {
                knapsackGift = gift;
            } else {
                int currentItem = viewPager.getCurrentItem();
                selectGiftMap.put(currentItem, gift);
            }

            selectSetTips();
        }
    };

    /**
     * Resolves the quantity. Example: a knapsack gift with count 37 at index 8 sends 37. An index
     * out of 0..7 is reset to 0, which sends 1, so the index is never read past the end of
     * giftNumList.
     */
    private void sendGift(Gift gift) {
        int num = 0;
        if (selectKnapsack) {
            if (this.giftNumIndex == 8) {
                num = (int) gift.getCount();
            } else {
                if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                    giftNumIndex = 0;
                }
                num = giftNumList[this.giftNumIndex];
            }
        } else {
            if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                giftNumIndex = 0;
            }
            num = giftNumList[this.giftNumIndex];
        }

        if (!selectKnapsack) {
            // Paid send. The last argument is -1 when mIsBlack is set and 0 otherwise.
            mGiftViewModel.sendGift(gift.getGid(), lid, tid, mLoopId, num, dynamicId, mIsBlack ? -1L : 0L).observe(mHost, response -> {
                if (response.succeed()) {
                    GiftSend data = response.getData();
                    // setAccount feeds the account observer registered in the constructor, which
                    // refreshes the diamond counter.
                    mGiftViewModel.setAccount(data.getAccount());
                    mGiftViewModel.setGift(gift);
                    account = data.getAccount();
                    if (sendProgressListener != null)
                        sendProgressListener.accountChange(data.getAccount());
                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(gift, data.getExp());
                    }
                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(data);

                        // A lucky-gold result is reported separately, and the dialog then closes.
                        if (data.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(data);
                            this.dismiss();
                        }
                    }
                } else if (ResponseCode.F_BALANCE == response.getCode()) {
                    handler.removeMessages(1);
                    sendFl.setVisibility(View.GONE);
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false);
                    }
                    showRechargeDialog();
                } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
                    handler.removeMessages(1);
                    sendFl.setVisibility(View.GONE);
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false);
                    }

                    // Confirming the VIP prompt opens VipActivity and closes both dialogs.
                    if (openVipDialog == null) {
                        openVipDialog = new OpenVipDialog(mHost);
                    }
                    openVipDialog.showBuyVipDialog(response.getInfo(), view -> {
                        openVipDialog.dismiss();
                        Intent intent = new Intent(mHost, VipActivity.class);
                        mHost.startActivity(intent);
                        dismiss();
                    });
                } else if (ResponseCode.F_NOT_GUARD == response.getCode()) {
                    handler.removeMessages(1);
                    sendFl.setVisibility(View.GONE);
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false);
                    }
                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.openingGuard();
                    }
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        } else {
            mGiftViewModel.sendGiftBag(gift.getBid(), gift.getGid(), lid, tid, mLoopId, num, dynamicId, mIsBlack ? -1L : 0L).observe(mHost, response -> {
                if (response.succeed()) {
                    GiftSend data = response.getData();
                    mGiftViewModel.setAccount(data.getAccount());
                    mGiftViewModel.setGift(gift);
                    account = data.getAccount();
                    if (sendProgressListener != null)
                        sendProgressListener.accountChange(data.getAccount());

                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(gift, data.getExp());
                    }

                    // Resetting hasSet1 lets the reload reapply the bag so that the remaining
                    // counts refresh.
                    hasSet1 = false;
                    getBagData();

                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(data);
                        if (data.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(data);
                            this.dismiss();
                        }
                    }
                } else {
                    if (ResponseCode.F_BALANCE == response.getCode()) {
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.GONE);
                        if (sendProgressListener != null) {
                            sendProgressListener.show(false);
                        }
                        showRechargeDialog();
                    } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.GONE);
                        if (sendProgressListener != null) {
                            sendProgressListener.show(false);
                        }

                        if (openVipDialog == null) {
                            openVipDialog = new OpenVipDialog(mHost);
                        }
                        openVipDialog.showBuyVipDialog(response.getInfo(), view -> {
                            openVipDialog.dismiss();
                            Intent intent = new Intent(mHost, VipActivity.class);
                            mHost.startActivity(intent);
                            dismiss();
                        });
                    }
                    // Every failed knapsack send shows the server message, including after the
                    // balance and VIP handling above.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }

    /**
     * A lucky entry forces type 1. The gid is resolved against the gift already selected on that
     * type's tab. Example: with gid 42 selected, passing 42 gives 0 and 50 gives 50. For type 3
     * the passed gid is always used.
     */
    public void judgeShow(long tid, String name, long lid, boolean isLucky, int type, long gid) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (isLucky) {
            this.type = 1;
        }

        if (selectGiftMap != null) {
            Gift gift = selectGiftMap.get(typePosition.get(this.type));
            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0;
            }
        }

        if (type != 3) {
            if (this.gid == gid) {
                //不重新选中
                this.gid = 0;
            } else {
                this.gid = gid;
            }
        } else {
            this.gid = gid;
        }
        judgeShow(tid, name);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void clickKnapsack() {
        if (!selectKnapsack) {
            sendFl.setVisibility(View.GONE);
            selectKnapsack = true;
            if (knapsackView.mPosition == -1) {
                sendTv.setEnabled(false);
            } else {
                sendTv.setEnabled(true);
            }
            sendTv.setText(mHost.getString(R.string.gratis_send));
            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_50));
            giftSlTab.setTextBold(0);
            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
            setKnapsack(true);
            selectSetTips();
        }
    }

    /**
     * Once both loads have been applied, showing again reloads both. The knapsack is always
     * reapplied; the tabs are reapplied only when gid > 0, while gid 0 keeps hasSet true.
     */
    public void judgeShow(long tid, String name) {
        this.tid = tid;
        if (hasSet && hasSet1) {
            handler.removeMessages(1);
            sendFl.setVisibility(View.GONE);
            fetchGifts();
            hasSet1 = false;
            hasSet = gid <= 0 ? true : false;
        }

        getVipDiscountUrl();

        // Full width and wrap height at the bottom, with the bottom animation and no decor
        // padding, applied on every show.
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);

            // Type 0 leaves the current panel as it is.
            if (type != 0) {
                int i = typePosition.get(type) == null ? 0 : typePosition.get(type);

                // -2 switches to the knapsack using the same steps as clickKnapsack.
                if (i == -2) {
                    if (viewPager != null && !selectKnapsack) {
                        sendFl.setVisibility(View.GONE);
                        selectKnapsack = true;
                        if (knapsackView.mPosition == -1) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                        sendTv.setText(mHost.getString(R.string.gratis_send));
                        giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_50));
                        giftSlTab.setTextBold(0);
                        giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        setKnapsack(true);
                        selectSetTips();

                    }
                } else {
                    // Any other type returns to pager mode if needed and moves to that page; an
                    // unmapped type goes to page 0.
                    if (viewPager != null && list != null && list.size() > 0) {

                        if (selectKnapsack) {
                            giftSlTab.setCurrentTab(0, true);
                            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
                            giftSlTab.setTextBold(1);
                            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.text_pink));
                            giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                            sendTv.setEnabled(true);
                            sendTv.setText(mHost.getString(R.string.send));
                            selectKnapsack = false;
                            setKnapsack(false);
                        }
                        selectSetTips();
                        viewPager.setCurrentItem(i);
                    }
                }
            }
            // The name is set only when a window exists, after show.
            this.show();

            nameTv.setText(name);
        }
    }

    public void autoSendGift() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This posts up to 600 sends, one every 120 ms, for about 72 s, and stops once the
                // dialog is dismissed.
                for (int i = 0; i < 600; i++) {
                    try {
                        Thread.sleep(120);
                    } catch (Exception e) {
                    }
                    if (!isShowing()) {
                        break;
                    }
                    // Each message 18 runs sendMore(true) on the handler's thread. The loop ends
                    // early once isShowing reports the dialog closed.
                    handler.sendEmptyMessage(18);
                }
            }
        }.start();
    }

    public MyHandler handler;

    /**
     * Static with a weak reference, so pending countdown ticks do not keep the dialog alive.
     * Messages are dropped once the dialog is collected or the activity is finishing.
     */
    public static class MyHandler extends Handler {
        private WeakReference<SendGiftDialog> sendGiftDialogWeakReference;

        @Override
        public void handleMessage(Message msg) {
            SendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null) {
                if (sendGiftDialog.mHost != null && !sendGiftDialog.mHost.isFinishing())
                    sendGiftDialog.handleMyMessage(msg);
            }
        }

        private MyHandler(SendGiftDialog sendGiftDialog) {
            this.sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
        }
    }

    /**
     * Countdown tick: arg1 falls by 1 every 30 ms and is reported as onProgress(100, arg1). Since
     * f = arg1/33, 100 gives 3.03 ("3s"), 67 gives 2.03 ("2s"), 66 gives 2.0 ("2s") and 33 gives
     * 1.0 ("1s"). At 0 the combo hides.
     */
    private void handleMyMessage(Message msg) {
        if (msg.what == 1) {
            if (msg.arg1 > 0) {
                if (sendProgressListener != null) {
                    sendProgressListener.onProgress(100, msg.arg1);
                }
                float f = msg.arg1 / 33.0f;
                if (f > 2) {
                    countTv.setText("3s");
                } else if (f > 1) {
                    countTv.setText("2s");
                } else {
                    countTv.setText("1s");
                }
                Message message = new Message();
                message.what = 1;
                message.arg1 = msg.arg1 - 1;
                handler.sendMessageDelayed(message, 30);
            } else {
                if (sendProgressListener != null) {
                    sendProgressListener.show(false);
                }
                sendFl.setVisibility(View.GONE);
            }
        } else if (msg.what == 18) {
            // Message 18 comes only from autoSendGift.
            sendMore(true);
        }
    }

    /**
     * Skips the update when the counter view is not bound.
     */
    public void showDiamond(long diamond) {

        if (giftTvDiamond != null) {
            giftTvDiamond.setText(String.valueOf(diamond));
        }
    }

    /**
     * Host hooks. onProgress gets the max 100 and the ticks left. show(false) is called when a
     * countdown ends or a send fails; show(true) when the dialog closes mid-countdown.
     * accountChange is called after each successful send.
     */
    public interface SendProgressListener {
        void onProgress(int what, int arg1);

        void show(boolean isShow);

        void accountChange(Account account);
    }

    /**
     * sendSuccess is called on every successful send, luckGiftSuccess additionally when lucky gold
     * is above 0 (and the dialog then closes), and openingGuard on a paid send refused for lacking
     * guard.
     */
    public interface LiveSendGiftSuccessToListener {
        void luckGiftSuccess(GiftSend giftSend);

        void sendSuccess(GiftSend giftSend);

        void openingGuard();
    }

    /**
     * Called after any successful send with the gift and the experience value from the response.
     */
    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long exp);
    }

    /**
     * Runs at construction and on each show. An empty URL or a failure uses the default button;
     * whichever of this and the fetchGifts response arrives last sets vipStateImg.
     */
    private void getVipDiscountUrl() {
        mGiftViewModel.getVipDiscountUrl().observe(mHost, response -> {
            if (response.succeed()) {
                CommonInfo data = response.getData();
                if (TextUtils.isEmpty(data.getUrl())) {
                    vipStateImg.setImageResource(R.drawable.btn_buy_vip_1_press);
                } else {
                    ImageLoader.load(mHost, data.getUrl(), vipStateImg,
                            R.drawable.btn_buy_vip_1_press);
                }
            } else {
                vipStateImg.setImageResource(R.drawable.btn_buy_vip_1_press);
            }
        });
    }

    /**
     * Opens the recharge dialog on the activity's fragment manager and closes this one.
     */
    private void showRechargeDialog() {
        RechargeDialog rechargeDialog = new RechargeDialog();
        rechargeDialog.show(mHost.getSupportFragmentManager(), "rechargeDialog");
        dismiss();
    }
}
