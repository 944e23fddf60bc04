/*
 * Shared home-feed fragment for the hot, follow and nearby tabs: a subclass supplies a tab index,
 * and the fragment loads that tab's anchor list through AnchorViewModel and shows it in a
 * two-column RecyclerView. Each load (lazy first load, pull-to-refresh, or resume) goes through
 * fetchLives, which picks a request by tab and passes the result to a handler that rebuilds mData
 * (every adapter row) and mAnchorData (only the anchors, in display order). The anchors in
 * mAnchorData are what opening a live room receives. The flag mIsRefreshing is set when a load
 * starts and cleared on each completion path, and blocks list touches in between. On the follow
 * tab, a block of up to six recommended anchors is appended and cached between refreshes.
 */
package os.imlive.floating.ui.show.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Banner;
import os.imlive.floating.data.model.HomeBannerList;
import os.imlive.floating.data.model.HomeFollowRecomAnchor;
import os.imlive.floating.data.model.HomeRedPacketAnchor;
import os.imlive.floating.data.model.LiveFollowEmpty;
import os.imlive.floating.data.model.LiveHotBanner;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.LiveHotPK;
import os.imlive.floating.data.model.SystemRecommendAnchor;
import os.imlive.floating.ui.base.LazyFragment;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.ui.show.adapter.LiveHotAdapter;
import os.imlive.floating.ui.widget.EmptyView;
import os.imlive.floating.ui.widget.MySwipeRefreshLayout;
import os.imlive.floating.util.Connection;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.UserTagImgUtils;
import os.imlive.floating.vm.AnchorViewModel;
import os.imlive.floating.vm.RelationViewModel;
import os.imlive.floating.vm.SearchViewModel;

import s.a.b.d.ToastUtil;

/*
 * 首页直播列表基类（推荐、关注、附近）
 */
public abstract class BaseLiveFragment extends LazyFragment {

    /**
     * Read once into mTab in initVariables; fetchLives only issues a request for 0 (hot), 1
     * (follow) and 2 (nearby).
     */
    public abstract int getTabIndex();

    @BindView(R.id.live_sl_refresh)
    public MySwipeRefreshLayout mRefreshSl;

    @BindView(R.id.live_rv_anchor)
    public RecyclerView mAnchorRv;

    /**
     * banner
     */
    public List<Banner> mBanners = new ArrayList<>();
    /**
     * Built on mData, so any change to mData must be followed by a notifyDataSetChanged call,
     * which each handler below makes.
     */
    public LiveHotAdapter mAdapter;
    public List<MultiItemEntity> mData = new ArrayList<>(); // 适配器数据来源
    /**
     * Parallel list of only the playable anchors, in the order they appear in the list; the click
     * handlers pass it with an anchor's index so the player can page through neighbours.
     */
    public List<Anchor> mAnchorData = new ArrayList<>();


    public FragmentActivity mContext;

    public AnchorViewModel mAnchorViewModel;
    public RelationViewModel mRelationViewModel;
    public SearchViewModel mSearchViewModel;
    public boolean isFirst = true;
    public int mTab;
    /**
     * Sent as the second argument, with 0 as the first, on every list request, so each load asks
     * for up to 200 anchors at once.
     */
    public int mLimit = 200;
    public CardView cvView;
    public EmptyView mEmptyView;//空布局

    public EmptyClickListener emptyOnCLick;
    public List<Long> mClickLiveList = new ArrayList<>();//存放点击进入直播过的liveid,同一场直播只记录一次

    public TextView no_more_data;//无更多数据
    /**
     * Checked by the RecyclerView touch listener, which consumes all touches while it is true.
     */
    public boolean mIsRefreshing = false;//是否刷新中


    /**
     * Cache of the follow-tab recommended anchors, refilled only when a load passes refreshRecom
     * as true and reused by loads that pass false.
     */
    public List<Anchor> mFollowRecomAnchors = new ArrayList<>();

    /**
     * Recommended anchors keyed by user uid, rebuilt alongside mFollowRecomAnchors and handed to
     * the adapter with setMap.
     */
    public Map<Long, Anchor> map = new HashMap<>();

