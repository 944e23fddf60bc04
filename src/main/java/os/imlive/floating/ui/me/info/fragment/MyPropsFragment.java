/*
 * Shows the user's head props in a two-column grid with a single selection and one button that
 * wears or takes off the selected prop. selectPosition, type and id hold the selection and are
 * shared by the item-click handler, getSelectPosition and the button handler. The list is fetched
 * in loadData, where the worn prop is preselected, and on every later resume, where the selection
 * is kept by prop id. A successful wear change refetches the list and reloads the user's info into
 * the app-wide user data.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.PropsListInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.me.info.adapter.PropsInfoAdapter;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.UserViewModel;

public class MyPropsFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyempty;

    @BindView(R.id.lly_btn)
    public LinearLayout llyBtn;

    @BindView(R.id.tv_select)
    public TextView tvSelect;

    public PropsInfoAdapter mAdapter;
    public List<PropsListInfo> mData;
    /**
     * Adapter position of the selected prop, or -1 when nothing is selected.
     */
    public int selectPosition = -1;
    public UserViewModel userViewModel;
    public String mAvatar;
    /**
     * Action the button will send: 1 wear, 0 take off, -1 none, in which case the button does
     * nothing.
     */
    public int type = -1;
    /**
     * Id of the selected prop; later refreshes use it to find the same prop again, and it is reset
     * to 0 only when that lookup fails.
     */
    public long id;
    public boolean isFirst = true;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View view) {
        // Each cell gets half of the screen width minus 33dp; for example, a 1080px screen at 3x
        // density gives (1080 - 99) / 2 = 490px.
        int width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(33)) / 2;
        mAdapter = new PropsInfoAdapter(width);
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter.setSelectPosition(selectPosition);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected item again clears the selection and hides the button; id
                // keeps its old value.
                if (selectPosition == position) {
                    selectPosition = -1;
                    llyBtn.setVisibility(View.GONE);
                    type = -1;
                } else {
                    selectPosition = position;
                    // Status 1 means the prop is being worn, so the button offers to take it off
                    // (type 0); otherwise it offers to wear it (type 1).
                    if (mData.get(position).getStatus() == 1) {//是否佩戴
                        tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                        tvSelect.setText("取消佩戴");
                        tvSelect.setTextColor(getResources().getColor(R.color.text_pink));
                        id = mData.get(position).getId();
                        type = 0;
                    } else {
                        tvSelect.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                        tvSelect.setText("佩戴");
                        tvSelect.setTextColor(getResources().getColor(R.color.white));
                        id = mData.get(position).getId();
                        type = 1;
                    }
                    llyBtn.setVisibility(View.VISIBLE);
                }
                mAdapter.setSelectPosition(selectPosition);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadData() {
        // Starts with an empty list and fetches with isFirst true so that the prop currently worn
        // is preselected.
        mData = new ArrayList<>();
        mAdapter.addData(mData);
        mAdapter.notifyDataSetChanged();

        getPropsListData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            getPropsListData(false);
        } else {
            isFirst = false;
        }
    }

    /**
     * The toast depends on the type argument. The button is then set from the field type, which
     * the update does not change: after a wear (1) it offers take off. The refetched list sets the
     * button again from the prop's new status.
     */
    private void UpdateHeadPropsStatus(long id, int type) {
        userViewModel.UpdateHeadProps(id, type).observe(this, response -> {
            if (response.succeed()) {
                if (type == 1) {
                    FloatingApplication.getInstance().showToast("佩戴成功");
                } else {
                    FloatingApplication.getInstance().showToast("取消佩戴成功");
                }
                getPropsListData(false);
                if (MyPropsFragment.this.type == 1) {
                    tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                    tvSelect.setText("取消佩戴");
                    tvSelect.setTextColor(getResources().getColor(R.color.color_FF5BA3));
                } else {
                    tvSelect.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                    tvSelect.setText("佩戴");
                    tvSelect.setTextColor(getResources().getColor(R.color.white));
                }
                // Reloads the user profile so the new headwear reaches the app-wide user data.
                getUserInfo();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * On success with a list, mData is replaced and the selection is found again through
     * getSelectPosition; a null list shows the empty view and leaves mData unchanged. A failed
     * request changes nothing.
     */
    private void getPropsListData(boolean isFirst) {
        userViewModel.getPropsList().observe(this, response -> {
            if (response.succeed()) {
                List<PropsListInfo> list = response.getData();
                if (list != null) {
                    mData = list;
                    int position = getSelectPosition(mData, isFirst);
                    // No matching prop, so the selection, action and id are all cleared and the
                    // button is hidden.
                    if (position == -1) {
                        selectPosition = -1;
                        type = -1;
                        id = 0;
                        llyBtn.setVisibility(View.GONE);
                    }
                    mAdapter.setSelectPosition(position);
                    mAdapter.setList(mData);
                    if (mData.size() > 0) {
                        rlyempty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    } else {
                        rlyempty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } else {
                    rlyempty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When isFirst is true, it returns the first prop with status 1. Otherwise, and only when id
     * is above 0, it returns the prop whose id matches. It also sets the button, id, type and
     * selectPosition for the match, and returns -1 with no side effects when nothing matches.
     * Example: prop 7 was just taken off, so it is found with status 0, the button offers wear and
     * type becomes 1.
     */
    private int getSelectPosition(List<PropsListInfo> data, boolean isFirst) {
        for (PropsListInfo propsListInfo : data) {
            if (isFirst) {
                if (propsListInfo.getStatus() == 1) {
                    tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                    tvSelect.setText("取消佩戴");
                    tvSelect.setTextColor(getResources().getColor(R.color.text_pink));
                    id = propsListInfo.getId();
                    type = 0;
                    llyBtn.setVisibility(View.VISIBLE);
                    selectPosition = data.indexOf(propsListInfo);
                    return data.indexOf(propsListInfo);
                }
            } else {
                if (id > 0) {
                    if (propsListInfo.getId() == id) {
                        if (propsListInfo.getStatus() == 1) {
                            tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                            tvSelect.setText("取消佩戴");
                            tvSelect.setTextColor(getResources().getColor(R.color.text_pink));
                            id = propsListInfo.getId();
                            type = 0;
                            llyBtn.setVisibility(View.VISIBLE);
                            selectPosition = data.indexOf(propsListInfo);
                            return data.indexOf(propsListInfo);
                        } else {
                            tvSelect.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                            tvSelect.setText("佩戴");
                            tvSelect.setTextColor(getResources().getColor(R.color.white));
                            id = propsListInfo.getId();
                            type = 1;
                            llyBtn.setVisibility(View.VISIBLE);
                            selectPosition = data.indexOf(propsListInfo);
                            return data.indexOf(propsListInfo);
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Runs only when a user is logged in.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            userViewModel.fetchUserInfo(user.getUid()).observe(this, this::handleUserInfoResponse);
        }
    }

    /**
     * On success, stores the full user info app-wide and the privacy settings in preferences. When
     * a base profile is present, it also updates the cached avatar, headwear and name and saves
     * that profile.
     */
    private void handleUserInfoResponse(BaseResponse<UserInfo> response) {
        if (response.succeed()) {
            UserInfo userInfo = response.getData();
            FloatingApplication.getInstance().setUserInfo(userInfo);
            UserInfoSharedPreferences.setUserPrivacy(userInfo.getUserPrivacy());
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
            }
        }
    }

    @OnClick(value = {R.id.tv_select})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_select) {
            // With nothing selected there is no action to send, so the click is ignored.
            if (type == -1) {
                return;
            }
            UpdateHeadPropsStatus(id, type);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_props;
    }
}
