/*
 * Lists repay modes by name and marks the one whose id equals selectRepayModeId, hiding the mark
 * on all others. setSelectRepayModeId stores the id without notifying the adapter, so the caller
 * refreshes the list afterwards.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.RepayInfo;

public class SelectRepayModeAdapter extends BaseQuickAdapter<RepayInfo, BaseViewHolder> {

    public FragmentActivity context;
    /**
     * Starts at 0, so before any selection only a mode with id 0 is marked.
     */
    public int selectRepayModeId;

    public SelectRepayModeAdapter(FragmentActivity context){
        super(R.layout.item_select_repay_mode_view);
        this.context = context;
    }

    public void setSelectRepayModeId(int selectRepayModeId) {
        this.selectRepayModeId = selectRepayModeId;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, RepayInfo item) {

        AppCompatTextView tvRepayMode = baseViewHolder.getView(R.id.tv_repay_mode);
        AppCompatImageView ivSelect = baseViewHolder.getView(R.id.iv_select);

        if(selectRepayModeId == item.getId()){
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }

        tvRepayMode.setText(item.getRepayName());
    }
}