    /**
     * Makes only the first lazyLoad also fetch the follow recommendations.
     */
    public boolean isFirstFollowRecom = true;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_base_live;
    }

    @Override
    public boolean forceLoad() {
        return true;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mTab = getTabIndex();
        // The adapter and its listeners are created before the view models, which is fine because
        // the lambdas only read the view model fields when a click happens.
        mAdapter = new LiveHotAdapter(mContext, mData, mTab);
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = mData.get(position);
            // Only rows of type 2 are Anchor objects and open a room; other row types are ignored
            // by this listener.
            if (item.getItemType() == 2) {
                Anchor anchor = (Anchor) item;
                // 推送点击直播信息
                if (mTab == 0 && anchor.getLive() != null) {
                    long liveId = anchor.getLive().getLiveId();
                    // On the hot tab, each liveId is reported to MobAgent at most once per
                    // fragment instance, no matter how often it is clicked.
                    if (!mClickLiveList.contains(liveId)) {
                        mClickLiveList.add(liveId);
                        MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
                    }
                }
                // The index comes from mAnchorData, not the adapter position, because mData also
                // holds non-anchor rows such as banners.
                EnterLiveUtils.enterLivePlay(mContext, anchor, mAnchorData.indexOf(anchor), mAnchorData);
            }
        });

        mAdapter.setOnHotRecommendClickListener(anchor -> {
            if (mTab == 0 && anchor.getLive() != null) {
                long liveId = anchor.getLive().getLiveId();
                if (!mClickLiveList.contains(liveId)) {
                    mClickLiveList.add(liveId);
                    MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
                }
            }
            MobAgent.pushClickHomeRecommendation(getActivity());
            EnterLiveUtils.enterLivePlay(mContext, anchor, mAnchorData.indexOf(anchor), mAnchorData);
        });


        mAdapter.setOnFollowRecomListener(new LiveHotAdapter.OnFollowRecomListener() {
            @Override
            public void onFollow(boolean isFollow, long uid) {
                // After a successful follow or unfollow, the follow list is fetched again so the
                // feed matches the new relation.
                mRelationViewModel.follow(isFollow, uid).observe(BaseLiveFragment.this, response -> {
                    if (response.succeed()) {

                        if (isFollow){
                            ToastUtil.showSuccess("已关注成功");
                        }else {
                            ToastUtil.showSuccess("已取消关注");
                        }

                        mAnchorViewModel
                                .fetchFollowAnchors(0, mLimit)
                                .observe(BaseLiveFragment.this, anchorResponse -> {
                                    // Reloads without a toast on error and with refreshRecom
                                    // false, so the cached recommendation block is reused instead
                                    // of being fetched again.
                                    handleLiveResponse(anchorResponse, false,false);

                                });

                    }
                });
            }

            @Override
            public void onRefresh() {

                mAnchorViewModel
                        .fetchFollowAnchors(0, mLimit)
                        .observe(BaseLiveFragment.this, anchorResponse -> {
                            // Requests a fresh set of recommended anchors as well as the follow
                            // list.
                            handleLiveResponse(anchorResponse, true,true);
                        });

            }
        });

        mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);

        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    private void addHead() {
    }

    private void initBannerView() {
    }

    @Override
    public void initViews(View view) {
        view.setTag(getTabIndex());
        // Two columns: type 2 anchor rows take one span each, so two sit side by side, while every
        // other row type spans the full width.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = mAdapter.getItemViewType(position);
                if (itemType == 2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mAnchorRv.setLayoutManager(manager);
        mAnchorRv.setAdapter(mAdapter);
        // Returning true while a load runs swallows the touch, so items cannot be opened while
        // mData is being rebuilt.
        mAnchorRv.setOnTouchListener(new View.OnTouchListener() {//解决refresh刷新时，禁止recyclerviewitem的点击事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (mTab == 0) {
            addHead();  // 添加表头
        }
        // The footer holds the no-more-data text, which the handlers set or blank after each load.
        View foot = LayoutInflater.from(mContext).inflate(R.layout.foot_view, null);
        no_more_data = (TextView) foot.findViewById(R.id.no_more_data);
        mAdapter.addFooterView(foot);
        mRefreshSl.setOnRefreshListener(() -> refresh());
        // 构造空布局view
        mEmptyView = new EmptyView(mContext);
        // Must run after mEmptyView is created, since it configures that view for the current tab.
        setBgImgStatus();  //设置空布局的背景
        if (mTab == 0) {
            MobAgent.pushLiveBrowse(getActivity(), "推荐浏览");
        } else if (mTab == 1) {
            MobAgent.pushLiveBrowse(getActivity(), "关注浏览");
        } else if (mTab == 2) {
            MobAgent.pushLiveBrowse(getActivity(), "附近浏览");
        }
    }

    //下拉刷新
    private void refresh() {
        // Pull-to-refresh shows toasts on error and keeps the cached follow recommendations.
        fetchLives(true, true, false);
    }

    @Override
    public void lazyLoad() {
        // The first lazy load also fetches follow recommendations; later ones reuse the cache.
        if (isFirstFollowRecom) {
            fetchLives(true, true, true);
            isFirstFollowRecom = false;
        } else {
            fetchLives(true, true, false);
        }
    }

    public void autoRefresh(boolean refreshRecom) {
        // Used by onResume with false, so a silent reload shows no error toasts.
        fetchLives(true, false, refreshRecom);
    }

    private void fetchLives(boolean isBanners, boolean isToastError, boolean refreshRecom) {

        // Set before any early return so the offline path below can clear it again.
        mIsRefreshing = true;

        // Re-creates the view model if this runs before initVariables has set it.
        if (null == mAnchorViewModel) {
            mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        }
        // Offline: the list is cleared and the no-network empty view shown at once, and no request
        // is sent.
        if (!Connection.isNetworkAvailable(requireContext())) {
            setNoNetStatus();
            reFreshNoNetData();
            mRefreshSl.setRefreshing(false);
            mIsRefreshing = false;
            return;
        }

        switch (mTab) {
            case 0:
                mAnchorViewModel.fetchHotAnchors(0, mLimit).observe(this, response -> {
                    handleLiveHotResponse(isBanners, response, isToastError);
                });
                break;
            case 1:
                mAnchorViewModel
                        .fetchFollowAnchors(0, mLimit)
                        .observe(this, response -> {
                            handleLiveResponse(response, isToastError,refreshRecom);
                        });
                break;
            case 2:
                mAnchorViewModel
                        .fetchNearbyAnchors(0, mLimit)
                        .observe(this, this::handleNearbyResponse);
                break;
        }
    }

    /**
     * 获取关注推荐主播并追加到列表
     */
    private void fetchFollowRecom() {
        // Fetches up to six recommended anchors, gives each a random tag colour, and appends them
        // as one block row before redrawing.
        mSearchViewModel
                .fetchAttentiondAnchorsRegister(0, 6)
                .observe(this, response -> {
                    if (!response.succeed()) {
                        return;
                    }
                    List<Anchor> anchors = response.getData();
                    if (anchors != null && !anchors.isEmpty()) {
                        int size = anchors.size();
                        for (int i = 0; i < size; i++) {
                            anchors.get(i).setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                        }
                        HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                        homeFollowRecomAnchor.setHomeFollowRecom(anchors);
                        mData.add(homeFollowRecomAnchor);
                        handleLiveSucceedDetail();
                    }
                });
    }


    private void handleLiveHotResponse(boolean isBanners, BaseResponse<LiveHotData> response, boolean isToastError) {
        if (response.succeed()) {
            LiveHotData liveHotData = response.getData();
            List<Banner> bannerList = new ArrayList<>();
            // Banners are kept only when the caller asked for them; otherwise an empty list is
            // passed on.
            if (isBanners && liveHotData != null) {
                bannerList = liveHotData.getBanners();
            }
            handleLiveHotSucceedResponse(response.getData(), bannerList);
        } else {
            // 错误信息的warn
            if (isToastError) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        }
        // Clears the refresh state whether the response succeeded or failed.
        mRefreshSl.setRefreshing(false);
        mIsRefreshing = false;
    }

    private void setEmptyViewLayoutParams(EmptyView view) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets up the empty view per tab: hot shows no button and a 79dp top margin; follow and nearby
     * show a button that calls emptyOnCLick if one is set.
     */
    private void setBgImgStatus() {
        mEmptyView.setBgColor(mActivity.getResources().getColor(R.color.transparent));
        if (getTabIndex() == 0) {
            mEmptyView.setRefreshVisible(false);
            mEmptyView.setTopMartin(DensityUtil.dp2px(79));
            mEmptyView.setTips(R.string.home_hot_empty_tip);
            mEmptyView.setIcon(R.mipmap.live_hot_empty_view_icon);
        } else if (getTabIndex() == 1) {
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.go_see);
            mEmptyView.setTips(R.string.home_follow_empty_tip);
            mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(view -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
            // Only the follow tab hides the empty view here; the other tabs keep its current
            // visibility, and setNoNetStatus makes it visible again.
            mEmptyView.setVisibility(View.GONE);
        } else if (getTabIndex() == 2) {
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.find_another_anchor);
            mEmptyView.setTips(R.string.neighborhood_is_empty);
            mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(view -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
        }
        setEmptyViewLayoutParams(mEmptyView);
    }

    /**
     * Clears the rows and shows the empty view, which setNoNetStatus has just set up for the
     * no-network state.
     */
    private void reFreshNoNetData() {
        mData.clear();
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
        no_more_data.setText("");
    }

    private void setNoNetStatus() {
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTopMartin(DensityUtil.dp2px(79));
        mEmptyView.setTips(R.string.no_net_data);
        mEmptyView.setIcon(R.mipmap.live_no_net_view_icon);
        mEmptyView.setVisibility(View.VISIBLE);
        setEmptyViewLayoutParams(mEmptyView);
    }


    /**
     * 处理主页直播的数据,设置推荐，详情和面对面聊天
     */
    private void handleLiveHotSucceedResponse(LiveHotData data, List<Banner> banners) {
        // Both lists are rebuilt from scratch; if data or its anchor list is null, they stay empty
        // and the empty view is shown below.
        mData.clear();
        mAnchorData.clear();
        if (data != null && data.getAnchors() != null) {

            List<Anchor> detailAnchorList = data.getAnchors();
            List<Anchor> recommendAnchorList = data.getLiveRecommendList();
            boolean rankFlag = data.isRankFlag();
            String rankUrl = data.getRankUrl();
            LiveHotPK livePk = data.getLivePk();
            List<Anchor> redPacketAnchorList = data.getLuckyRedpackList();

            if (recommendAnchorList != null) {
                // At most three recommended anchors are used: with five, subList(0, 3) keeps the
                // first three.
                if (recommendAnchorList.size() <= 3) {
                    setHotData(detailAnchorList, recommendAnchorList, banners, rankFlag, rankUrl, livePk,redPacketAnchorList);
                } else {
                    setHotData(detailAnchorList,
                            recommendAnchorList.subList(0, 3),
                            banners, rankFlag, rankUrl, livePk,redPacketAnchorList);
                }
            } else {
                setHotData(detailAnchorList, null, banners, rankFlag, rankUrl, livePk,redPacketAnchorList);
            }
        }
        Log.e("hotdatad1", mData.size() + "anchor" + mAnchorData.size());
        // No rows at all means nothing came back, so the empty view is shown and the footer
        // blanked.
        if (mData.isEmpty()) {
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else if (mAnchorData.isEmpty()) {
            mData.clear();
            Log.e("hotdatad2", mData.size() + "anchor" + mAnchorData.size());
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else {
            mAdapter.notifyDataSetChanged();
            // The hot tab shows the no-more-data footer; tab 1 never reaches this method, so the
            // check has no effect here.
            if (mTab == 1) {
                no_more_data.setText("");
            } else {
                no_more_data.setText(R.string.no_more_data);
            }
        }
    }


    /**
     * 处理关注、系统推荐的数据信息
     *
     * @param response Anchor信息
     */
    private void handleLiveResponse(BaseResponse<List<Anchor>> response, boolean isWarn, boolean refreshRecom) {
        // On success, the refresh state is cleared later by handleLiveSucceedDetail, which can
        // come after a second request for recommendations.
        if (response.succeed()) {
            handleLiveSucceedResponse(response.getData(),refreshRecom);
        } else {
            // 错误信息的warn
            if (isWarn) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            mRefreshSl.setRefreshing(false);
            mIsRefreshing = false;
        }
    }

    /**
     * 附近的主播数据
     *
     * @param anchorsBaseResponse Anchor信息
     */
    private void handleNearbyResponse(BaseResponse<List<Anchor>> anchorsBaseResponse) {
        if (anchorsBaseResponse.succeed()) {
            handleLiveSucceedResponse(anchorsBaseResponse.getData(),false);
        } else {
            // Nearby errors are always shown to the user, unlike the other tabs, which respect the
            // isWarn flag.
            ToastUtil.showMessage(anchorsBaseResponse.getMsg());
            mRefreshSl.setRefreshing(false);
            mIsRefreshing = false;
        }
    }

    /**
     * 处理面对面、关注、推荐的数据
     */
    private void handleLiveSucceedResponse(List<Anchor> data,boolean refreshRecom ) {
        // Unlike the hot tab, every anchor returned is added, with no limit.
        mData.clear();
        mAnchorData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            mAnchorData.addAll(data);
        } else {
            // 关注没有返回值时显示空数据项
            if (mTab == 1) {
                // The placeholder row keeps mData non-empty on the follow tab, so the empty view
                // is not used there; the adapter shows this row instead.
                mData.add(new LiveFollowEmpty());
            }
        }

        if (mTab == 1) {//关注
            if (refreshRecom) {//系列关注的地方刷新
                // The cache and uid map are cleared before the request, so a failed or empty
                // response leaves no old recommendations.
                mFollowRecomAnchors.clear();
                map.clear();
                mSearchViewModel
                        .fetchAttentiondAnchorsRegister(0, 6)
                        .observe(this, response -> {

                            if (!response.succeed()) {

                                // A failed recommendation request still renders the follow list
                                // without the block.
                                handleLiveSucceedDetail();

                            } else {
                                List<Anchor> anchors = response.getData();
                                int size;
                                if (anchors != null && !anchors.isEmpty()) {
                                    size = anchors.size();
                                    // 最多取6条
                                    if (size > 6) {
                                        // The response is cut to its first six anchors, so the
                                        // cache, the map and the block all hold the same items.
                                        anchors = anchors.subList(0, 6);
                                        size = 6;
                                    }
                                    //mFollowRecomAnchors 用于保存服务器返回的推荐主播
                                    mFollowRecomAnchors.addAll(anchors);
                                    //给每个推荐主播加上对应的标签
                                    for (int i = 0; i < size; i++) {
                                        anchors.get(i).setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                                        //按uid记录推荐主播
                                        map.put(mFollowRecomAnchors.get(i).getUserBase().getUid(), mFollowRecomAnchors.get(i));
                                    }
                                    HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                                    homeFollowRecomAnchor.setHomeFollowRecom(anchors);
                                    mData.add(homeFollowRecomAnchor);
                                    mAdapter.setMap(map);
                                    handleLiveSucceedDetail();
                                } else {
                                    handleLiveSucceedDetail();
                                }
                            }

                        });
            } else {
                // Reuses the cached recommendations without a request; the block row is added even
                // when the cache is empty.
                HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                homeFollowRecomAnchor.setHomeFollowRecom(mFollowRecomAnchors);
                mData.add(homeFollowRecomAnchor);
                handleLiveSucceedDetail();
            }

        } else {
            handleLiveSucceedDetail();
        }


    }


    /**
     * 刷新完成后初始化界面
     */
    private void handleLiveSucceedDetail(){

        // 刷新板块详情页面没有数据
        if (mData.isEmpty()) {
            // Only the hot and nearby tabs can reach this branch with no rows, since the follow
            // tab always has a placeholder row.
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");

        } else {
            // The footer stays blank on the follow tab, where recommendations follow the list.
            mAdapter.notifyDataSetChanged();
            if (mTab == 1) { // 关注无更多数据不显示
                no_more_data.setText("");
            } else {
                no_more_data.setText(R.string.no_more_data);// 非关注无更多数据显示
            }
        }
        // Every success path ends here, so this is where the flag set in fetchLives is cleared.
        mRefreshSl.setRefreshing(false);
        mIsRefreshing = false;
    }


    /**
     * Builds the hot-tab layout in a fixed order: up to four anchors, the rank banner,
     * recommendations, banners, PK, red-packet rooms, then the remaining anchors. For 10 anchors,
     * mData gets 4 anchors, the block rows, then 6 anchors, and mAnchorData follows the same order
     * with the anchors inside those blocks expanded.
     */
    private void setHotData(List<Anchor> detailAnchorList,
                            List<Anchor> recommendAnchorList, List<Banner> banners,
                            boolean rankFlag, String rankUrl, LiveHotPK livePk, List<Anchor> redPacketAnchorList) {

        // 详情的直播房间
        if (detailAnchorList.size() > 4) {
            // The first four anchors come before the blocks, and the rest are added at the end so
            // they keep their order.
            mData.addAll(detailAnchorList.subList(0, 4));
            mAnchorData.addAll(detailAnchorList.subList(0, 4));
        } else {
            mData.addAll(detailAnchorList);
            mAnchorData.addAll(detailAnchorList);
        }
        // The rank banner row has no anchors, so nothing is added to mAnchorData.
        if (rankFlag) {
            LiveHotBanner liveHotBanner = new LiveHotBanner();
            liveHotBanner.setRankFlag(rankFlag);
            liveHotBanner.setRankUrl(rankUrl);
            mData.add(liveHotBanner);
        }
        // 直播房间推荐
        if (recommendAnchorList != null && recommendAnchorList.size() > 0) {
            SystemRecommendAnchor recommendAnchor = new SystemRecommendAnchor();
            recommendAnchor.setRecommendAnchor(recommendAnchorList);
            mData.add(recommendAnchor);
            mAnchorData.addAll(recommendAnchorList);
        }

        //banner
        if (banners != null && banners.size() > 0) {
            HomeBannerList homeBannerList = new HomeBannerList();
            homeBannerList.setBanners(banners);
            mData.add(homeBannerList);
        }

        // PK直播
        if (livePk != null) {
            // One PK row shows two rooms, so both live infos go into mAnchorData to keep indexes
            // in line with what is shown.
            mData.add(livePk);
            mAnchorData.add(livePk.getLiveInfo());
            mAnchorData.add(livePk.getTargetLiveInfo());
        }

        // 红包房
        if (redPacketAnchorList != null && redPacketAnchorList.size() > 0){
            HomeRedPacketAnchor homeRedPacketAnchor =
                    new HomeRedPacketAnchor();
            homeRedPacketAnchor.setHomeRedPacketAnchor(redPacketAnchorList);
            mData.add(homeRedPacketAnchor);
            mAnchorData.addAll(redPacketAnchorList);

        }

        //直播房间详情
        if (detailAnchorList.size() > 4) {
            // Anchors from index 4 onward; for a list of 4 or fewer, nothing more is added.
            mData.addAll(detailAnchorList.subList(4, detailAnchorList.size()));
            mAnchorData.addAll(detailAnchorList.subList(4, detailAnchorList.size()));
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes with the initial lazy load and is skipped; each later resume
        // reloads silently.
        if (isFirst) {
            isFirst = false;
        } else {
            autoRefresh(false);
        }
    }

    /**
     * 从 dataList 中移除 hotDataList 中包含的直播间
     *
     * @param dataList 直播间数据
     * @return 移除后的直播间数据
     */
    private List<Anchor> getAnchorData(List<Anchor> dataList, List<Anchor> hotDataList) {
        // Removes each hotDataList item from dataList by equals, one occurrence per item, changing
        // dataList in place and returning the same list.
        for (Anchor item : hotDataList) {
            dataList.remove(item);
        }
        return dataList;
    }

    /**
     * 取得不带hot标签的直播间数据，最多 size 条
     */
    private List<Anchor> getHotData(List<Anchor> dataList, int size) {
        // Collects anchors whose live base tag is not hot, in order, stopping once size are found:
        // size 3 over [hot, a, b, hot, c, d] gives [a, b, c].
        List<Anchor> list = new ArrayList<>();
        for (Anchor item : dataList) {
            if (!UserTagImgUtils.isHot(item.getLive().getBaseTag())) {
                list.add(item);
            }
            if (list.size() >= size) {
                break;
            }
        }
        return list;
    }


    /**
     * 空布局被点击时定义事件
     */
    public interface EmptyClickListener {
        void emptyClick();
    }

    /**
     * 空布局被点击时定义相应的接口回调
     */
    public void setEmptyOnCLick(EmptyClickListener emptyOnCLick) {
        // Used by the follow and nearby empty views' button; with no listener set, clicking does
        // nothing.
        this.emptyOnCLick = emptyOnCLick;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //被销毁时，停止滚动
        if (mAdapter != null) {
            // Stops the adapter's banner from advancing once the fragment is destroyed.
            mAdapter.bannerViewStopCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
