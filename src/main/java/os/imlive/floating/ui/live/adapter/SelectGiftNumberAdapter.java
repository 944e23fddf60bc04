/*
 * Lists gift quantity options, showing each amount and its name. A check mark appears only on the
 * row whose amount equals selectNumber. The setter only stores the number, so the caller has to
 * refresh the list for the mark to move.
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
import os.imlive.floating.data.model.GiftAmountInfo;

/**
 * 礼物数量adapter
 */

public class SelectGiftNumberAdapter extends BaseQuickAdapter<GiftAmountInfo, BaseViewHolder> {

    public FragmentActivity context;
    public int selectNumber;

    public SelectGiftNumberAdapter(FragmentActivity context){
        super(R.layout.item_select_gift_number_view);
        this.context = context;
    }

    public void setSelectNumber(int number) {
        this.selectNumber = number;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GiftAmountInfo item) {

        AppCompatTextView tvMoral = baseViewHolder.getView(R.id.tv_moral);
        AppCompatTextView tvName = baseViewHolder.getView(R.id.tv_name);

        AppCompatImageView ivSelect = baseViewHolder.getView(R.id.iv_select);

        // The GONE branch is needed because a recycled row may still show the mark from an earlier
        // bind.
        if(selectNumber == item.getAmount()){
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }

        // Concatenating with an empty string converts the amount to text.
        tvName.setText(item.getAmount() + "");
        tvMoral.setText(item.getName());

    }
}
