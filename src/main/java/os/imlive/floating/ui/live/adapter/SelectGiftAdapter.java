/*
 * Shows gifts as tiles of a fixed width and highlights the one whose gid equals selectGiftUid.
 * setSelectGiftUid only stores the value without notifying the adapter. The caller must refresh
 * the list for the highlight to move.
 */
package os.imlive.floating.ui.live.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.loader.ImageLoader;

/**
 * 选择礼物adapter
 */

public class SelectGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    public FragmentActivity context;
    public int width;
    /**
     * Compared with Gift.getGid. Its default of 0 highlights nothing unless a gift has gid 0.
     */
    public long selectGiftUid;

    public SelectGiftAdapter(FragmentActivity context, int width) {
        super(R.layout.item_select_gift_view);
        this.width = width;
        this.context =context;
    }


    public void setSelectGiftUid(long selectGiftUid) {
        this.selectGiftUid = selectGiftUid;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Gift item) {
        AppCompatImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        AppCompatTextView tvName = baseViewHolder.getView(R.id.tv_name);
        AppCompatTextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        ImageLoader.loadRect(getContext(), item.getIconUrl(), ivImg);

        LinearLayout llyView = baseViewHolder.getView(R.id.lly_view);

        if(selectGiftUid == item.getGid()) {
            llyView.setBackgroundResource(R.drawable.bg_9437e7_05_5);
        } else {
            llyView.setBackgroundColor(Color.TRANSPARENT);
        }

        tvName.setText(item.getName());
        tvPrice.setText(" " + item.getPrice());

        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) llyView.getLayoutParams();
        params.width = width;
        // Height is 1.4 times the width, truncated to an int, so a width of 100 px gives 140 and
        // 50 gives 70. The cast above requires the tile's parent to be a LinearLayoutCompat.
        params.height = (int) (params.width * 1.4);
        llyView.setLayoutParams(params);
    }
}
