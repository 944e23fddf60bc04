/*
 * Loads records in pages of LIMIT rows through WithdrawModel and appends them to mRecords, which
 * backs the adapter. loadData and pull-to-refresh reset offset to 0. Reaching the bottom of the
 * list while idle loads the next page when hasMore is set and no request is pending. Each reply is
 * applied with the offset it was requested for, so a reply for offset 0 replaces the list and any
 * other appends. offset, hasMore and loading are shared by the scroll listener, the refresh
 * listener and the reply handler.
 */
package os.imlive.floating.ui.me.income.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import os.imlive.floating.data.model.WithdrawIncomeInfo;
import os.imlive.floating.data.model.WithdrawIncomeRecordInfo;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.vm.WithdrawModel;

/**
 * Paged record list of one glamour balance (argument "glamourType": 0 live, 1 invite, 2 family).
 * The tab index of the subclass picks the list: 0 the withdraw records, any other the monthly
 * glamour income. The total of the list is shown above it.
 */
public abstract class BaseIncomeRecordFragment extends BaseFragment {

    public static final int TAB_WITHDRAW = 0;

    /**
     * Values of the "glamourType" argument; MyGlamourActivity uses the same numbers as its page
     * positions.
     */
    public static final int GLAMOUR_LIVE = 0;
    public static final int GLAMOUR_INVITE = 1;
    public static final int GLAMOUR_FAMILY = 2;

    /**
     * Rows per request.
     */
    public static final int LIMIT = 20;

    @BindView(R.id.record_total_tv)
    public TextView totalTv;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;

    public WithdrawModel withdrawModel;
    public RecordAdapter mAdapter;
    public List<WithdrawIncomeRecordInfo> mRecords = new ArrayList<>();
    public int glamourType;
    /**
     * Next row to request; set to the number of rows held after each reply.
     */
    public int offset;
    /**
     * True when the last page came back full, the only sign that more rows may exist.
     */
    public boolean hasMore;
    /**
     * True from sending a request until its reply, so the scroll listener does not request the
     * same page twice.
     */
    public boolean loading;

    /**
     * 0 for the withdraw records; any other value for the income list.
     */
    public abstract int getTabIndex();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_income_record;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            glamourType = bundle.getInt("glamourType", GLAMOUR_LIVE);
        }
        withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }

    @Override
    public void initViews(View view) {
        // The adapter fixes the tab index and glamour type at creation, so both must be settled
        // before initViews.
        mAdapter = new RecordAdapter(getTabIndex(), glamourType);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) returning false means the list cannot move further down;
                // hasMore and !loading stop requests after the last page or while one is pending.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    loadRecords();
                }
            }
        });
        sRefresh.setOnRefreshListener(() -> {
            // Resetting offset makes the reply replace the list rather than append to it.
            offset = 0;
            loadRecords();
        });
    }

    @Override
    public void loadData() {
        offset = 0;
        loadRecords();
    }

    /**
     * The account type the server keeps this glamour balance under.
     */
    public String getAccountType() {
        // Any unexpected glamourType falls back to "SCORE", as for the live balance; these strings
        // match MyGlamourActivity.accountTypes.
        switch (glamourType) {
            case GLAMOUR_INVITE:
                return "INVITESCORE";
            case GLAMOUR_FAMILY:
                return "GUILDSCORE";
            case GLAMOUR_LIVE:
            default:
                return "SCORE";
        }
    }

    public void loadRecords() {
        loading = true;
        // Captured so the reply is handled with the offset it asked for, even if offset changes
        // meanwhile, for example through a refresh.
        final int requestOffset = offset;
        // WithdrawModel hands its first argument on as the offset and its second as the limit.
        LiveData<BaseResponse<WithdrawIncomeInfo>> request = getTabIndex() == TAB_WITHDRAW
                ? withdrawModel.fetchWithdrawRecordList(requestOffset, LIMIT, getAccountType())
                : withdrawModel.fetchWithdrawIncomeList(requestOffset, LIMIT, getAccountType());
        request.observe(this, response -> {
            // Cleared before the unbound check so a late reply cannot leave paging blocked.
            loading = false;
            // The reply can come after the views were unbound.
            if (sRefresh == null) {
                return;
            }
            sRefresh.setRefreshing(false);
            if (response.succeed()) {
                showRecords(response.getData(), requestOffset);
            } else {
                // On failure the list and hasMore stay as they were, so when hasMore is set the
                // next scroll to the bottom retries.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void showRecords(WithdrawIncomeInfo info, int requestOffset) {
        List<WithdrawIncomeRecordInfo> list = null;
        if (info != null) {
            list = getTabIndex() == TAB_WITHDRAW ? info.getWithdrawRecordList() : info.getIncomeRecordList();
            // The total comes from the field matching the list: the withdraw total, the family
            // total for the family balance, or the income total otherwise; a null info leaves the
            // old text.
            if (getTabIndex() == TAB_WITHDRAW) {
                totalTv.setText(getString(R.string.income_withdraw_total, info.getWithdrawTotal()));
            } else if (glamourType == GLAMOUR_FAMILY) {
                totalTv.setText(getString(R.string.income_glamour_total, String.valueOf(info.getTotalGuildScore())));
            } else {
                totalTv.setText(getString(R.string.income_glamour_total, String.valueOf(info.getIncomeTotal())));
            }
        }
        if (requestOffset == 0) {
            mRecords.clear();
        }
        if (list != null) {
            mRecords.addAll(list);
            // Example: a first page of 20 rows gives hasMore true and offset 20; a next page of 7
            // rows gives 27 rows, offset 27 and hasMore false.
            hasMore = list.size() >= LIMIT;
        } else {
            hasMore = false;
        }
        offset = mRecords.size();
        mAdapter.setList(mRecords);
        rlyEmpty.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
        rvList.setVisibility(mRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Withdraw rows show the time and amount; income rows the month and the glamour earned
     * (the family share for the family balance).
     */
    public static class RecordAdapter extends BaseQuickAdapter<WithdrawIncomeRecordInfo, BaseViewHolder> {

        /**
         * Both are fixed at construction; the nested class is static, so it keeps no reference to
         * the fragment.
         */
        public int tabIndex;
        public int glamourType;

        public RecordAdapter(int tabIndex, int glamourType) {
            super(R.layout.item_income_record);
            this.tabIndex = tabIndex;
            this.glamourType = glamourType;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, WithdrawIncomeRecordInfo item) {
            if (tabIndex == TAB_WITHDRAW) {
                // A missing time is written as an empty string.
                holder.setText(R.id.record_time_tv, item.getTime() != null ? item.getTime() : "");
                holder.setText(R.id.record_amount_tv,
                        getContext().getString(R.string.income_withdraw_amount, item.getMoney()));
            } else {
                holder.setText(R.id.record_time_tv, item.getTimeString() != null ? item.getTimeString() : "");
                String glamour = glamourType == GLAMOUR_FAMILY
                        ? String.valueOf(item.getGuildScore()) : String.valueOf(item.getGlamour());
                holder.setText(R.id.record_amount_tv,
                        getContext().getString(R.string.income_glamour_amount, glamour));
            }
        }
    }
}
