/*
 * Builds bottom-anchored, cancelable dialogs that list reward records, and keeps the adapter of
 * the dialog most recently built or shown in one shared field. initView creates the dialog,
 * installs a RewardRecordAdapter over the given list and records that adapter. Its dismiss
 * listener clears the field only if the field still holds that dialog's adapter. show takes the
 * adapter back from the dialog's RecyclerView, refreshes it and shows the dialog if it is hidden.
 * hide dismisses a showing dialog, which runs that listener.
 */
package os.imlive.floating.ui.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.WonderfulDynamicModel;
import os.imlive.floating.ui.home.adapter.RewardRecordAdapter;
import os.imlive.framework.view.DialogView;

/**
 * Process-wide singleton; the adapter field belongs to the dialog last built or shown, until it is dismissed.
 */
public class RewardDialog {
    /**
     * Null before any initView call and again after the dialog that set it is dismissed;
     * getAdapter returns it as is, so callers must handle null.
     */
    public RewardRecordAdapter rewardRecordAdapter;

    public static class Holder {
        /**
         * Created when Holder is first touched, which is the first getInstance call, so class
         * initialization builds exactly one instance lazily.
         */
        public static final RewardDialog INSTANCE = new RewardDialog();
    }

    public static RewardDialog getInstance() {
        return Holder.INSTANCE;
    }

    private RewardDialog() {

    }

    public RewardRecordAdapter getAdapter() {
        return rewardRecordAdapter;
    }

    public DialogView initView(Context context, List<WonderfulDynamicModel.RewardRecordListBean> data) {

        DialogView dialog = new DialogView(context, R.layout.dialog_reward, R.style.MyDialogStyle, Gravity.BOTTOM);
        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.rv_dialog_reward);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final RewardRecordAdapter adapter = new RewardRecordAdapter(data);
        rewardRecordAdapter = adapter;
        recyclerView.setAdapter(rewardRecordAdapter);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Compares identity with the adapter captured for this dialog, so dismissing an
                // older dialog does not clear the adapter of a newer one built or shown since.
                if (rewardRecordAdapter == adapter) {
                    rewardRecordAdapter = null;
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * The dialog must come from initView; its adapter becomes rewardRecordAdapter again. A null
     * dialog is ignored and a showing one is only refreshed.
     */
    public void show(DialogView dialog) {
        if (dialog != null) {
            RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.rv_dialog_reward);
            rewardRecordAdapter = (RewardRecordAdapter) recyclerView.getAdapter();
            // Redraws rows from the current contents of the list passed to initView, so changes
            // made to that list in place since are picked up.
            rewardRecordAdapter.notifyDataSetChanged();
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void hide(DialogView dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
