/*
 * Shows a bottom dialog listing the members returned by LiveManageViewModel.getListKick for one
 * anchor, 20 at a time, and lets each entry be revoked through setKickStatus. onCreate reads
 * anchorId and gets the view model. onCreateDialog binds the views, sets up the adapter,
 * pull-to-refresh and scroll paging in initView, then starts the first fetch in initData.
 * getListKick, setListData and the scroll listener share offset, loading and hasMore, and a
 * refresh or a successful revoke sets offset back to 0 so the reply replaces data.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import outline.dialog.window.support.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.ManageMemberListInfo;
import os.imlive.floating.ui.me.info.adapter.AdminListAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveManageViewModel;

public class LiveAnchorKickingListDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;


    public AdminListAdapter mAdapter;
    public FragmentActivity mHost;
    public List<ManageMemberListInfo.ManageMemberInfo> data = new ArrayList<>();
    public Unbinder mUnbinder;
    public LiveManageViewModel mlLiveManageViewModel;
    public long anchorId;//主播id
    /**
     * Page size for each request; the full-page test in setListData, more than 19 items, matches
     * this value of 20.
     */
    public int limit = 20;
    /**
     * Page index, not an item count; the request offset is limit * offset, so page 1 starts at
     * item 20.
     */
    public int offset = 0;
    /**
     * Set while a list request is pending so the scroll listener does not start another.
     */
    public boolean loading;
    /**
     * True only when the last page came back full; the scroll listener needs it to fetch more.
     */
    public boolean hasMore;
    public LiveAnchorKickingListListener liveAnchorKickingListListener;

    public LiveAnchorKickingListDialog() {
    }


    /**
     * anchorId is put into the arguments Bundle, which survives fragment recreation, and onCreate
     * reads it from there.
     */
    public static LiveAnchorKickingListDialog newInstance(long anchorId) {
        Bundle bundle = new Bundle();
        bundle.putLong("anchorId", anchorId);
        LiveAnchorKickingListDialog dialog = new LiveAnchorKickingListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave anchorId at 0.
            anchorId = bundle.getLong("anchorId");
        }
        mHost = getActivity();
        // The view model is scoped to this dialog fragment.
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_kicking_list_view, null);
        // Views must be bound before initView and initData use them; the unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, dialogView);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        // Full width at the bottom of the screen, with a height of the screen width divided by
        // 0.9, e.g. 720 gives 800.
        IntentFactory.setupWindow(
                IntentFactory.setupContent(dialog, dialogView, true, true),
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DensityUtil.getScreenWidth() / 0.9),
                Gravity.BOTTOM, 0);
        initView();
        initData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    private void initView() {
        //初始化列表
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_revoke);
        // Pulling down refetches page 0 so the whole list is replaced.
        sRefresh.setOnRefreshListener(() -> {
            offset = 0;
            getListKick();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // position is used to index data, which is the list given to the adapter in
            // setListData.
            ManageMemberListInfo.ManageMemberInfo bean = data.get(position);
            if (id == R.id.tv_revoke) {
                //撤销踢出
                setKickStatus(bean.getUuid());
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mHost));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);
        //滑动监听
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fetches the next page only once scrolling stops at the bottom while nothing is
                // loading and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvList) && !loading && hasMore) {
                    offset++;
                    getListKick();
                }
            }
        });
    }

    private void initData() {
        setTitle(getResources().getString(R.string.kicking_list));
        offset = 0;
        getListKick();
    }

    //get 踢出列表
    private void getListKick() {
        loading = true;
        // The second argument is 2 here and 1 in the forbid-talk dialog; the last is the item
        // offset, e.g. offset 2 gives 40.
        mlLiveManageViewModel.getListKick(anchorId, 2, limit, (limit * offset)).observe(this, response -> {
            loading = false;
            // Unbinding nulls sRefresh, so a response arriving after onDestroyView returns here
            // before using any view.
            if (sRefresh == null) return;
            sRefresh.setRefreshing(false);
            if (response.succeed()) {
                setListData(response.getData());
            } else {
                // A failed page is stepped back so the next scroll asks for it again.
                if (offset > 0) offset--;
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    //撤销踢出
    private void setKickStatus(long uuid) {
        // Sends false as the new status; a success reloads from page 0, and the server message is
        // toasted in every case.
        mlLiveManageViewModel.setKickStatus(anchorId, uuid, false).observe(this, response -> {
            if (response.succeed()) {
                offset = 0;
                getListKick();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setListData(List<ManageMemberListInfo.ManageMemberInfo> bean) {
        // Only page 0 clears the list; later pages are appended.
        if (offset == 0) {
            data.clear();
        }
        if (bean != null) {
            // A page of 20 keeps paging on; 19 or fewer items, or a null page, stop it.
            hasMore = (bean.size() > 19);
            data.addAll(bean);
        } else {
            hasMore = false;
        }
        // With no items at all, the empty view is shown in place of the list.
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

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            dismiss();
        }
    }

    /**
     * 判断是否滑到底部
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // True once the visible extent plus the scroll offset reaches the scroll range, e.g. 1000
        // + 2000 against 3000.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public interface LiveAnchorKickingListListener {

    }

    public void setLiveAnchorKickingListListenerv(LiveAnchorKickingListListener listener) {
        this.liveAnchorKickingListListener = listener;
    }
}
