/*
 * Shows a paged list of members returned by LiveManageViewModel.getListKick with list type 1, and
 * lets the user lift each member's restriction through setForbidStatus. loadData and
 * pull-to-refresh fetch page 0. The scroll listener asks for the next page once the list rests at
 * its bottom, but only while hasMore is set and no load is running. Every fetch goes through
 * getListKick, whose successful responses feed setListData, and these paths share the fields data,
 * offset, loading, hasMore and requestSeq. A revoke that succeeds reloads from page 0 so the
 * removed member drops out of the list.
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
 * 禁言列表
 */
public class ForbidTalkListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;

    /**
     * Holds every row loaded so far across pages; the revoke handler indexes it by the clicked
     * adapter position, so it must keep the order last passed to mAdapter.setList.
     */
    public List<ManageMemberInfo> data = new ArrayList<>();
    public AdminListAdapter mAdapter;

    public LiveManageViewModel mlLiveManageViewModel;
    /**
     * Page size; setListData also compares each page's length against it to decide whether another
     * page may exist.
     */
    public int limit = 20;
    /**
     * A page index, not a row offset: the request sends offset * limit, so page 2 with a limit of
     * 20 starts at row 40.
     */
    public int offset = 0;
    /**
     * Set while a fetch is in flight so the scroll listener does not start a second page request
     * on top of it.
     */
    public boolean loading;
    public boolean hasMore;
    /**
     * Counter stamped on each fetch; only the response whose stamp still matches is applied, so a
     * refresh overrides an older page request.
     */
    private int requestSeq;

    @Override
    public int getLayoutID() {
        return R.layout.activity_forbid_talk_list;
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
            // Going back to page 0 makes setListData clear the old rows instead of appending to
            // them.
            offset = 0;
            getListKick();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            ManageMemberInfo info = data.get(position);
            if (id == R.id.tv_revoke) {
                setForbidStatus(info.getUuid());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Waiting for the idle state means one fling to the bottom triggers at most one
                // page request.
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
        // For example an extent of 800 plus an offset of 1200 against a range of 2000 counts as
        // the bottom; the local offset shadows the page field.
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        boolean bottom = (extent + offset) >= range;
        return bottom;
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.forbid_talk_list));
        offset = 0;
        getListKick();

    }

    private void getListKick() {
        loading = true;
        final int seq = ++requestSeq;
        mlLiveManageViewModel.getListKick(getMyUid(), 1, limit, offset * limit).observe(this, response -> {
            // Only the most recently started request may update the list.
            if (seq != requestSeq) return;
            loading = false;
            // The view field is null once the binding's unbind has cleared it, so a late response
            // must not touch the views.
            if (sRefresh == null) return;
            sRefresh.setRefreshing(false);
            if (response.succeed()) {
                setListData(response.getData());
            } else {
                // Undo the page advance made by the scroll listener so the next scroll retries the
                // same page; page 0 stays at 0.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void setForbidStatus(long uid) {
        mlLiveManageViewModel.setForbidStatus(getMyUid(),uid, false).observe(this, response -> {
            if (response.succeed()) {
                // A lifted member leaves the server's list, so the screen reloads from page 0
                // rather than editing data in place.
                offset = 0;
                getListKick();
            }
            // The server's message is shown after success and failure alike.
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setListData(List<ManageMemberInfo> list) {
        // Page 0 replaces the list, while any later page is appended to it.
        if (offset == 0) {
            data.clear();
        }
        if (list != null) {
            // A full page suggests more rows: with a limit of 20, a page of 20 sets hasMore and a
            // page of 19 clears it, which stops further page requests.
            hasMore = list.size() > limit - 1;
            data.addAll(list);
        } else {
            hasMore = false;
        }
        // The empty placeholder and the list swap visibility by the total rows loaded, not by the
        // size of this page.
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
