/*
 * Shows the users an anchor has blacklisted as a paged list in a bottom-anchored dialog, and lets
 * each row's button take that user off the blacklist. onCreate reads the anchor id and gets two
 * view models: one for listing, one for unblocking. onCreateDialog then binds the views, wires the
 * refresh, row-click and scroll listeners in initView, and loads page zero in initData.
 * getListBlackUser and setListData share offset, loading and hasMore. A refresh or a successful
 * unblock resets offset to 0 to replace the list, and stopping at the bottom appends the next
 * page.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import common.dialog.window.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.ManageMemberListInfo;
import os.imlive.floating.ui.me.info.adapter.AdminListAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveManageViewModel;
import os.imlive.floating.vm.RelationViewModel;

/**
 * 房间管理-黑名单列表
 */

public class LiveAnchorBlackListDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;

    public Unbinder mUnbinder;
    public FragmentActivity mHost;

    public LiveManageViewModel mlLiveManageViewModel;
    public long anchorId;
    /**
     * Backing list handed to the adapter; row-click positions index into it.
     */
    public List<ManageMemberListInfo.ManageMemberInfo> data = new ArrayList<>();
    public AdminListAdapter mAdapter;
    /**
     * Page size here is 20; offset counts pages and is multiplied by limit per request, so offset
     * 2 asks from item 40.
     */
    public int limit = 20, offset;

    public boolean loading, hasMore;
    /**
     * Used only to unblock; listing goes through mlLiveManageViewModel.
     */
    public RelationViewModel mRelationViewModel;
    public LiveAnchorBlackListListener liveAnchorBlackListListener;

    public static LiveAnchorBlackListDialog newInstance(long anchorId) {
        Bundle args = new Bundle();
        args.putLong("anchorId", anchorId);
        LiveAnchorBlackListDialog fragment = new LiveAnchorBlackListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getLong("anchorId");
        }
        mHost = getActivity();
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_black_list_view, null);
        // The Unbinder is released in onDestroyView, which nulls these view fields.
        mUnbinder = ButterKnife.bind(this, rootView);

        int width = (int) (DensityUtil.getScreenWidth() / 0.9);

        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        IntentFactory.applyWindow(
                IntentFactory.attachContent(dialog, rootView, true, true),
                -1, width, Gravity.BOTTOM, 0f
        );
        // Both calls use the freshly bound views, so they must follow the bind.
        initView();
        initData();
        return dialog;
    }

    private void initView() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_revoke);

        sRefresh.setOnRefreshListener(() -> {
            offset = 0;
            getListBlackUser();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            ManageMemberListInfo.ManageMemberInfo info = data.get(position);
            if (id == R.id.tv_revoke) {
                setBlackStatus(info.getUuid());
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mHost));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);//adapter的数据

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当屏幕停止滚动，加载更多
                    // Pages forward only when resting at the end, with no pending request and a
                    // full previous page.
                    if (isBottom(rvList) && !loading && hasMore) {
                        offset++;
                        getListBlackUser();
                    }
                }
            }
        });

    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    private void initData() {
        setTitle(getResources().getString(R.string.blacklist_list));
        offset = 0;
        getListBlackUser();
    }

    private void getListBlackUser() {
        // Set first so the scroll listener cannot start an overlapping request.
        loading = true;

        mlLiveManageViewModel.getListBlackUser(limit, offset * limit).observe(this, response -> {
            loading = false;

            // Once the bindings are cleared, sRefresh is null and a late response stops here.
            if (sRefresh == null) return;
            sRefresh.setRefreshing(false);

            if (response.succeed()) {//如果请求成功，获取列表
                // The response data is the row list itself, with no counts, so the title keeps its
                // fixed text.
                setListData(response.getData());
            } else {
                // Rolling back on failure lets the next bottom scroll retry the same page.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    //设置列表数据
    private void setListData(List<ManageMemberListInfo.ManageMemberInfo> infoList) {
        if (offset == 0) {//判断是不是更多页面,不是则清除旧的数据
            data.clear();
        }
        if (infoList != null) {
            // With limit 20, a page of 20 rows sets hasMore and 19 clears it.
            hasMore = infoList.size() > limit - 1;
            data.addAll(infoList);
        } else {
            hasMore = false;//没有更多数据
        }

        // Shows the empty placeholder only when no rows remain after the merge.
        if (data.size() > 0) {
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

        mAdapter.setList(data);//adapter的数据
    }

    private void setBlackStatus(long uuid) {
        // Passes false with the row's uuid; success reloads from page zero so the user leaves the
        // list, and the message is toasted either way.
        mRelationViewModel.black(false, uuid).observe(this, response -> {
            if (response.succeed()) {
                offset = 0;
                getListBlackUser();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * The list counts as at its end when extent plus offset reaches range, e.g. 600 + 900 >= 1500;
     * short content also qualifies.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;

        int scrollEnable = recyclerView.computeVerticalScrollExtent();//可以滑动的部分
        int scrollOffset = recyclerView.computeVerticalScrollOffset();//滑动了多少距离
        int scrollRange = recyclerView.computeVerticalScrollRange();//滑动的范围

        return scrollEnable + scrollOffset >= scrollRange;//滑动的部分+已经滑动的距离>=可滑动范围
    }

    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until onCreateDialog has bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setLiveAnchorBlackListListener(LiveAnchorBlackListListener liveAnchorBlackListListener) {
        this.liveAnchorBlackListListener = liveAnchorBlackListListener;
    }

    public interface LiveAnchorBlackListListener {

    }
}
