/*
 * Lists the anchor's fans in pages of 20 and lets each row be made a room administrator. loadData
 * and pull-to-refresh reset offset to page 0 and reload, and scrolling to the bottom while idle
 * requests the next page. The loading flag, hasMore and offset are shared between the scroll
 * listener and the response callback, which clears the list only for page 0 and appends otherwise.
 * A successful admin call marks the matching row with addSign 1, after which its add button does
 * nothing.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.CommonFollowFansInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.me.info.adapter.AddAdminAdapter;
import os.imlive.floating.vm.LiveManageViewModel;

public class AddFansListFragment extends BaseFragment {
    public List<CommonFollowFansInfo> data = new ArrayList<>();
    public AddAdminAdapter mAdapter;
    /**
     * loading blocks a second page request while one is pending; hasMore stays false until a full
     * page arrives.
     */
    public boolean loading, hasMore;
    public int limit = 20;
    /**
     * This is a page index, not a row count; the request offset is limit * offset.
     */
    public int offset = 0;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;
    public LiveManageViewModel mlLiveManageViewModel;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_add_fans_list;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews(View rootView) {
        mAdapter = new AddAdminAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_add);
        sRefresh.setOnRefreshListener(() -> {
            offset = 0;
            getListAnchorFans();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CommonFollowFansInfo info = data.get(position);
            // Rows already marked with addSign 1 are skipped, so the add button sends no request
            // for them.
            if (id == R.id.tv_add && info.getAddSign() != 1) {
                setAdminStatus(info.getUuid(), position);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setList(data);
        rvList.setAdapter(mAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // All three must hold: the list is at its end, no request is in flight, and
                    // the last page was full.
                    if (isBottom(rvList) && !loading && hasMore) {
                        offset++;
                        getListAnchorFans();
                    }
                }
            }
        });


    }

    public boolean isBottom(RecyclerView view) {
        if (view == null) {
            return false;
        } else {
            // True once the visible height plus the scrolled distance reaches the content height,
            // e.g. 400 + 600 >= 1000.
            return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange();
        }
    }


    /**
     * 获取用户ID
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        // 0 is returned when no user is signed in.
        return 0;
    }

    /**
     * 分页加载列表
     */
    private void getListAnchorFans() {
        loading = true;
        // The third argument is 2 here and 1 in the follow-list fragment. For page 2 the server
        // offset is 20 * 2 = 40.
        mlLiveManageViewModel.getListAnchorFans(limit, limit * offset, 2).observe(this, response -> {
            loading = false;
            // The view fields are null once the binding is cleared; the reply is then dropped.
            if (sRefresh == null) {
                return;
            }
            sRefresh.setRefreshing(false);
            if (response.succeed()) {
                List<CommonFollowFansInfo> list = response.getData();
                // Page 0 replaces the list, so a refresh does not append duplicates.
                if (offset == 0) {
                    data.clear();
                }
                if (list != null) {
                    // A full page of 20 (more than 19) means another may follow; 19 or fewer ends
                    // paging.
                    hasMore = list.size() > 19;
                    data.addAll(list);
                } else {
                    hasMore = false;
                }
                if (data.size() > 0) {
                    rlyEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                } else {
                    rvList.setVisibility(View.GONE);
                    rlyEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(data);
            } else {
                if (offset > 0) {
                    // Stepping back lets the next bottom scroll retry the page that failed.
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    /**
     * 设置房间管理员
     *
     * @param certainUid 被设为管理员的用户ID
     * @param position   视图位置
     */
    private void setAdminStatus(long certainUid, int position) {
        long anchorUid = getMyUid();
        // The signed-in user's id is sent as the anchor id, or 0 when no user is stored.
        mlLiveManageViewModel.setAdminStatus(anchorUid, certainUid, true).observe(this, response -> {
            if (response.succeed()) {
                // A refresh can change the list before the reply arrives, so the row is found by
                // its user id rather than its position.
                for (CommonFollowFansInfo info : data) {
                    if (info.getUuid() == certainUid) {
                        info.setAddSign(1);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            // The server message is shown whether or not the call succeeded.
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    @Override
    public void loadData() {
        offset = 0;
        getListAnchorFans();
    }
}
