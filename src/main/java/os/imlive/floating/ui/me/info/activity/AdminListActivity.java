/*
 * Shows the paged list of admins from LiveManageViewModel, with the title carrying the current and
 * maximum counts. offset counts pages, and getListAdminByPage sends offset * limit as the start
 * index. Replies go to setListData, which replaces the list on page 0 and appends to it otherwise.
 * onResume, pull-to-refresh and a successful revoke all reset to page 0 and reload. Scrolling to
 * the bottom loads the next page if the last page was full and no request is running. The add
 * button opens AddAdminActivity.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Intent;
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
import os.imlive.floating.data.model.ManageMemberListInfo;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.AdminListAdapter;
import os.imlive.floating.vm.LiveManageViewModel;

public class AdminListActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;
    /**
     * This is the same list instance the adapter is given; setListData fills it and the revoke
     * click handler reads it by position.
     */
    public List<ManageMemberListInfo.ManageMemberInfo> data = new ArrayList<>();
    public AdminListAdapter mAdapter;
    /**
     * Set by setListData, and true only when the last reply held a full page.
     */
    public boolean hasMore;
    public boolean loading;
    /**
     * Page size. With limit 100, page offset 2 requests items starting at 200.
     */
    public int limit = 100;
    public int offset = 0;
    public LiveManageViewModel mlLiveManageViewModel;

    @Override
    public int getLayoutID() {
        return R.layout.activity_admin_list;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);

    }

    @Override
    public void initViews() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_revoke);

        sRefresh.setOnRefreshListener(() -> {
            offset = 0;
            getListAdminByPage();
        });


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            ManageMemberListInfo.ManageMemberInfo fansFollow = data.get(position);
            if (viewId == R.id.tv_revoke) {
                setAdminStatus(fansFollow.getUuid());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A new page is requested only when scrolling has stopped at the bottom, no
                    // request is in flight and the previous page was full.
                    if (isBottom(rvList) && !loading && hasMore) {
                        offset++;
                        getListAdminByPage();
                    }
                }
            }
        });

    }

    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // This local offset is the scroll position, not the page counter field. The list counts as
        // at the bottom once the visible extent plus the scroll offset reaches the full scroll
        // range.
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        return extent + offset >= range;


    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.admin));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 0 on every resume refreshes the list after returning from
        // AddAdminActivity.
        offset = 0;
        getListAdminByPage();
    }

    private void getListAdminByPage() {
        loading = true;
        mlLiveManageViewModel.getListAdminByPage(limit, offset * limit)
                .observe(AdminListActivity.this, response -> {
                    loading = false;
                    // unbind sets sRefresh to null, so a reply that arrives after the views are
                    // released stops here before touching them.
                    if (sRefresh == null) {
                        return;
                    }
                    sRefresh.setRefreshing(false);
                    if (response.succeed()) {
                        ManageMemberListInfo data = response.getData();
                        if (data != null) {
                            // For example, a reply with curCount 3 and max 10 appends "(3/10)" to
                            // the admin title.
                            setTitle(getResources().getString(R.string.admin) + "(" + data.getCurCount() + "/" + data.getMax() + ")");
                            setListData(data.getMemberRespList());
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }

                });

    }

    private void setListData(List<ManageMemberListInfo.ManageMemberInfo> list) {
        // Page 0 replaces the list; later pages are appended to it.
        if (offset == 0) {
            data.clear();
        }
        if (list != null) {
            // A page counts as full when it holds at least limit items: with limit 100, 100 items
            // sets hasMore and 99 clears it.
            hasMore = list.size() > (limit - 1);
            data.addAll(list);
        } else {
            hasMore = false;
        }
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

    private void setAdminStatus(long uuid) {
        // Sends false for the chosen uuid together with the current user's id. On success the list
        // reloads from page 0, and the reply message is shown as a toast whether or not the call
        // succeeded.
        mlLiveManageViewModel.setAdminStatus(getMyUid(), uuid, false)
                .observe(AdminListActivity.this, response -> {
                    if (response.succeed()) {
                        offset = 0;
                        getListAdminByPage();

                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());

                });

    }


    @OnClick({R.id.back_img, R.id.tv_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(this, AddAdminActivity.class));
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }
}
