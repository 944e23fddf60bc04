/*
 * Lists the users the current user has blacklisted, twenty per request, with pull-to-refresh and
 * loading of the next page when the list is scrolled to the bottom. Every load goes through
 * getBlacklist, which sends the current offset and hands the reply to setListData. A reply for
 * offset zero replaces the list and any other reply appends to it; the offset then becomes the
 * number of rows held. Removing a user, refreshing and the first load all reset the offset to zero
 * and reload from the start. An empty result shows the empty view in place of the list.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveUser;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.vm.RelationViewModel;

/**
 * The users I have blacklisted, paged by scrolling to the end. A row opens that user's page; its
 * remove button takes the user off the blacklist.
 */
public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;

    public RelationViewModel mRelationViewModel;
    public BlacklistAdapter mAdapter;
    /**
     * The one list that the adapter shows; setListData clears or extends it in place.
     */
    public List<LiveUser> data = new ArrayList<>();

    /**
     * Rows per request.
     */
    public int limit = 20;
    /**
     * Rows already loaded, sent as the offset of the next page.
     */
    public int offset = 0;
    /**
     * Becomes false once a page comes back short or null, which stops scroll loading until a
     * reload from zero.
     */
    public boolean hasMore;
    /**
     * Set while a request is pending so that scroll-end events do not send the same page twice;
     * the refresh and remove paths do not check it.
     */
    public boolean loading;

    @Override
    public int getLayoutID() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews() {
        mAdapter = new BlacklistAdapter();
        mAdapter.addChildClickViewIds(R.id.remove_black_tv);
        // Tapping a row's remove button calls removeBlack with that row's uid; a row with no user
        // does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserBase user = mAdapter.getItem(position).getUser();
            if (user != null) {
                removeBlack(user.getUid());
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserBase user = mAdapter.getItem(position).getUser();
            if (user != null) {
                startActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", user.getUid()));
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the list cannot move further down,
                // more rows are expected and no load is running.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    getBlacklist();
                }
            }
        });
        sRefresh.setOnRefreshListener(() -> {
            offset = 0;
            getBlacklist();
        });
    }

    @Override
    public void loadData() {
        offset = 0;
        getBlacklist();
    }

    private void getBlacklist() {
        loading = true;
        // The offset is captured now so that setListData knows whether this reply starts a new
        // list, even if offset changes before the reply arrives.
        final int requestOffset = offset;
        mRelationViewModel.fetchBlacklist(requestOffset, limit).observe(this, res -> {
            loading = false;
            // The reply can come after the views were unbound.
            if (sRefresh == null) {
                return;
            }
            sRefresh.setRefreshing(false);
            if (res.succeed()) {
                setListData(res.getData(), requestOffset);
            } else {
                FloatingApplication.getInstance().showToast(res.getMsg());
            }
        });
    }

    private void setListData(List<LiveUser> listData, int requestOffset) {
        if (requestOffset == 0) {
            data.clear();
        }
        if (listData != null) {
            data.addAll(listData);
            // A full page means more rows may follow. With limit 20, a reply of 20 sets hasMore
            // and offset 20; a following reply of 7 gives 27 rows, offset 27 and no further
            // loading.
            hasMore = listData.size() >= limit;
        } else {
            hasMore = false;
        }
        // The offset follows the rows actually held, so a short page never causes rows to be
        // skipped on the next request.
        offset = data.size();
        rlyEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        rvList.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.setList(data);
    }

    /**
     * Takes the user off the blacklist; on success the list is loaded again from the start.
     */
    private void removeBlack(long uid) {
        mRelationViewModel.black(false, uid).observe(this, res -> {
            if (res.succeed()) {
                offset = 0;
                getBlacklist();
            }
            // The server's message is shown on success and on failure alike.
            FloatingApplication.getInstance().showToast(res.getMsg());
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * Row: avatar, name and a remove button (R.id.remove_black_tv).
     */
    public static class BlacklistAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

        public BlacklistAdapter() {
            super(R.layout.item_blacklist_user);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, LiveUser item) {
            UserBase user = item.getUser();
            // A missing user or name shows an empty name, and a missing avatar falls back to the
            // default round head.
            holder.setText(R.id.name_tv, user != null && user.getName() != null ? user.getName() : "");
            AppCompatImageView headImg = holder.getView(R.id.head_img);
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user != null ? user.getAvatar() : null,
                    headImg, R.drawable.comm_head_round);
        }
    }
}
