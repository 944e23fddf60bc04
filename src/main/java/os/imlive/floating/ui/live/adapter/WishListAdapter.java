/*
 * Shows wish-list items in a list, with one layout for the anchor and another for viewers. Each
 * row gets the gift name and image, the repay mode name and an amount line. isAnchor, set in the
 * constructor, hides the help button and shortens the amount line for the anchor.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.loader.ImageLoader;

public class WishListAdapter extends BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {
    /**
     * Public and checked on each bind, so a change takes effect only when rows are bound again.
     */
    public boolean isAnchor;

    public WishListAdapter(boolean isAnchor) {
        super(R.layout.item_wish_list_view);
        this.isAnchor = isAnchor;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WishListInfo.WishListItem wishListItem) {
        getData().indexOf(wishListItem);
        AppCompatTextView tvHelpTaDone = helper.getView(R.id.tv_help_ta_done);
        AppCompatTextView tvNumber = helper.getView(R.id.tv_number);
        AppCompatTextView tvRepayMode = helper.getView(R.id.tv_repay_mode);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatImageView ivImage = helper.getView(R.id.iv_image);
        tvHelpTaDone.setVisibility(isAnchor ? View.GONE : View.VISIBLE);

        // The anchor sees the wished amount, viewers see sent/wished
        tvNumber.setText(new StringBuilder().append("数量：").append(isAnchor ? wishListItem.getAmount() + "" : wishListItem.getSendAmount() + "" + "/" + wishListItem.getAmount()).toString());
        tvRepayMode.setText("回报方式：" + wishListItem.getRepayName());
        tvName.setText(wishListItem.getGiftName());
        ImageLoader.load(getContext(), wishListItem.getGiftUrl(), ivImage);
    }
}
