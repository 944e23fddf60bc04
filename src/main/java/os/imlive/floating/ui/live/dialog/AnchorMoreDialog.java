/*
 * Bottom dialog for a live anchor with three four-column grids of tool items: a main set and a
 * "more" set read from the arguments, plus a fixed pair for co-hosting and the wish list. onCreate
 * reads the arguments and sets the starting button states, and onCreateDialog inflates and binds
 * the views and wires each grid. Taps are routed by item url to a MoreOnClickListener given by the
 * host, and items of type 1 open a route instead. Mask effect and wish list taps go through
 * LiveViewModel requests observed on the host, which may lead to a pay prompt, a purchase and a
 * recharge dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.adapter.LiveResourceChildAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import s.a.b.d.h_2;

/**
 * The grids show the LiveResourceInfo objects in place, so taps and the status helpers change
 * those objects directly and then call notifyDataSetChanged to redraw.
 */
public class AnchorMoreDialog extends BaseDialog {

    /**
     * Row holding the "more" grid; onCreateDialog hides it when mMoreData is empty.
     */
    @BindView(R.id.lly_more)
    public LinearLayout llyMore;
    /**
     * Created lazily and shared by the mask effect and wish list pay prompts, so both flows reuse
     * one confirm dialog.
     */
    public CommDialog commDialog;
    /**
     * Lifecycle owner for every view model observer and owner of the fragment manager used for the
     * recharge dialog; filled from getActivity in onCreate when the no-argument constructor was
     * used.
     */
    public FragmentActivity mHost;
    public MoreOnClickListener moreOnClickListener;
    public boolean showNet;
    public boolean isFlash;
    public boolean isFront;
    public boolean isMirror;
    /**
     * When true, taps on the flip item are refused with a tip and change nothing.
     */
    public boolean mIsVoice;
    public boolean mIsPK;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rv_interactive_play_list)
    public RecyclerView rvInteractivePlayList;
    @BindView(R.id.rv_more_list)
    public RecyclerView rvMoreList;

    /**
     * Children of the "data" argument, or an empty list; backs the "more" grid.
     */
    public List<LiveResourceInfo> mMoreData;
    /**
     * Children of the "setData" argument, or an empty list; backs the main grid and is the only
     * list the status helpers walk.
     */
    public List<LiveResourceInfo> mData;
    /**
     * Two local items built in onCreate, not read from the arguments.
     */
    public List<LiveResourceInfo> mInteractivePlayData;
    public LiveResourceChildAdapter mAdapter;
    public LiveResourceChildAdapter mMoreAdapter;
    public LiveResourceChildAdapter mInteractivePlayAdapter;
    /**
     * Taken from the host's ViewModelProvider, so the dialog shares the host's LiveViewModel
     * instance.
     */
    public LiveViewModel mLiveViewModel;

    public Unbinder mUnbinder;

    /**
     * Keeps the given activity as host, so the view model and observers bind to it even before the
     * fragment is attached.
     */
    public AnchorMoreDialog(FragmentActivity host) {
        this.mHost = host;
    }

    /**
     * The system restores the dialog through this one; its host is then the activity it is in.
     */
    public AnchorMoreDialog() {
    }

    /**
     * Must be set before taps matter: most item branches do nothing while the listener is null.
     */
    public void setMoreOnClickListener(MoreOnClickListener moreOnClickListener) {
        this.moreOnClickListener = moreOnClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every list stays non-null after this block, because each missing argument falls back to
        // a new empty list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showNet = bundle.getBoolean("showNet", false);
            isFlash = bundle.getBoolean("isFlash", false);
            isFront = bundle.getBoolean("isFront", false);
            isMirror = bundle.getBoolean("isMirror", false);
            LiveResourceInfo liveResourceInfo = (LiveResourceInfo) bundle.getSerializable("data");
            LiveResourceInfo liveResourceInfoUser = (LiveResourceInfo) bundle.getSerializable("setData");
            // Button states are only seeded when the main list exists. The front camera gets flash
            // and flip 0, and the back camera gets 1.
            if (liveResourceInfoUser != null) {
                mData = liveResourceInfoUser.getChildren();
                if (isFront) {
                    setFlashClick(0);
                    setFlipClick(0);
                    // Runs after setFlashClick, so its value is the one left on the image item.
                    // With the front camera the stored mirror is inverted: isFront true and
                    // isMirror false give mirror status 1.
                    setMirrorStatus(!isMirror);
                } else {
                    setFlashClick(1);
                    setFlipClick(1);
                    setMirrorStatus(isMirror);
                }
            } else {
                mData = new ArrayList<>();
            }

            if (liveResourceInfo == null) {
                mMoreData = new ArrayList<>();
            } else {
                mMoreData = liveResourceInfo.getChildren();
            }
        } else {
            mData = new ArrayList<>();

            mMoreData = new ArrayList<>();
        }

        //打赏连麦配置
        mInteractivePlayData = new ArrayList<>();
        // Builds ids 0 and 1 with urls "mike" and "wish_list"; the click handler for this grid
        // switches on exactly these urls.
        for (int i = 0; i < 2; i++) {
            LiveResourceInfo info = new LiveResourceInfo();
            if (i == 0) {
                info.setUrl("mike");
            } else {
                info.setUrl("wish_list");
            }
            info.setId(i);
            mInteractivePlayData.add(info);
        }

        // Covers the restore path, where the no-argument constructor left mHost null.
        if (mHost == null) {
            mHost = getActivity();
        }
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Relies on onCreate having filled mMoreData, which the visibility check below reads.
        View dialogView = View.inflate(getActivity(), R.layout.dialog_anchor_more, null);

        // Binding must come before llyMore and the three RecyclerViews are used below, or those
        // fields are still null.
        mUnbinder = ButterKnife.bind(this, dialogView);

        //自定样式
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (mMoreData == null || mMoreData.size() == 0) {
            // 隐藏更多
            llyMore.setVisibility(View.GONE);
        } else {
            // 显示更多
            llyMore.setVisibility(View.VISIBLE);
        }
        //设置参数
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of 0 leaves the live view behind the bottom sheet undimmed.
        window.setDimAmount(0.0f);
        initView();
        initMoreView();
        initInteractivePlayView();

        netWorkClick();
        return dialog;
    }

    /**
     * Sets up the co-hosting and wish list grid. "mike" hands off to the listener and closes the
     * dialog only when a listener is set, and "wish_list" starts the wish list request.
     */
    private void initInteractivePlayView() {
        mInteractivePlayAdapter = new LiveResourceChildAdapter(getActivity());
        rvInteractivePlayList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvInteractivePlayList.setAdapter(mInteractivePlayAdapter);
        mInteractivePlayAdapter.setList(mInteractivePlayData);
        mInteractivePlayAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = mInteractivePlayData.get(position).getUrl();
            switch (url) {
                case "mike":
                    if (moreOnClickListener != null) {
                        moreOnClickListener.lianMaiClick();
                        dismiss();
                    }
                    break;
                case "wish_list":
                    listAnchorWish();
                    break;
            }
            mInteractivePlayAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Wires the "more" grid; the main grid in initView has the same branches plus "mike" and
     * "myotee".
     */
    private void initMoreView() {
        mMoreAdapter = new LiveResourceChildAdapter(getActivity());
        rvMoreList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvMoreList.setAdapter(mMoreAdapter);
        mMoreAdapter.setList(mMoreData);
        mMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveResourceInfo liveResourceInfo = mMoreData.get(position);
            int type = liveResourceInfo.getType();
            // Type 1 items carry a route in their url and skip the url switch entirely.
            if (type == 1) {
                //处理路由
                PageRouter.jump(getActivity(),liveResourceInfo.getUrl());
                //记录房间彩蛋入口点击量
                MobAgent.pushRoomGoldenEggs(getActivity());
            } else {
                switch (liveResourceInfo.getUrl()) {
                    case "flashlamp":
                        //开启手电筒
                        if (moreOnClickListener != null && liveResourceInfo.isClick()) {
                            // Reports the status from before the toggle and then flips it.
                            // Starting at 0, the first tap sends false and stores 1, and the next
                            // sends true and stores 0. Taps are ignored until setFlashClick has
                            // marked the item clickable.
                            moreOnClickListener.flashClick(liveResourceInfo.getFlashStatus() == 1);
                            liveResourceInfo.setFlashStatus(liveResourceInfo.getFlashStatus() == 0 ? 1 : 0);
                        }
                        break;
                    case "image":
                        if (moreOnClickListener != null) {
                            liveResourceInfo.setMirrorStatus(liveResourceInfo.getMirrorStatus() == 0 ? 1 : 0);
                            moreOnClickListener.mirrorClick();
                        }
                        break;
                    case "flip":
                        // These returns leave the lambda before notifyDataSetChanged, so a refused
                        // flip causes no redraw.
                        if (mIsPK) {
                            h_2.d(R.string.camera_change_tips_pk);
                            return;
                        }
                        if (mIsVoice) {
                            h_2.d(R.string.camera_change_tips_voice);
                            return;
                        }
                        if (moreOnClickListener != null) {
                            // After toggling, the new flip value is pushed onto the main list
                            // through setFlashClick. A flip from 0 to 1 makes flashlamp clickable
                            // there and writes 1 as the image item's mirror status.
                            liveResourceInfo.setFlipStatus(liveResourceInfo.getFlipStatus() == 0 ? 1 : 0);
                            setFlashClick(liveResourceInfo.getFlipStatus());
                            moreOnClickListener.cameraClick();
                        }
                        break;
                    case "largefont":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.fontClick();
                        }
                        break;
                    case "beauty":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.beautyClick();
                        }
                        break;
                    case "net":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.netControlClick();
                        }
                        break;
                    case "task":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.taskClick();
                        }
                        break;
                    case "carconfig":
                        if (moreOnClickListener != null) {
                            // Sends the opposite of the item's mount status, but the item's own
                            // status is not changed here.
                            moreOnClickListener.mountClick(liveResourceInfo.getMountStatus() == 0 ? 1 : 0);
                        }
                        break;
                    case "live_share":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.shareClick();
                        }
                        break;
                }
            }
            mMoreAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Wires the main grid; unlike the "more" grid, "largefont" also closes the dialog here.
     */
    private void initView() {
        mAdapter = new LiveResourceChildAdapter(getActivity());
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(mData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveResourceInfo liveResourceInfo = mData.get(position);
            int type = liveResourceInfo.getType();
            // Type 1 items carry a route in their url and skip the switch.
            if (type == 1) {
                //处理路由
                PageRouter.jump(getActivity(),liveResourceInfo.getUrl());
                //记录房间彩蛋入口点击量
                MobAgent.pushRoomGoldenEggs(getActivity());
            } else {
                switch (liveResourceInfo.getUrl()) {
                    case "flashlamp":
                        //开启手电筒
                        if (moreOnClickListener != null && liveResourceInfo.isClick()) {
                            // Same toggle as in the "more" grid: the pre-toggle status is
                            // reported, so 0 sends false and becomes 1.
                            moreOnClickListener.flashClick(liveResourceInfo.getFlashStatus() == 1);
                            liveResourceInfo.setFlashStatus(liveResourceInfo.getFlashStatus() == 0 ? 1 : 0);
                        }
                        break;
                    case "image":
                        if (moreOnClickListener != null) {
                            liveResourceInfo.setMirrorStatus(liveResourceInfo.getMirrorStatus() == 0 ? 1 : 0);
                            moreOnClickListener.mirrorClick();
                        }
                        break;
                    case "flip":
                        // These early returns skip the redraw at the end of the lambda.
                        if (mIsPK) {
                            h_2.d(R.string.camera_change_tips_pk);
                            return;
                        }
                        if (mIsVoice) {
                            h_2.d(R.string.camera_change_tips_voice);
                            return;
                        }
                        if (moreOnClickListener != null) {
                            // The toggled flip value feeds setFlashClick, so flipping to 1 enables
                            // the flashlamp item and sets the image item's mirror status to 1.
                            liveResourceInfo.setFlipStatus(liveResourceInfo.getFlipStatus() == 0 ? 1 : 0);
                            setFlashClick(liveResourceInfo.getFlipStatus());
                            moreOnClickListener.cameraClick();
                        }
                        break;
                    case "largefont":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.fontClick();
                            dismiss();
                        }
                        break;
                    case "beauty":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.beautyClick();
                        }
                        break;
                    case "net":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.netControlClick();
                        }
                        break;
                    case "task":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.taskClick();
                        }
                        break;
                    case "carconfig":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.mountClick(liveResourceInfo.getMountStatus() == 0 ? 1 : 0);
                        }
                        break;
                    case "live_share":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.shareClick();
                        }
                        break;

                    case "mike":
                        if (moreOnClickListener != null) {
                            moreOnClickListener.lianMaiClick();
                            dismiss();
                        }
                        break;

                    // Logs the mask entry tap and then asks the server for mask status with flag
                    // true, so the result can start the effect or open the pay prompt.
                    case "myotee":
                        //获取蒙版榜点击量
                        MobAgent.pushClickRoomMaskEntrance(mHost);
                        getFaceEffect(true);
                        break;
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Releases the ButterKnife binding made in onCreateDialog so the bound view fields no longer
     * point at the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Opened from both purchase flows when the server answers with F_BALANCE.
     */
    private void showRechargeDialog() {
        RechargeDialog dialog = new RechargeDialog();
        dialog.show(mHost.getSupportFragmentManager(), "rechargeDialog");
    }

    /**
     * Walks only mData. A value of 1 makes the flashlamp item clickable and 0 blocks it, and the
     * same value is written as the image item's mirror status.
     */
    private void setFlashClick(int flashStatus) {
        if (mData != null) {
            for (LiveResourceInfo liveResourceInfo : mData) {
                if ("flashlamp".equals(liveResourceInfo.getUrl())) {
                    liveResourceInfo.setClick(flashStatus == 1);
                }
                if ("image".equals(liveResourceInfo.getUrl())) {
                    liveResourceInfo.setMirrorStatus(flashStatus);
                }
            }
        }
    }

    /**
     * Writes the value into the flip status of any "carconfig" item in mData.
     */
    private void setMountClick(int mountStatus) {
        if (mData != null) {
            for (LiveResourceInfo liveResourceInfo : mData) {
                if ("carconfig".equals(liveResourceInfo.getUrl())) {
                    liveResourceInfo.setFlipStatus(mountStatus);
                }
            }
        }
    }

    /**
     * Sets the flip status of every "flip" item in mData.
     */
    private void setFlipClick(int flipStatus) {
        if (mData != null) {
            for (LiveResourceInfo liveResourceInfo : mData) {
                if ("flip".equals(liveResourceInfo.getUrl())) {
                    liveResourceInfo.setFlipStatus(flipStatus);
                }
            }
        }
    }

    /**
     * Maps true to 1 and false to 0 on every "image" item in mData.
     */
    private void setMirrorStatus(boolean flag) {
        if (mData != null) {
            for (LiveResourceInfo liveResourceInfo : mData) {
                if ("image".equals(liveResourceInfo.getUrl())) {
                    liveResourceInfo.setMirrorStatus(flag ? 1 : 0);
                }
            }
        }
    }

    /**
     * Redraws only the main grid after the host changes its items; it does nothing before
     * onCreateDialog has built the adapter.
     */
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //查询购买面具按钮状态
    private void getFaceEffect(boolean flag) {
        // With flag false, as called from onStart, a result only updates the mask item's status.
        // With flag true, success hands the effect list to the listener and closes the dialog, and
        // failure may prompt payment and then closes any effect.
        mLiveViewModel.getFaceEffect().observe(mHost, response -> {
            if (response.succeed()) {
                //购买或者续费成功
                setFaceEffectStatus(1);
                if (flag) {
                    //播放特效
                    if (moreOnClickListener != null) {
                        moreOnClickListener.faceEffectClick(response.getData().getList());
                    }
                    dismiss();
                }
            } else {
                setFaceEffectStatus(0);
                if (flag) {
                    //弹出续费提示弹窗
                    if (response.getCode() == ResponseCode.F_NOT_TO_STANDARD) {
                        if (commDialog == null) {
                            commDialog = new CommDialog(mHost);
                        }
                        commDialog.showDialogComm(v -> buyFaceEffect(commDialog), response.getMsg(), null, mHost.getResources().getString(R.string.cancel), mHost.getResources().getString(R.string.sure_pay), mHost.getResources().getString(R.string.remind));
                    }
                    // 关闭特效
                    if (moreOnClickListener != null) {
                        moreOnClickListener.closeEffectClick();
                    }
                }
            }
        });
    }

    /**
     * Marks every "myotee" item in mData, 1 after a successful check or purchase and 0 otherwise,
     * then redraws the main grid if it exists.
     */
    private void setFaceEffectStatus(int faceEffectStatus) {
        //标记面具按钮状态
        if (mData != null) {
            for (LiveResourceInfo liveResourceInfo : mData) {
                if ("myotee".equals(liveResourceInfo.getUrl())) {
                    liveResourceInfo.setFaceEffectStatus(faceEffectStatus);
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * On success the effect is applied, and both dialogs close, only when a listener and a
     * non-null effect list are present; the server message is shown either way. On F_BALANCE the
     * prompt closes and the recharge dialog opens.
     */
    private void buyFaceEffect(CommDialog commDialog) {
        mLiveViewModel.buyFaceEffect().observe(mHost, response -> {
            if (response.succeed()) {
                if (moreOnClickListener != null && response.getData() != null && response.getData().getList() != null) {
                    setFaceEffectStatus(1);
                    moreOnClickListener.faceEffectClick(response.getData().getList());
                    if (commDialog != null) {
                        commDialog.dismiss();
                    }
                    dismiss();
                }
                FloatingApplication.getInstance().showLongToast(response.getMsg());
            } else {
                if (ResponseCode.F_BALANCE == response.getCode()) {
                    showRechargeDialog();
                    if (commDialog != null) {
                        commDialog.dismiss();
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }


    /**
     * Success passes the wish list data to the listener and closes this dialog even with no
     * listener set. F_NOT_TO_STANDARD opens the shared pay prompt leading to buyWishList, and any
     * other failure is ignored silently.
     */
    private void listAnchorWish() {
        mLiveViewModel.listAnchorWish().observe(mHost, response -> {
            if (response.succeed()) {
                if (moreOnClickListener != null) {
                    moreOnClickListener.wishListClick(response.getData());
                }
                dismiss();
            } else if (response.getCode() == ResponseCode.F_NOT_TO_STANDARD) {
                if (commDialog == null) {
                    commDialog = new CommDialog(mHost);
                }
                commDialog.showDialogComm(v -> buyWishList(commDialog), response.getMsg(), null, mHost.getResources().getString(R.string.cancel), mHost.getResources().getString(R.string.sure_pay), mHost.getResources().getString(R.string.remind));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the mask item's status each time the dialog starts, using flag false so no
        // effect or prompt is shown.
        getFaceEffect(false);
    }

    /**
     * Follows buyFaceEffect: with data and a listener the wish list is handed over and both
     * dialogs close, the message is always shown, and F_BALANCE swaps the prompt for the recharge
     * dialog.
     */
    private void buyWishList(CommDialog commDialog) {
        mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                if (moreOnClickListener != null && response.getData() != null) {
                    if (response.getData() != null) {
                        moreOnClickListener.wishListClick(response.getData());
                        if (commDialog != null) {
                            commDialog.dismiss();
                        }
                        dismiss();
                    }
                }
                FloatingApplication.getInstance().showLongToast(response.getMsg());
            } else {
                if (ResponseCode.F_BALANCE == response.getCode()) {
                    showRechargeDialog();
                    if (commDialog != null) {
                        commDialog.dismiss();
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Callbacks the host implements. Tap callbacks run on the main thread from the grid handlers,
     * and faceEffectClick, closeEffectClick and wishListClick run from the view model observers.
     */
    public interface MoreOnClickListener {
        /**
         * Gets the flash status from before the tap's toggle, so true means the item was at 1.
         */
        void flashClick(boolean flashlight);

        void cameraClick();

        void fontClick();

        void beautyClick();

        void netControlClick();

        void mirrorClick();

        /**
         * Gets the opposite of the carconfig item's current mount status, 0 or 1.
         */
        void mountClick(int mountStatus);

        void shareClick();

        void faceEffectClick(List<FaceEffectListInfo.FaceEffectInfo> effectInfoList);

        void closeEffectClick();

        void taskClick();

        void lianMaiClick();

        void wishListClick(WishListInfo.WishListSetList setList);
    }

    /**
     * Called once at the end of onCreateDialog, after all three grids are wired.
     */
    public void netWorkClick() {
    }
}
