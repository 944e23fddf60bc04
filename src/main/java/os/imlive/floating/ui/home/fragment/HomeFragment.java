/*
 * Shows a pull-to-refresh feed of WonderfulDynamicModel items, first loaded when LazyFragment
 * calls lazyLoad. Every fetch asks the view model for offset 0 and mLimit items and replaces
 * mDatas wholesale instead of appending a page. mLimit then grows by one after each counted
 * success, so each later request asks for one more item. initDynamic serves the first load, swipe
 * refresh, a RESULT_OK return from the publish screen and hiding the fragment while it has data.
 * onLoadMore sends the same request but routes the reply to loadMore. Both reply handlers mutate
 * mDatas in place, the list the adapter was built on.
 */
package os.imlive.floating.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.WonderfulDynamicModel;
import os.imlive.floating.ui.base.LazyFragment;
import os.imlive.floating.ui.home.activity.PublishDynamicActivity;
import os.imlive.floating.ui.home.adapter.WonderfulDynamicAdapter;
import os.imlive.floating.ui.widget.EmptyView;
import os.imlive.floating.ui.widget.MySwipeRefreshLayout;
import os.imlive.floating.util.EmptyUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.DynamicViewModel;

public class HomeFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_wonderful_dynamic)
    public RecyclerView mWonderfulDynamicView;

    @BindView(R.id.srl_wonderful_dynamic)
    public MySwipeRefreshLayout mDynamicRefreshLayout;

    public DynamicViewModel mDynamicViewModel;
    public WonderfulDynamicAdapter mWonderfulDynamicAdapter;
    /**
     * Shared with the adapter from initVariables; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing it.
     */
    public List<WonderfulDynamicModel> mDatas = new ArrayList<>();
    /**
     * Ties onEdit's startActivityForResult to the check in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Item count for every request, always from offset 0; it starts at 100 and becomes 101 after
     * the first counted success, then 102, and so on.
     */
    public int mLimit = 100;
    public int mPageIndex = 0;
    public int mTotal = 0;
    public boolean loading;
    public boolean hasMore;
    public int mPageSize = 100;
    public int mCurrentCount = 0;
    public int mDelayed = 0;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mDynamicViewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
        mWonderfulDynamicAdapter = new WonderfulDynamicAdapter(mDatas, getActivity());
        // Turns on the adapter's load-more footer and routes its trigger to onLoadMore below.
        mWonderfulDynamicAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mWonderfulDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void initViews(View view) {
        mDynamicRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {
        initDynamic();
    }

    private void initRecyclerView() {
        mWonderfulDynamicView.setLayoutManager(new LinearLayoutManager(mActivity));
        mWonderfulDynamicView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        // The empty view is attached before the adapter is set on the list, and parsingDynamicData
        // toggles it through getEmptyLayout.
        mWonderfulDynamicAdapter.setEmptyView(initEmptyView());
        mWonderfulDynamicView.setAdapter(mWonderfulDynamicAdapter);
        mWonderfulDynamicAdapter.setOnRewardClickListener(new WonderfulDynamicAdapter.OnRewardClickListener() {
            @Override
            public void onRewardClick() {
                MobAgent.pushClickMomentsReward(getActivity());
            }

            @Override
            public void onSendClick() {
                MobAgent.pushFinishMomentsReward(getActivity());
            }
        });
    }
    public EmptyView mEmptyView;
    public ViewGroup.LayoutParams layoutParams;
    private EmptyView initEmptyView() {
        mEmptyView = new EmptyView(mActivity);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        mEmptyView.setTips("还没有动态哦,赶紧发布一个吧!");
        // Tapping the empty view's refresh action opens the dialog via showDialog, and the next
        // reply closes it with cancelDialog.
        mEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        return mEmptyView;
    }

    private void initDynamic() {
        // Shows the spinner at once; parsingDynamicData hides it on success and on failure alike.
        mDynamicRefreshLayout.setRefreshing(true);
        // Each call adds another observer with this fragment as lifecycle owner, and its reply
        // goes to parsingDynamicData.
        mDynamicViewModel.getDynamic(0, mLimit).observe(this, this::parsingDynamicData);
    }


    private void parsingDynamicData(BaseResponse<List<WonderfulDynamicModel>> response) {
        if (response.succeed()) {
            cancelDialog();
            mDynamicRefreshLayout.setRefreshing(false);
            List<WonderfulDynamicModel> models = response.getData();
            // A null or empty list hides the RecyclerView and shows the empty layout, leaving
            // mDatas and mLimit untouched.
            if (EmptyUtil.isNotEmpty(models)) {
                mWonderfulDynamicView.setVisibility(View.VISIBLE);
                mWonderfulDynamicAdapter.getEmptyLayout().setVisibility(View.GONE);
                if (mDatas.size() > 0) {
                    mDatas.clear();
                }
                mDatas.addAll(models);
                mWonderfulDynamicAdapter.notifyDataSetChanged();
                // Raised only on a non-empty success, so with mLimit at 100 the next refresh asks
                // for 101 items from offset 0.
                mLimit++;
            } else {
                mWonderfulDynamicView.setVisibility(View.GONE);
                mWonderfulDynamicAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
            }
        } else {
            cancelDialog();
            mDynamicRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        initDynamic();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes hidden and already holds data; becoming visible
        // again does not fetch.
        if (hidden && EmptyUtil.isNotEmpty(mDatas)) {
            initDynamic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reacts only to the publish screen opened by onEdit returning RESULT_OK, then reloads the
        // whole feed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE ) {
            initDynamic();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        // mCurrentCount starts at 0, so the first trigger with any data fetches. For example, with
        // 100 items and 0 recorded, a fetch runs; loadMore then records the adapter's size, and
        // the next trigger ends loading unless mDatas has grown past it.
        if (mCurrentCount >= mDatas.size()) {
            mWonderfulDynamicAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mDynamicViewModel.getDynamic(0, mLimit).observe(this, this::loadMore);
        }
    }
    /**
     * Replaces the feed with the reply instead of appending, and increments mLimit on every
     * success even when the list is empty, unlike parsingDynamicData.
     */
    private void loadMore(BaseResponse<List<WonderfulDynamicModel>> response) {
        if (response.succeed()) {
            List<WonderfulDynamicModel> models = response.getData();
            if (EmptyUtil.isNotEmpty(models)) {
                if (mDatas.size() > 0) {
                    mDatas.clear();
                }
                mDatas.addAll(models);
                mWonderfulDynamicAdapter.setList(mDatas);
                mWonderfulDynamicAdapter.notifyDataSetChanged();
            }

            mCurrentCount = mWonderfulDynamicAdapter.getData().size();
            mWonderfulDynamicAdapter.getLoadMoreModule().loadMoreComplete();
            mLimit++;
        } else {
            // The footer shows a failure, and mLimit and mCurrentCount stay as they were, so the
            // next trigger retries the same request.
            mWonderfulDynamicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range. For example,
     * extent 800 plus offset 1200 against range 2000 gives true; content shorter than the view is
     * also at the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a home-tab click to analytics each time the fragment becomes visible to the
        // user.
        if (isVisibleToUser) {
            MobAgent.pushClickHomeTab(getActivity());
        }
    }

    @OnClick(R.id.iv_edit)
    public void onEdit() {
        // The result comes back to onActivityResult with REQUEST_CODE, which triggers a reload on
        // RESULT_OK.
        startActivityForResult(new Intent(getActivity(), PublishDynamicActivity.class), REQUEST_CODE);
    }
}
