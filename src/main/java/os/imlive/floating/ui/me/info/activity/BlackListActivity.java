/*
 * Shows the current user's blacklist as a paged list and lets each entry be removed. loadData and
 * pull-to-refresh both start at page 0 through getListBlackUser, whose observer passes results to
 * setListData. That method clears the shared data list on page 0 and appends on later pages, sets
 * hasMore, and switches between the list and the empty layout. A scroll listener asks for the next
 * page when the list rests at its bottom, no request is in flight and hasMore is set. Removing an
 * entry goes through the relation view model and, on success, reloads from page 0.
 */
package os.imlive.floating.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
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
import os.imlive.floating.vm.RelationViewModel;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;

    public RelationViewModel mRelationViewModel;

    public LiveManageViewModel mlLiveManageViewModel;

    /**
     * Backing list given to mAdapter through setList. Item clicks index into it, so it must stay
     * in step with what the adapter shows.
     */
    public List<ManageMemberListInfo.ManageMemberInfo> data = new ArrayList<>();

    public AdminListAdapter mAdapter;

    /**
     * Page size, and also the threshold setListData uses to decide hasMore.
     */
    public int limit = 20;

    /**
     * A page index, not an item offset: requests send offset * limit, so page 2 asks from item 40.
     */
    public int offset = 0;

    public boolean hasMore;

    /**
     * Set while a page request is pending. The scroll listener will not ask for another page until
     * the response clears it.
     */
    public boolean loading;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    /**
     * Calls black with false for the given user. On success the list is rebuilt from page 0 so the
     * removed user drops out, and the server's message is toasted either way.
     */
    private void setBlackStatus(long userId) {
        mRelationViewModel.black(false, userId).observe(this, res -> {
            if (res.succeed()) {
                offset = 0;
                getListBlackUser();
            }
            FloatingApplication.getInstance().showToast(res.getMsg());
        });
    }

    private void getListBlackUser() {
        loading = true;
        // Passes the page size and the starting item; with offset 3 and limit 20 the start is 60.
        mlLiveManageViewModel.getListBlackUser(limit, offset * limit).observe(this, res ->{
            loading = false;
            // loading is cleared before this guard so a late response never leaves paging blocked.
            // The binding's unbind sets sRefresh to null, and the return keeps the callback off
            // views after that.
            if (sRefresh == null) {
                return;
            }
            sRefresh.setRefreshing(false);
            if (res.succeed()) {
                setListData(res.getData());
            } else {
                FloatingApplication.getInstance().showToast(res.getMsg());
            }
        });
    }

    @Override
    public void initViews() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_revoke);

        // Pull-to-refresh resets to page 0, so setListData replaces the list rather than
        // appending.
        sRefresh.setOnRefreshListener(() -> {
            offset = 0;
            getListBlackUser();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Reads from data, not from the adapter, relying on both holding the same items in the
            // same order.
            ManageMemberListInfo.ManageMemberInfo manageMemberInfo = data.get(position);

            if (id == R.id.tv_revoke)  {
                setBlackStatus(manageMemberInfo.getUuid());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's idle constant is 0, the same value as
                // RecyclerView.SCROLL_STATE_IDLE, so this matches the list coming to rest.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isBottom(rvList) && !loading && hasMore) {
                        // The page index advances before the request is sent, so setListData sees
                        // a non-zero offset and appends.
                        offset++;
                        getListBlackUser();
                    }
                }
            }
        });
    }


    private void setListData(List<ManageMemberListInfo.ManageMemberInfo> listData) {
        if (0 == offset) {
            data.clear();
        }
        if (null != listData) {
            // A full page of 20 or more items means more may follow, while 19 or fewer ends
            // paging; a null list also ends it.
            hasMore = listData.size() > limit-1;
            data.addAll(listData);
        } else {
            hasMore = false;
        }

        // Visibility is decided from the whole accumulated list, so an empty later page leaves
        // earlier rows shown.
        if (data.size() > 0) {
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
        mAdapter.setList(data);
    }


    public boolean isBottom(RecyclerView view) {
        if (view == null) {
            return false;
        }
        int scrollHeight = view.computeVerticalScrollExtent();
        int scrollPosition = view.computeVerticalScrollOffset();
        int scrollRange = view.computeVerticalScrollRange();
        // True when the visible extent reaches the end of the scroll range, for example extent 800
        // plus offset 1200 against range 2000. It is also true when the content is shorter than
        // the view.
        return (scrollHeight + scrollPosition) >= scrollRange;
    }


    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.blacklist_list));
        offset = 0;
        getListBlackUser();
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_black_list;
    }
}
