/*
 * Loads and shows one paged rank list. initVariables reads the type and gets the view model,
 * initViews wires the adapter, the end-of-list scroll check and pull-to-refresh, and loadData
 * starts the first request. Refresh restarts from offset 0 and bumps requestSeq; loadRanks sends
 * fetchRanks(offset) and hands the reply to showRanks only when it belongs to the latest refresh.
 * showRanks replaces or extends mRanks, moves offset and hasMore, and updates the self row.
 * Subclasses change only fetchRanks.
 */
package os.imlive.floating.ui.rank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.GiftRank;
import os.imlive.floating.data.model.GiftRankInfo;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.GiftViewModel;

/**
 * One page of the rank screen, chosen by the "type" argument: 0 glamour (gifts received),
 * 1 rich (gifts sent), 2 hall (room turnover), 3 vitality (bag gifts sent). The list is paged
 * by scrolling to the end; the row below it shows the current user's place. A row opens that
 * user's page.
 */
public class SubRankFragment extends BaseFragment {

    /**
     * Values of the "type" argument; any other value falls back to the glamour request.
     */
    public static final int TYPE_GLAMOUR = 0;
    public static final int TYPE_RICH = 1;
    public static final int TYPE_FAMILY = 2;
    public static final int TYPE_VITALITY = 3;

    /**
     * Rows per request.
     */
    public static final int LIMIT = 20;

