/*
 * Shows the list returned by UserViewModel.getMyGuardData. initViews sets up a RecyclerView with a
 * MyGuardAdapter, and loadData observes the response. The observer then either fills the list or
 * shows the empty layout. Tapping an item's avatar area opens UserInfoActivity for that entry, and
 * tapping tv_guard passes the url from the last successful response to PageRouter.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.GuardListInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.adapter.MyGuardAdapter;
import os.imlive.floating.vm.UserViewModel;

/**
 * 我的守护
 */

public class MyGuardFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    /**
     * Holds the entries shown; the click listener indexes it by adapter position, so it must stay
     * in step with the adapter's list.
     */
    public List<GuardListInfo.GuardInfo> data;
    public MyGuardAdapter mAdapter;
    public UserViewModel mUserViewModel;
    /**
     * Taken from the response even when its list is empty, and null until the first successful
     * response.
     */
    public String url;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_guard;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mAdapter = new MyGuardAdapter();
        // Only clicks on head_photo_layout inside an item reach the child click listener.
        mAdapter.addChildClickViewIds(R.id.head_photo_layout);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.head_photo_layout) {
                    GuardListInfo.GuardInfo bean = data.get(position);
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("uid", bean.getUuid());
                    startActivity(intent);
                }
            }
        });
        rvList.setAdapter(mAdapter);

    }

    @Override
    public void loadData() {
        getMyGuardData();
    }

    @OnClick(R.id.tv_guard)
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_guard) {
            PageRouter.jump(this, url);
        }
    }

    private void getMyGuardData() {
        // Each call registers a new observer with the fragment as lifecycle owner, so updates stop
        // once the fragment is destroyed.
        mUserViewModel.getMyGuardData().observe(this, new Observer<BaseResponse<GuardListInfo>>() {
            @Override
            public void onChanged(BaseResponse<GuardListInfo> response) {
                if (response.succeed()) {
                    GuardListInfo mData = response.getData();
                    if (mData != null) {
                        url = mData.getH5url();
                        if (mData.getMyGuardList() != null && mData.getMyGuardList().size() > 0) {
                            rlyEmpty.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                            // The same list object is cleared and refilled on every update instead
                            // of being replaced.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            data.clear();
                            data.addAll(mData.getMyGuardList());
                            mAdapter.setList(data);
                        } else {
                            // An empty or null list, like a missing data object, shows the empty
                            // layout in place of the RecyclerView.
                            rlyEmpty.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                        }
                    } else {
                        rlyEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } else {
                    // On failure only a toast with the server message appears, and the views keep
                    // their previous state.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

}
