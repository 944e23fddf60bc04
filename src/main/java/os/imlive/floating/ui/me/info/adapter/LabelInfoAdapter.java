/*
 * Shows each LabelInfo as a single icon, loaded from its icon URL into a 32 by 14 dp box.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.util.DensityUtil;

import app.image.load.helper.ImageLoadHelper;

public class LabelInfoAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {

    /**
     * Kept from the constructor and used for image loading, so the icons load with the caller's
     * context.
     */
    public Context mContext;

    public LabelInfoAdapter(Context context) {
        super(R.layout.item_label);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LabelInfo item) {
        AppCompatImageView labelImg = helper.getView(R.id.label_img);
        ImageLoadHelper.loadIcon(mContext, item.getIconUrl(), DensityUtil.dp2px(32), DensityUtil.dp2px(14), labelImg, false);
    }
}
