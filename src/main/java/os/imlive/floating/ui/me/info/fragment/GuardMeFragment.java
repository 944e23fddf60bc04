/*
 * Shows the guard entries that belong to the current user and links out to renew one, open a
 * guarded user's profile, or open a guard page. loadData fetches the list once. A successful reply
 * fills data, switches between the list and the empty view, and stores the page address in url.
 * The click handlers read data and url, so they rely on an earlier successful load. The static
 * getUrl URL-encodes links for the router.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.GuardListInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.adapter.GuardMeAdapter;
import os.imlive.floating.vm.UserViewModel;

public class GuardMeFragment extends BaseFragment {
    public GuardMeAdapter mAdapter;
    /**
     * Created on the first non-empty reply and reused after that, so the adapter keeps receiving
     * the same list object.
     */
    public List<GuardListInfo.GuardInfo> data;
    public UserViewModel mUserViewModel;
    /**
     * Page address from the last successful reply; null before any reply arrives.
     */
    public String url;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_guard_me;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }


    @Override
    public void initViews(View rootView) {
        mAdapter = new GuardMeAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_renew, R.id.head_photo_layout);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_renew) {
                    GuardListInfo.GuardInfo info = data.get(position);
                    // The renew link is encoded once as the url parameter; then the whole
                    // assembled link, with tid, url and function, is encoded again in the jump
                    // below.
                    String renewUrl = new StringBuilder("popolive://liveopenfunction?tid=").append(info.getUuid()).append("&url=").append(getUrl(getActivity(),info.getRenewUrl()))
                            .append("&function=").append("renewguard")
                            .toString();
                    PageRouter.jump(getActivity(), getUrl(getActivity(), renewUrl));
                } else if (id == R.id.head_photo_layout) {
                    GuardListInfo.GuardInfo info = data.get(position);
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("uid", info.getUuid());
                    startActivity(intent);
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);

    }

    @Override
    public void loadData() {
        getGuardDataByMe();
    }

    @OnClick({R.id.tv_guard})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_guard) {
            // Opens whatever url the last load stored; before a successful load it is null.
            PageRouter.jump(this, url);
        }

    }

    private void getGuardDataByMe() {
        mUserViewModel.getGuardDataByMe().observe(this, commGuardListInfoBaseResponse -> {
            if (commGuardListInfoBaseResponse.succeed()) {
                GuardListInfo info = commGuardListInfoBaseResponse.getData();
                if (info != null) {
                    url = info.getH5url();
                    // A null or empty guard list, like a null payload, shows the empty view
                    // instead of the list.
                    if (info.getMyGuardList() != null && info.getMyGuardList().size() > 0) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // Clearing before adding means each reload replaces the shown entries
                        // instead of extending them.
                        data.clear();
                        data.addAll(info.getMyGuardList());
                        mAdapter.setList(data);
                    } else {
                        rlyEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);

                    }
                } else {
                    rlyEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            } else {
                // On failure the views keep their previous state and only the message is shown.
                FloatingApplication.getInstance().showToast(commGuardListInfoBaseResponse.getMsg());
            }
        });
    }

    /**
     * Instance accessor for the stored page address; the static overload below encodes a given
     * link instead.
     */
    public String getUrl() {
        return url;
    }

    /**
     * 对链接做 UTF-8 URL 编码，编码失败时原样返回
     */
    public static String getUrl(Context context, String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
}
