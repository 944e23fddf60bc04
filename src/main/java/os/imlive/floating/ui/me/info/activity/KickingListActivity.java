/*
 * Shows a paged list of members returned by LiveManageViewModel.getListKick with list type 2, each
 * with a revoke button that calls setKickStatus. Page 0 is fetched by loadData, by pull-to-refresh
 * and after a successful revoke. Further pages are appended when scrolling stops at the bottom
 * while hasMore is true and loading is false. All responses pass through getListKick, which
 * applies only the newest request's result and hands successful data to setListData to merge rows
 * and toggle the empty view.
 */
package os.imlive.floating.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import os.imlive.floating.data.model.ManageMemberListInfo.ManageMemberInfo;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.AdminListAdapter;
import os.imlive.floating.vm.LiveManageViewModel;

/**
 * 踢出列表
 */
public class KickingListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;

    /**
     * Accumulates rows across all loaded pages; a revoke click looks up its member here by adapter
     * position, so it must match what the adapter was last given.
     */
    public List<ManageMemberInfo> data = new ArrayList<>();
    public AdminListAdapter mAdapter;

    public LiveManageViewModel mlLiveManageViewModel;
    /**
     * Rows per page; a page that comes back this full is taken as a sign that more may follow.
     */
    public int limit = 20;
    /**
     * Counts pages, not rows; page 3 with a limit of 20 requests from row 60.
     */
    public int offset = 0;
    /**
     * Guards the scroll listener against requesting another page while one is still pending.
     */
    public boolean loading;
    public boolean hasMore;
    /**
     * Incremented by every fetch so that only the newest one's response is applied.
     */
    private int requestSeq;

    @Override
    public int getLayoutID() {
        return R.layout.activity_kicking_list;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_revoke);
        sRefresh.setOnRefreshListener(() -> {
            // Page 0 tells setListData to discard the loaded rows before adding the new ones.
            offset = 0;
            getListKick();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            ManageMemberInfo info = data.get(position);
            if (id == R.id.tv_revoke) {
                setKickStatus(info.getUuid());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requiring the idle state limits each stop at the bottom to a single page
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvList) && !loading) {
                    if (hasMore) {
                        offset++;
                        getListKick();
                    }
                }
            }
        });

    }

    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        // With an extent of 600, an offset of 900 and a range of 1500, the sum reaches the range
        // and counts as the bottom; the local offset shadows the page field.
        boolean bottom = (extent + offset) >= range;
        return bottom;
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.kicking_list));
        offset = 0;
        getListKick();

    }

    private void getListKick() {
        loading = true;
        final int seq = ++requestSeq;
        mlLiveManageViewModel.getListKick(getMyUid(), 2, limit, offset * limit).observe(this, response -> {
            // A response from an older request, such as a page load overtaken by a refresh, is
            // dropped here and leaves loading as the newer request set it.
            if (seq != requestSeq) return;
            loading = false;
            // Null once the binding's unbind has run, in which case the response cannot be shown.
            if (sRefresh == null) return;
            sRefresh.setRefreshing(false);
            if (response.succeed()) {
                setListData(response.getData());
            } else {
                // Step back to the page that loaded last so the next bottom scroll asks for the
                // failed page again.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void setKickStatus(long uid) {
        mlLiveManageViewModel.setKickStatus(getMyUid(),uid, false).observe(this, response -> {
            if (response.succeed()) {
                // The unkicked member is gone from the server's list, so the whole list is fetched
                // again from page 0.
                offset = 0;
                getListKick();
            }
            // The message is shown whether or not the call succeeded.
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setListData(List<ManageMemberInfo> list) {
        // Only page 0 replaces the rows; every later page adds to them.
        if (offset == 0) {
            data.clear();
        }
        if (list != null) {
            // With a limit of 20, 20 rows sets hasMore and anything fewer, or a null list, clears
            // it and ends paging.
            hasMore = list.size() > limit - 1;
            data.addAll(list);
        } else {
            hasMore = false;
        }
        // Visibility depends on all rows held, so an empty later page keeps the list shown.
        if (data.size() > 0) {
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
        mAdapter.setList(data);
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }


    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }
}
