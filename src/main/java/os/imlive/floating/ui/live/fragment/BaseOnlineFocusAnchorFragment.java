/*
 * Base for tabs that list anchors for PK invitations, with pull-to-refresh. Each subclass supplies
 * getTabIndex, which sets the adapter's mode and is stored as the root view's tag. The optional
 * queryType argument is passed unchanged to every request. initVariables creates the adapter and
 * PKViewModel, and initViews binds the views, wires refresh, builds the empty view and makes the
 * first request. Each refresh repeats the same request and replaces the whole list.
 */
package os.imlive.floating.ui.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.PKInviteList;
import os.imlive.floating.ui.base.LazyFragment;
import os.imlive.floating.ui.live.adapter.PKInviteListAdapter;
import os.imlive.floating.ui.widget.EmptyView;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.PKViewModel;

public abstract class BaseOnlineFocusAnchorFragment extends LazyFragment {

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.fresh_layout)
    public SwipeRefreshLayout freshLayout;
    public PKViewModel mPKViewModel;
    public Activity activity;
    public int tabIndex;
    public PKInviteListAdapter mPKInviteListAdapter;
    /**
     * Stays null when no queryType argument was given, and is sent to the request as it is.
     */
    public String queryType = null;
    public Unbinder mUnbinder;
    public EmptyView mEmptyView;


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        tabIndex = getTabIndex();
        activity = getActivity();
        Bundle bundle = getArguments();
        if (null != bundle) {
            queryType = bundle.getString("queryType");
        }
        mPKInviteListAdapter = new PKInviteListAdapter(activity, tabIndex);
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pk_invite_list;
    }

    @Override
    public void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        view.setTag(tabIndex);
        // A pull-to-refresh runs the same request as the first load.
        freshLayout.setOnRefreshListener(this::getData);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(mPKInviteListAdapter);
        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(45));
        mEmptyView.setTips(R.string.anchor_ready_ing);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        getData();
    }

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    }

    private void getData() {
        getPKInviteList();
    }

    private void getPKInviteList() {
        // The arguments never change, so every call repeats the same query rather than loading
        // further pages.
        mPKViewModel.fetchPKInviteList(0, 100, queryType).observe(this, response -> {
            // The refresh spinner is stopped first, so it ends on both success and failure.
            this.freshLayout.setRefreshing(false);
            if (response.succeed()) {
              List<PKInviteList> data = response.getData();
              this.mPKInviteListAdapter.setList(data);
              // The empty view is shown and attached when the result has no anchors, and hidden
              // otherwise.
              if (data.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mPKInviteListAdapter.setEmptyView(mEmptyView);
              } else {
                mEmptyView.setVisibility(View.GONE);
              }
            } else {
                // On failure only the message is shown, and the previous list stays on screen.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @Override
    public void lazyLoad() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set in initViews, so it is null if that method never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Called at the start of initVariables, before the adapter is built with the value it returns.
     */
    public abstract int getTabIndex();

}
