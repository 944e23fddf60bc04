/*
 * Shows the user's mounts as one list: the owned ones first, then the ones not owned, with the
 * first entry of each group flagged as top. getMountListData fetches and rebuilds the shared mData
 * list and keeps the last response in mUserMountInfo. It runs from loadData and again on every
 * resume after the first. Taps on an item's status, renew or preview views lead to one of several
 * actions: wearing or removing a mount, buying it in app with gold, opening the VIP screen, a
 * contact-service dialog, a link, or a preview animation in the host activity. A successful
 * purchase or wear change refetches the list.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.model.UserMountBean;
import os.imlive.floating.data.model.UserMountInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.dialog.RechargeDialog;
import os.imlive.floating.ui.me.info.activity.MyPropsActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.me.info.adapter.MountInfoAdapter;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.UserViewModel;

public class MyMountFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    @BindView(R.id.rly_view)
    public RelativeLayout rlyView;

    @BindView(R.id.rly_top_empty)
    public RelativeLayout rlyTopEmpty;

    /**
     * Backing list for the adapter; click positions index into it, so it must stay in the same
     * order as the adapter's list.
     */
    public MountInfoAdapter mAdapter;
    public List<UserMountBean> mData;
    /**
     * True until the first onResume, so that resume does not repeat the fetch loadData has just
     * started.
     */
    public boolean isFirst = true;
    public UserViewModel userViewModel;
    /**
     * One dialog instance shared by the purchase and contact-service dialogs, created lazily on
     * first use.
     */
    public CommDialog commDialog;
    /**
     * Last successful list response; the contact-service dialogs read the service contact number
     * from it.
     */
    public UserMountInfo mUserMountInfo;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mData = new ArrayList<>();
        mAdapter = new MountInfoAdapter();
        // Only taps on these three child views reach the listener below; other taps on an item are
        // ignored.
        mAdapter.addChildClickViewIds(R.id.tv_status, R.id.tv_renew, R.id.rly_mount);
        // Turns off the list's own vertical scrolling.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter.addData(mData);
        // position is used directly on mData, which is the same list handed to the adapter by
        // setList in getMountListData.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int id = view1.getId();
            if (id == R.id.tv_status) {//购买、装备、卸载
                UserMountBean bean = mData.get(position);
                if (bean.isSelf()) {//已拥有
                    // Toggles the wear state: a mount with isWear 1 is sent 0 (take off), anything
                    // else is sent 1 (wear).
                    update(bean.getSceneCode(), bean.getIsWear() == 1 ? 0 : 1);
                    // isWear still holds the value from before the toggle, so the equip event is
                    // logged only when the mount is being put on.
                    if (bean.getIsWear() == 0) {
                        MobAgent.pushClickCenterCarEquipment(getActivity());
                    }
                } else {
                    // carType picks how a mount is obtained: 1 buys it in app with gold, 2 opens
                    // the VIP screen with vipSceneCode as a string extra, 3 shows the service
                    // contact, 4 routes to linkUrl; any other type does nothing here.
                    if (bean.getCarType() == 1) {//普通豪车
                        showPurchaseDialog(R.string.purchase_mount, bean.getGoldNum(), bean.getEffective(), bean.getCarName(), getResources().getString(R.string.ordinary_mount_purchase_hint), R.string.sure_purchase, bean.getSceneCode(), false);
                    } else if (bean.getCarType() == 2) {//会员
                        Intent intent = new Intent(getActivity(), VipActivity.class);
                        intent.putExtra("sceneCode", String.valueOf(bean.getVipSceneCode()));
                        startActivity(intent);
                    } else if (bean.getCarType() == 3) {//联系客服购买
                        String title = getResources().getString(R.string.purchase_mount_hint) + "\n";
                        showCommDialog(mUserMountInfo.getServiceWechat(), R.string.purchase_mount, title);
                    } else if (bean.getCarType() == 4) {
                        PageRouter.jump(this,bean.getLinkUrl());
                    }
                    // The obtain event is logged for every type other than 1, including types with
                    // no matching branch above.
                    if(bean.getCarType() != 1){
                        MobAgent.pushClickCenterCarObtain(getActivity());
                    }
                }
            } else if (id == R.id.tv_renew) {//续费
                UserMountBean bean = mData.get(position);
                MobAgent.pushClickCenterCarRenew(getActivity());
                // Renewal follows the same carType split as purchase, but there is no branch for
                // type 4, so it does nothing on renew.
                if (bean.getCarType() == 1) {//普通豪车
                    showPurchaseDialog(R.string.mount_renew, bean.getGoldNum(), bean.getEffective(), bean.getCarName(), getResources().getString(R.string.ordinary_mount_renew_hint), R.string.sure_renew, bean.getSceneCode(), true);
                } else if (bean.getCarType() == 2) {//会员
                    Intent intent = new Intent(getActivity(), VipActivity.class);
                    intent.putExtra("sceneCode", String.valueOf(bean.getVipSceneCode()));
                    startActivity(intent);
                } else if (bean.getCarType() == 3) {//联系客服续费
                    String title = getResources().getString(R.string.mount_renew_hint) + "\n";
                    showCommDialog(mUserMountInfo.getServiceWechat(), R.string.mount_renew, title);
                }
            } else if (id == R.id.rly_mount) {//查看座驾
                UserMountBean bean = mData.get(position);
                // The preview animation plays only when the host is MyPropsActivity; in any other
                // host the tap is ignored.
                if (getActivity() != null && getActivity() instanceof MyPropsActivity) {
                    ((MyPropsActivity) getActivity()).showMountAnimation(bean);
                }
            }
        });
        rvList.setAdapter(mAdapter);
    }

    /**
     * The message is the title followed by the formatted service contact. The single button closes
     * the dialog, copies the contact to the clipboard (or the fixed fallback id when it is empty),
     * shows a toast and then opens the external chat app.
     */
    private void showCommDialog(String wxNumber, int textRes, String title) {
        if (commDialog == null) {
            commDialog = new CommDialog(getActivity());
        }

        String wxText = String.format(getResources().getString(R.string.service_wechat), wxNumber);
        commDialog.showOneButtonDialog(title + wxText,
                R.string.contact_service,
                textRes,
                v -> {
                    commDialog.dismiss();
                    if (TextUtils.isEmpty(wxNumber)) {
                        copy("service_demo_001");
                    } else {
                        copy(wxNumber);
                    }
                    FloatingApplication.getInstance().showToast("复制微信号成功");
                    toToWx();
                });
    }


    /**
     * mountHint is formatted with gold, name and time in that order, so the string resource's
     * placeholders must match that order. Confirming closes the dialog, logs a buy event only for
     * a new purchase (not a renewal) and calls purchaseCar with the scene code.
     */
    private void showPurchaseDialog(int textRes, String gold, String time, String name, String mountHint, int textRes2, int sceneCode, boolean isRenew) {
        if (commDialog == null) {
            commDialog = new CommDialog(getActivity());
        }

        String title = String.format(mountHint, gold, name, time);
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            if (!isRenew) {
                MobAgent.pushClickCenterCarBuy(getActivity());
            }
            purchaseCar(sceneCode);
        }, title, v -> commDialog.dismiss(),
                getResources().getString(R.string.cancel),
                getResources().getString(textRes2),
                getResources().getString(textRes));
    }

    @Override
    public void loadData() {
        getMountListData();
    }

    /**
     * 复制到剪贴板
     */
    public void copy(String text) {
        // requireActivity throws when the fragment is detached; that and any clipboard error are
        // caught and ignored, so the copy may quietly not happen.
        try {
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            if (clipboard != null) clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the launcher activity of a fixed external package through an explicit component in a
     * new task; if that app is not installed, a toast is shown instead.
     */
    private void toToWx() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume because loadData has already fetched the list; every later
        // resume, such as returning from the VIP screen, refetches it.
        if (!isFirst) {
            getMountListData();
        } else {
            isFirst = false;
        }
    }

    /**
     * Rebuilds mData on success; on failure the list and views are left as they were. Example:
     * owned [A, B] and not owned [C] give [A(top, self), B(self), C(top)]. The top-empty
     * placeholder is shown only when the user owns nothing.
     */
    private void getMountListData() {
        userViewModel.getMountList().observe(this, response -> {
            if (response.succeed()) {
                UserMountInfo userMountInfo = response.getData();
                // Cleared before the null check, so a successful but empty response leads to the
                // empty view.
                mData.clear();
                mUserMountInfo = userMountInfo;
                if (userMountInfo != null) {
                    if (userMountInfo.getUserOwned() != null && userMountInfo.getUserOwned().size() > 0) {
                        for (UserMountBean userMountBean : userMountInfo.getUserOwned()) {
                            // Top is set from the item's position in its own group, which is what
                            // lets the adapter start a new section at each group's first entry.
                            if (userMountInfo.getUserOwned().indexOf(userMountBean) == 0) {
                                userMountBean.setTop(true);
                            } else {
                                userMountBean.setTop(false);
                            }
                            userMountBean.setSelf(true);
                            mData.add(userMountBean);
                        }
                        rlyTopEmpty.setVisibility(View.GONE);
                    } else {
                        rlyTopEmpty.setVisibility(View.VISIBLE);
                    }
                    if (userMountInfo.getUserNotOwned() != null) {
                        for (UserMountBean userMountBean : userMountInfo.getUserNotOwned()) {
                            if (userMountInfo.getUserNotOwned().indexOf(userMountBean) == 0) {
                                userMountBean.setTop(true);
                            } else {
                                userMountBean.setTop(false);
                            }
                            userMountBean.setSelf(false);
                            mData.add(userMountBean);
                        }
                    }
                }
                // Shows either the list container or the empty view, never both.
                if (mData.size() > 0) {
                    rlyView.setVisibility(View.VISIBLE);
                    rlyEmpty.setVisibility(View.GONE);
                } else {
                    rlyView.setVisibility(View.GONE);
                    rlyEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(mData);
            }
        });
    }

    /**
     * On success the list is refetched; on the insufficient-balance code a recharge dialog opens.
     * The server's message is shown as a toast in every case.
     */
    private void purchaseCar(int sceneCode) {
        userViewModel.purchaseCar(sceneCode).observe(this, response -> {
            if (response.succeed()) {
                getMountListData();
            } else {
                if (response.getCode() == ResponseCode.F_BALANCE) {
                    showRechargeDialog();
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Sends the new wear state (1 wear, 0 take off) for the scene code, refetches the list on
     * success and toasts the server message either way.
     */
    private void update(int sceneCode, int wear) {
        userViewModel.update(sceneCode, wear).observe(this, response -> {
            if (response.succeed()) {
                getMountListData();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void showRechargeDialog() {
        new RechargeDialog().show(getChildFragmentManager(), "rechargeDialog");
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_mount;
    }
}
