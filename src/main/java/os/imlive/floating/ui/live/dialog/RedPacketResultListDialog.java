/*
 * Shows a centered, undimmed window listing the rewards of one red packet, fetched through
 * LiveViewModel by the id set with setLrpId. onCreateDialog inflates the layout, binds the views,
 * sizes the window and calls initView. initView sets up the list and asks the view model for the
 * reward list, and the observed response fills the adapter. Because the activity is captured in
 * onCreate and the packet id and flag are read during onCreateDialog, setLrpId must be called
 * before the dialog is created. It also has helpers to show and hide a separate loading dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import helper.dialog.window.setup.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveRedPacketRewardInfo;
import os.imlive.floating.ui.live.adapter.LuckyRedPacketListAdapter;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.LiveViewModel;

public class RedPacketResultListDialog extends BaseDialog  {
    public OnGiftGivingListener onGiftGivingListener;

    public interface OnGiftGivingListener {
        void follow();

        void onRefreshRedPacket();
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This value is read by onCreateDialog and initView to build the dialog, the view model
        // and the layout manager, so it must be set before either of them runs.
        context = this.getActivity();
    }



    @Override
    public void onStart() {
        super.onStart();
    }



    public FragmentActivity context;

    public Unbinder mUnbinder;
    public Window mWindow;
    public LiveViewModel mLiveViewModel;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;

    public List<LiveRedPacketRewardInfo> mData;

    public LuckyRedPacketListAdapter mAdapter;

    /**
     * Both values are read only when the dialog is being created. Calling setLrpId afterwards
     * changes neither the loaded list nor the back button.
     */
    public long lrpId;
    public boolean isRedPacket;

    public void setLrpId(long lrpId, boolean isRedPacket) {
        this.lrpId = lrpId;
        this.isRedPacket = isRedPacket;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_red_packet_result_view, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        // The dialog uses the activity captured in onCreate, while the layout is inflated from
        // getActivity().
        Dialog dialog = new Dialog(context, R.style.Dialog);
        mWindow = IntentFactory.createWindow(dialog, contentView, false, false);
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mWindow.setGravity(Gravity.CENTER);
        // A dim amount of zero leaves the content behind the dialog at full brightness.
        mWindow.setDimAmount(0.0f);
        initView();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null only if onCreateDialog never ran. An Unbinder throws if it is unbound a
        // second time.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private boolean checkNormally() {
        // Dismissing is safe only when a loading dialog was created, is currently added, and the
        // activity is not finishing.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }


    /**
     * Creates the cancelable loading dialog once and reuses it afterwards. It is shown only when
     * not already added, so repeated calls while it is visible neither stack copies nor change its
     * message.
     */
    public void showDialogWith(String msg) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }

    }

    public void cancelDialog() {
        if (checkNormally()) {
            // Dismissing with state loss allowed avoids a failure when this runs after the
            // activity has saved its state.
            mDialog.dismissAllowingStateLoss();
        }
    }


    public LoadingDialog mDialog;

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        // The back and close buttons both just dismiss the dialog.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void initView() {
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        mAdapter = new LuckyRedPacketListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(mAdapter);
        // The back button appears only when setLrpId was given true.
        ivBack.setVisibility(isRedPacket ? View.VISIBLE : View.GONE);
        getRedPacketRewardList();

    }

    private void getRedPacketRewardList() {
        // Observing with this dialog as lifecycle owner ties the callback to the dialog's
        // lifetime. A failed response is ignored, so the list keeps its current contents, which at
        // first is empty.
        mLiveViewModel.getRedPacketRewardList(lrpId).observe(this, response -> {
            if (response.succeed()) {
                List<LiveRedPacketRewardInfo> data = response.getData();
               // Replaces the adapter's contents with the returned rewards rather than adding to
               // them.
               mAdapter.setNewInstance(data);
            }
        });
    }


}
