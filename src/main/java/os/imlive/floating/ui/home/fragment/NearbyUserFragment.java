/*
 * Lists nearby users page by page, with an optional header that shows a four-column grid of
 * recommended users who can be followed. requestData(page) is guarded by the loading flag and
 * fetches offset page*mLimit, count mLimit, plus mTidsStr, the comma-joined uids of the last
 * recommendation list. parseNearbyUser replaces the list for page 0 and appends for later pages.
 * Loading starts in initViews, on swipe refresh, on a RESULT_OK return with REQUEST_CODE, and when
 * scrolling stops at the bottom while hasMore holds. Header visibility comes from a stored
 * preference at setup and then from PersonalNoticeEvent over EventBus. Follow taps send the
 * opposite relation through RelationViewModel and flip the local flag on success.
 */
package os.imlive.floating.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.NearbyUser;
import os.imlive.floating.data.model.NearbyUserList;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.event.PersonalNoticeEvent;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.base.LazyFragment;
import os.imlive.floating.ui.home.adapter.NearbyUserAdapter;
import os.imlive.floating.ui.home.adapter.NearbyUserRecomAdapter;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.show.activity.SearchActivity;
import os.imlive.floating.ui.widget.EmptyView;
import os.imlive.floating.ui.widget.MySwipeRefreshLayout;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.NearbyUserViewModel;
import os.imlive.floating.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearbyUserFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_nearby_user)
    public RecyclerView mRvNearbyUser;
    @BindView(R.id.srl_wonderful_dynamic)
    public MySwipeRefreshLayout refreshLayout;

    public NearbyUserAdapter mNearbyUserAdapter;
    public NearbyUserViewModel mNearbyUserViewModel;
    public RelationViewModel mRelationViewModel;
    /**
     * Passed to the adapter when it is created; later updates go through setList and addData on
     * the adapter.
     */
    public List<NearbyUserList> mNearbyUsers = new ArrayList<>();
    public static final int REQUEST_CODE = 1000;
    /**
     * Page size and step. For example, page 2 asks for 20 items from offset 40.
     */
    public int mLimit = 20;
    public int mCurrentCount = 0;
    public int mDelayed = 0;

    /**
     * Last page that loaded successfully; scrolling to the bottom asks for mPage + 1.
     */
    public int mPage;
    /**
     * Set when a request starts and cleared when its reply arrives, so a second request while one
     * is pending is dropped.
     */
    public boolean loading;
    /**
     * Set from each successful reply's size and read by the scroll listener before paging further.
     */
    public boolean hasMore;

    public RecyclerView mRvRecomUser;
    public View mHeadView;
    public LinearLayoutCompat llRecomUser;

    public NearbyUserRecomAdapter mNearbyUserRecomAdapter;
    public List<NearbyUserList> mNearbyUsersRecom = new ArrayList<>();
    public static NearbyUserFragment newInstance() {
        return new NearbyUserFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mNearbyUserViewModel = new ViewModelProvider(this).get(NearbyUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mNearbyUserAdapter = new NearbyUserAdapter(mNearbyUsers, getActivity());
        mNearbyUserAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mNearbyUserRecomAdapter = new NearbyUserRecomAdapter(getActivity());
        mNearbyUserRecomAdapter.addChildClickViewIds(R.id.ll_follow,R.id.iv_head);
        // The recommendation grid shows only what page 0 returns and never pages.
        mNearbyUserRecomAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    public void initViews(View view) {
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
        // The first load runs when the views are created, because lazyLoad does nothing here.
        requestData(0);
    }

    @Override
    public void lazyLoad() {

    }

    private void initEmptyView() {
        mEmptyView = new EmptyView(mActivity);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.neighborhood_is_empty);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        // The empty view's top margin is 150 dp converted to pixels.
        mEmptyView.setTopMartin(DensityUtil.dp2px(150));
    }


    private void initRecyclerView() {
        mRvNearbyUser.setLayoutManager(new LinearLayoutManager(mActivity));
        initEmptyView();

        mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.headview_nearby_user,null);
        mRvRecomUser = mHeadView.findViewById(R.id.rv_recom_user);
        llRecomUser = mHeadView.findViewById(R.id.ll_recom_user);
        // Defaults to false, so the header is absent unless the stored preference says otherwise.
        showHeadView(AppConfigSharedPreferences.getAppInfoBoolean(mActivity,AppConfigSharedPreferences.PERSONAL_NOTICE,false));

        mRvNearbyUser.setAdapter(mNearbyUserAdapter);

        mRvNearbyUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling settles, and pages only at the bottom, when no
                // request is pending and the last reply reported more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(mRvNearbyUser)) {
                        if (!loading && hasMore) {
                            requestData(mPage + 1);
                        }
                    }
                }
            }
        });

        mRvRecomUser.setLayoutManager(new GridLayoutManager(getActivity(),4));
        mNearbyUserRecomAdapter.setItemClickListener(new NearbyUserRecomAdapter.ItemClickListener() {
            @Override
            public void followClick(int position, NearbyUserList item) {
                follow(position,item);
            }


            @Override
            public void headClick(int position, NearbyUserList item) {
                // Opens the tapped recommended user's profile, passing that user's uid as the
                // "uid" extra.
                mActivity.startActivity(new Intent(mActivity, UserInfoActivity.class)
                        .putExtra("uid",item.getUser().getUid()));
            }

        });
        mRvRecomUser.setAdapter(mNearbyUserRecomAdapter);
    }

    public EmptyView mEmptyView;
    public ViewGroup.LayoutParams layoutParams;

    private void requestData(int page) {
        // Also drops a pull-to-refresh made while a page is loading; that reply still clears the
        // spinner.
        if (loading) {
            return;
        }
        loading = true;
        // The page is captured by the lambda, so the reply is applied to the page it was requested
        // for. The tids are the ones built from the last page-0 reply.
        mNearbyUserViewModel.fetchNearbyUser(page * mLimit, mLimit,mTidsStr).observe(this, response -> parseNearbyUser(page, response));
    }

    private void parseNearbyUser(int page, BaseResponse<NearbyUser> response) {
        // The spinner and loading flag are reset before the success check, so a failed reply
        // still unlocks further requests; the page advances only on success.
        refreshLayout.setRefreshing(false);
        loading = false;
        if (response.succeed()) {
            mPage = page;
            NearbyUser data = response.getData();
            if (data != null) {
                List<NearbyUserList> nearbyUserList = data.getNearbyList();
                if (nearbyUserList == null) {
                    nearbyUserList = new ArrayList<>();
                }
                // The threshold is 10 while the page size is 20. For example, a reply of 15 users
                // keeps paging on, and one of 10 or fewer stops it.
                hasMore = nearbyUserList.size() > 10;
                if (mPage == 0) {
                    mNearbyUserAdapter.setList(nearbyUserList);
                    if (nearbyUserList.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        // The empty view is attached to the adapter only when page 0 comes back
                        // empty, and simply hidden otherwise.
                        mNearbyUserAdapter.setEmptyView(mEmptyView);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }

                    //为你推荐
                    mNearbyUsersRecom = data.getRecommendList();
                    // Only a non-empty recommendation list rebuilds the tids. A null or empty one
                    // hides the section and keeps the previous mTidsStr for later requests.
                    if (mNearbyUsersRecom != null && mNearbyUsersRecom.size() > 0){
                        // The old ids are cleared first, so the string sent next reflects only
                        // this reply's recommendations.
                        mTidsStr = "";
                        if (mTids != null) {
                            mTids.clear();
                        }
                        llRecomUser.setVisibility(View.VISIBLE);
                        mNearbyUserRecomAdapter.setList(mNearbyUsersRecom);

                        for (NearbyUserList nearbyUserList1 : mNearbyUsersRecom) {
                            // Entries without a user add no id, so the string can hold fewer ids
                            // than the grid has rows.
                            if (nearbyUserList1.getUser() != null) {
                                mTids.add(""+nearbyUserList1.getUser().getUid());
                            }
                        }
                        // Joins the ids. For example, uids 7 and 9 give "7,9".
                        mTidsStr = toTidsStr(mTids);
                    }else {
                        llRecomUser.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages append, and an empty page leaves the list and hasMore as just
                    // computed, so paging stops.
                    if (!nearbyUserList.isEmpty()) {
                        mNearbyUserAdapter.addData(nearbyUserList);
                        mNearbyUserAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A success with no body shows the empty view without clearing rows already in the
                // list.
                mEmptyView.setVisibility(View.VISIBLE);
                mNearbyUserAdapter.setEmptyView(mEmptyView);
            }
        } else {
            // On failure only the server message is shown; mPage and the list stay as they were.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @Override
    public void onRefresh() {
        requestData(0);
    }

    /**
     * 按事件的开关显示或移除头部视图
     */
    @Subscribe
    public void changePersonalNotice(PersonalNoticeEvent event) {
        // A null event is ignored; otherwise the header is added or removed to match the switch.
        if (event != null) {
            showHeadView(event.isOpenPersonalNotice());
        }
    }

    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Same bottom test as elsewhere: visible extent plus offset reaching the total range,
        // which also holds when the content fits on screen.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobAgent.pushClickHomeTab(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so changePersonalNotice receives events
        // for the fragment's whole life, including while its views are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE ) {
            requestData(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用户关注接口
     */
    private void follow(int position,NearbyUserList nearbyUserList) {
        UserBase user = nearbyUserList.getUser();
        // Sends the negation of the current flag: an item already followed is unfollowed, and one
        // not followed is followed.
        mRelationViewModel.follow(!nearbyUserList.getRelation().follow(), user.getUid())
                .observe(this, response -> {
                    if (response.succeed()) {
                        Relation relation = nearbyUserList.getRelation();
                        if (relation != null) {
                            // On success the local flag flips to the new state and the grid is
                            // redrawn.
                            if (relation.follow()) {
                                relation.setFollow(false);
                                mNearbyUserRecomAdapter.notifyDataSetChanged();
                                // Both the item from the callback and the list entry at position,
                                // when present, are updated.
                                if (mNearbyUsersRecom != null && position >= 0 && position < mNearbyUsersRecom.size()) {
                                    // Updates the entry stored at position in the latest list as
                                    // well as the item handed to the callback, in case they are
                                    // different objects.
                                    mNearbyUsersRecom.get(position).getRelation().setFollow(false); //跟改最新数据列表的数据
                                }
                            } else {
                                relation.setFollow(true);
                                mNearbyUserRecomAdapter.notifyDataSetChanged();
                                if (mNearbyUsersRecom != null && position >= 0 && position < mNearbyUsersRecom.size()) {
                                    mNearbyUsersRecom.get(position).getRelation().setFollow(true); //跟改最新数据列表的数据
                                }
                            }
                        }
                    } else {
                        // On failure the grid is redrawn unchanged; the toast below shows the
                        // server message either way.
                        mNearbyUserRecomAdapter.notifyDataSetChanged();
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }



    //为你推荐 接口请求的tid参数
    public List<String> mTids = new ArrayList<>();
    /**
     * Comma-joined form of mTids sent with every nearby-user request; empty until a page-0 reply
     * carries recommendations.
     */
    public String mTidsStr = "";
    /**
     * Puts a comma after every id but the last, so ["7","9"] gives "7,9" and a null or empty list
     * gives an empty string.
     */
    private String toTidsStr(List<String> tids){
        StringBuilder sb = new StringBuilder();
        if(tids != null && tids.size()>0){
            for (int i=0;i< tids.size();i++){
                if(i < tids.size() -1){
                    sb.append(tids.get(i)+",");
                }else{
                    sb.append(tids.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 搜索直播间
     */
    @OnClick(R.id.iv_search)
    public void onEdit() {
        // Reports the search tap to analytics before opening the search screen.
        MobAgent.pushNearbyClickLiveSearch(getActivity());
        SearchActivity.start(getActivity());
    }


    private void showHeadView(boolean showHeadView){
        if (showHeadView){
            // Adds or removes the same inflated header view on the nearby-user adapter, so its
            // recommendation grid survives being hidden and shown again.
            mNearbyUserAdapter.addHeaderView(mHeadView);
        }else {
            mNearbyUserAdapter.removeHeaderView(mHeadView);
        }
    }
}
