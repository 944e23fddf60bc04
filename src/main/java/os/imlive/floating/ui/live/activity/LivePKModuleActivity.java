/*
 * Shows a paged vertical list of PK pairings, each row holding two anchors, and opens live
 * playback for whichever side is tapped. initViews wires the list, pull-to-refresh and a scroll
 * listener that fires at the bottom of the list, and all three call requestPKModuleData. That
 * method's LiveData result goes through handlePKModuleResponse into handlePKModuleSucceedResponse,
 * which either rebuilds or extends both the adapter rows and the flat mAnchors list. The loading
 * flag stops a new request from starting while one is still pending.
 */
package os.imlive.floating.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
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
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveHotPK;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.ui.live.adapter.LivePKModuleAdapter;
import os.imlive.floating.ui.widget.EmptyView;
import os.imlive.floating.ui.widget.LinearItemDecoration;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.StatusBarUtil;
import os.imlive.floating.vm.AnchorViewModel;

public class LivePKModuleActivity extends BaseActivity {
    @BindView(R.id.back_img)
    public AppCompatImageView back_img;
    @BindView(R.id.title_tv)
    public AppCompatTextView title_tv;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.srl)
    public SwipeRefreshLayout srl;

    /**
     * Index of the last page that loaded successfully; the next scroll-triggered fetch asks for
     * mPage + 1.
     */
    public int mPage;
    public boolean loading;
    /**
     * Set from the size of the last successful response; it gates fetching further pages on
     * scroll.
     */
    public boolean hasMore;

    public AnchorViewModel mAnchorViewModel = null;
    public LivePKModuleAdapter mLivePKModuleAdapter = null;

    /**
     * Page size, used both as the count and, multiplied by the page number, as the offset, so page
     * 2 starts at offset 60.
     */
    public int mLimit = 30;
    /**
     * Anchors flattened two per PK row in left-then-right order, so row r's left anchor sits at 2r
     * and its right at 2r + 1; the whole list is handed to the play screen.
     */
    public List<Anchor> mAnchors = new ArrayList<>();
    public EmptyView mEmptyView;

    public LivePKModuleActivity() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_pk_module;
    }

    @Override
    public void setStatusBar(int color, boolean dark) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        mLivePKModuleAdapter = new LivePKModuleAdapter();
        mLivePKModuleAdapter.setPKModuleClickListener(new LivePKModuleAdapter.OnPKModuleClickListener() {
            @Override
            public void onPKModuleClick(Anchor anchor, int position, boolean isLeft) {
                // Maps a row and side onto mAnchors; for example, row 3 on the right side gives 3
                // * 2 + 1 = 7.
                int index = position * 2;
                if (!isLeft) index++;
                EnterLiveUtils.enterLivePlay(LivePKModuleActivity.this, anchor, index, mAnchors);
            }
        });
    }

    @Override
    public void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(8), getResources().getColor(R.color.transparent)));
        rv.setAdapter(mLivePKModuleAdapter);
        // A refresh reloads page 0, which takes the reset path and replaces all rows.
        srl.setOnRefreshListener(() -> requestPKModuleData(0));
        // Built here but attached to the adapter only when a reset load returns no rows.
        mEmptyView = new EmptyView(this);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setTips(R.string.no_data);
        mEmptyView.setRefreshVisible(false);

        //滚动到底部
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only once scrolling settles, so a fling fires at most one page request
                // when it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rv) && !loading && hasMore) {
                        requestPKModuleData(mPage + 1);
                    }
                }
            }
        });
        // Initial load, after the adapter and listeners are in place.
        requestPKModuleData(0);
    }

    @Override
    public void loadData() {

    }

    /**
     * 判断是否滑动到页面底部
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        int offset = recyclerView.computeVerticalScrollOffset();
        // The list is at the bottom when the visible extent plus the scroll offset reaches the
        // total range; for example, extent 1000 and offset 2000 against range 3000 gives true. A
        // list shorter than the screen also counts as being at the bottom.
        if (extent + offset < range) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    private void requestPKModuleData(int page) {
        // A refresh that arrives while a page load is pending is dropped as well.
        if (loading) return;
        loading = true;
        // Offset is page * mLimit, so page 1 requests items 30 to 59.
        mAnchorViewModel.fetchPKModuleAnchors(page * mLimit, mLimit)
                .observe(this, response -> handlePKModuleResponse(page, response));
    }

    private void handlePKModuleResponse(int page, BaseResponse<List<LiveHotPK>> response) {
        srl.setRefreshing(false);
        // loading is cleared before the result is checked, so a failed response also ends
        // loading. mPage advances only on success.
        loading = false;
        if (response.succeed()) {
            mPage = page;
            handlePKModuleSucceedResponse(page == 0, response);
        } else FloatingApplication.getInstance().showToast(response.getMsg());
    }

    private void handlePKModuleSucceedResponse(boolean reset, BaseResponse<List<LiveHotPK>> response) {
        // A null payload is treated as an empty page.
        List<LiveHotPK> liveHotPKList = response.getData();
        if (liveHotPKList == null) liveHotPKList = new ArrayList<LiveHotPK>();
        // More pages are assumed only when over 15 rows came back, so any page of 16 to 30 rows
        // lets another fetch happen.
        hasMore = liveHotPKList.size() > 15;
        // Page 0 clears the anchors and replaces the adapter list; later pages append.
        if (reset) {
            mAnchors.clear();
            for (int i = 0; i < liveHotPKList.size(); i++) {
                mAnchors.add(liveHotPKList.get(i).getLiveInfo());
                mAnchors.add(liveHotPKList.get(i).getTargetLiveInfo());
            }
            mLivePKModuleAdapter.setList(liveHotPKList);
            // The empty view is shown only on a reset with no rows; an empty later page leaves
            // everything as it was.
            if (liveHotPKList.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mLivePKModuleAdapter.setEmptyView(mEmptyView);
            } else mEmptyView.setVisibility(View.GONE);
        } else if (!liveHotPKList.isEmpty()) {
            for (int i = 0; i < liveHotPKList.size(); i++) {
                mAnchors.add(liveHotPKList.get(i).getLiveInfo());
                mAnchors.add(liveHotPKList.get(i).getTargetLiveInfo());
            }
            mLivePKModuleAdapter.addData(liveHotPKList);
            // Forces a full redraw after the append.
            mLivePKModuleAdapter.notifyDataSetChanged();
        }
    }
}
