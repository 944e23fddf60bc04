/*
 * Binds each wish-list gift entry to one row of item_anchor_wish_list_view, showing the gift name,
 * its image loaded from the gift URL, the repay name and the amount. Text fields get a fixed label
 * prefix with the item's value appended directly.
 */
package os.imlive.floating.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.loader.ImageLoader;

public class AnchorSetWishListAdapter extends
    BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {

  public AnchorSetWishListAdapter() {
    super(R.layout.item_anchor_wish_list_view);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, WishListInfo.WishListItem item2) {
    int postion = getData().indexOf(item2);
    AppCompatImageView ivDelete = holder.getView(R.id.iv_delete);
    AppCompatTextView tvNumber = holder.getView(R.id.tv_number);
    AppCompatTextView tvRepayMode = holder.getView(R.id.tv_repay_mode);
    AppCompatTextView tvName = holder.getView(R.id.tv_name);
    AppCompatImageView ivImage = holder.getView(R.id.iv_image);
    // The label and the value are joined by plain string concatenation, so a null repay name shows
    // as the text "null" after the label.
    tvRepayMode.setText("报答方式：" + item2.getRepayName());
    tvName.setText(item2.getGiftName());
    ImageLoader.load(getContext(), item2.getGiftUrl(), ivImage);
    // The amount is concatenated onto the label, so it is shown as plain decimal text.
    tvNumber.setText("数量：" + item2.getAmount());
  }
}