    @BindView(R.id.sub_rank_refresh)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.sub_rank_rv)
    public RecyclerView rankRv;
    @BindView(R.id.sub_rank_empty_tv)
    public TextView emptyTv;
    @BindView(R.id.sub_rank_self_ll)
    public LinearLayout selfLl;
    @BindView(R.id.sub_rank_self_index_tv)
    public TextView selfIndexTv;
    @BindView(R.id.sub_rank_self_name_tv)
    public TextView selfNameTv;
    @BindView(R.id.sub_rank_self_count_tv)
    public TextView selfCountTv;

    public int mType;
    public GiftViewModel giftViewModel;
    public RankAdapter mAdapter;
    /**
     * Backing list for the adapter, cleared for offset 0 and extended by later pages.
     */
    public List<GiftRank> mRanks = new ArrayList<>();
    /**
     * Rows already loaded, sent as the offset of the next page.
     */
    public int offset;
    /**
     * True when the last page was full.
     */
    public boolean hasMore;
    /**
     * Set while a request is pending so the scroll listener does not repeat it.
     */
    public boolean loading;
    /**
     * Bumped on each refresh so that replies to earlier requests are dropped.
     */
    private int requestSeq;

    public static SubRankFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SubRankFragment fragment = new SubRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sub_rank;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mType stays 0, the glamour list.
            mType = bundle.getInt("type", TYPE_GLAMOUR);
        }
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mAdapter = new RankAdapter();
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Rows without a user open nothing.
            GiftRank rank = mAdapter.getItem(position);
            if (rank.getUser() != null) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class)
                        .putExtra("uid", rank.getUser().getUid()));
            }
        });
        rankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankRv.setAdapter(mAdapter);
        rankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's idle constant is 0, the same value as RecyclerView's idle state;
                // canScrollVertically(1) false means the end of the list is reached.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    loadRanks();
                }
            }
        });
        // Pull-to-refresh restarts from the first page.
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void loadData() {
        refresh();
    }

    public void refresh() {
        // Any older request still in flight, a next-page load included, now fails the seq check in
        // loadRanks.
        requestSeq++;
        // Offset 0 tells showRanks to clear the list before adding.
        offset = 0;
        loadRanks();
    }

    /**
     * The request for one page of this tab's list, starting at offset.
     */
    public LiveData<BaseResponse<GiftRankInfo>> fetchRanks(int offset) {
        // The view model passes its third argument on as the offset and its fourth as the limit.
        // A null tid and period ask for the whole-app, all-time list.
        switch (mType) {
            case TYPE_RICH:
                return giftViewModel.fetchSentGiftRanks(null, null, offset, LIMIT);
            case TYPE_FAMILY:
                return giftViewModel.fetchFamilyRanks(null, null, offset, LIMIT);
            case TYPE_VITALITY:
                return giftViewModel.rank(null, null, offset, LIMIT);
            case TYPE_GLAMOUR:
            default:
                // Unknown types fall through to the glamour request.
                return giftViewModel.fetchReceivedGiftRanks(null, null, offset, LIMIT);
        }
    }

    public void loadRanks() {
        loading = true;
        // Both are captured now, since offset and requestSeq may change before the reply arrives.
        final int requestOffset = offset;
        final int seq = requestSeq;
        fetchRanks(requestOffset).observe(this, response -> {
            // On a stale reply, loading is left as the newer request set it.
            if (seq != requestSeq) {
                return;
            }
            loading = false;
            // The reply can come after the views were unbound.
            if (refreshLayout == null) {
                return;
            }
            // Ends the pull spinner whether the reply succeeded or failed.
            refreshLayout.setRefreshing(false);
            if (response.succeed()) {
                showRanks(response.getData(), requestOffset);
            } else {
                // On failure the list and offset are unchanged, so the same page can be asked for
                // again.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void showRanks(GiftRankInfo info, int requestOffset) {
        List<GiftRank> list = info != null ? info.getGiftRankList() : null;
        if (requestOffset == 0) {
            mRanks.clear();
        }
        if (list != null) {
            mRanks.addAll(list);
            // Example: 20 rows with LIMIT 20 set hasMore and make the next offset 20, or 40 after
            // a second full page; 7 rows end paging.
            hasMore = list.size() >= LIMIT;
        } else {
            hasMore = false;
        }
        // The offset counts every row held, so the next page continues after them.
        offset = mRanks.size();
        mAdapter.setList(mRanks);
        emptyTv.setVisibility(mRanks.isEmpty() ? View.VISIBLE : View.GONE);
        showSelf(info);
    }

    /**
     * The current user's row. selfIndex is the 1-based place; 0 or none means not on the list.
     */
    public void showSelf(GiftRankInfo info) {
        GiftRank self = info != null ? info.getSelfInfo() : null;
        // Hidden when the reply has no self entry or that entry has no user.
        if (self == null || self.getUser() == null) {
            selfLl.setVisibility(View.GONE);
            return;
        }
        selfLl.setVisibility(View.VISIBLE);
        Integer selfIndex = info.getSelfIndex();
        // Places are 1-based, so only positive values are shown as numbers.
        if (selfIndex != null && selfIndex > 0) {
            selfIndexTv.setText(String.valueOf(selfIndex));
        } else {
            selfIndexTv.setText(R.string.rank_not_on_list);
        }
        selfNameTv.setText(self.getUser().getName() != null ? self.getUser().getName() : "");
        selfCountTv.setText(NumberFormater.format(self.getCount()));
    }

    /**
     * Rank rows: place (1-based position), avatar, name and amount.
     */
    public static class RankAdapter extends BaseQuickAdapter<GiftRank, BaseViewHolder> {

        public RankAdapter() {
            super(R.layout.item_sub_rank);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, GiftRank item) {
            // The place comes from the row's position, not from data in the reply.
            holder.setText(R.id.rank_index_tv, String.valueOf(getItemPosition(item) + 1));
            holder.setText(R.id.rank_count_tv, NumberFormater.format(item.getCount()));
            UserBase user = item.getUser();
            holder.setText(R.id.rank_name_tv, user != null && user.getName() != null ? user.getName() : "");
            AppCompatImageView headImg = holder.getView(R.id.rank_head_img);
            // A missing user passes a null avatar along with the round placeholder.
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user != null ? user.getAvatar() : null,
                    headImg, R.drawable.comm_head_round);
        }
    }
}
