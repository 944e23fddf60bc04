/*
 * Binds FilterItem entries into filter rows whose look follows the item's selected flag. A
 * selected row gets pink name text, a check icon and a selected overlay, and an unselected row
 * gets the normal text color with both icons hidden.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.media.effect.FilterItem;

import os.imlive.floating.R;

public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

    public int colorSelected;

    public int colorNormal;

    public FilterAdapter(Context context) {
        super(R.layout.item_filter);
        // Both colors are resolved once here so each bind only picks between two stored ints.
        colorNormal = context.getResources().getColor(R.color.main_text_color);
        colorSelected = context.getResources().getColor(R.color.text_pink);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FilterItem item) {
        ((AppCompatTextView) helper.getView(R.id.item_filter_tv_name)).setTextColor(item.selected ? colorSelected : colorNormal);

        helper.setVisible(R.id.item_filter_iv_checked, item.selected);
        // nameRes and iconRes are resource ids, so the text and sample image come from app
        // resources, not from strings or URLs.
        helper.setText(R.id.item_filter_tv_name, item.nameRes);
        helper.setImageResource(R.id.item_filter_iv_sample, item.iconRes);

        helper.setVisible(R.id.filter_selected_img, item.selected);
    }
}
