/*
 * Shows the user's photo album as a grid of square tiles that can be reordered by dragging through
 * DraggableModule. The constructor builds one LayoutParams object and applies it to every tile,
 * and an empty string item is drawn as the add-photo button. When a drag ends, dragEnd scales the
 * dragged view back, rebinds the whole list and then notifies the host listener.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;

/**
 * @Describe 相册展示以及拖拽item
 */

public class PhotoGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements DraggableModule {

    /**
     * One instance is shared by every tile and sized once in the constructor.
     */
    public LinearLayout.LayoutParams layoutParams;
    public DragEndAniamtionListener dragEndAniamtionListener;


    public PhotoGridAdapter(List<String> data, int screenW, DragEndAniamtionListener dragEndAniamtionListener) {
        super(R.layout.item_user_photo_grid, data);

        // Splits the screen width, minus 52 dp, into three equal columns. For example, 1080 px at
        // 3x density gives (1080 - 156) / 3 = 308 px per side, with width equal to height for
        // square tiles.
        int w = (screenW - DensityUtil.dp2px(52)) / 3;
        layoutParams = new LinearLayout.LayoutParams(w, w);

        int margin = DensityUtil.dp2px(5);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;

        this.dragEndAniamtionListener = dragEndAniamtionListener;

    }

    /**
     * Host callback, run after the list has been rebound at the end of a drag.
     */
    public interface DragEndAniamtionListener {
        void dragEnd();
    }

    /**
     * Scales the dragged row from 0.95 back to full size, then calls notifyDataSetChanged so every
     * tile rebinds in the new order. The listener is optional and runs only when one was supplied.
     */
    public void dragEnd(RecyclerView.ViewHolder viewHolder) {
        // 结束拖动时候的缩放动画
        startAnim(viewHolder.itemView, 0.95f, 1.0f);
        notifyDataSetChanged();
        if (null != dragEndAniamtionListener)
            dragEndAniamtionListener.dragEnd();
    }

    /**
     * Animates scaleX and scaleY together from start to end over 150 ms on the given view.
     */
    public void startAnim(View view, float start, float end) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", start, end);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", start, end);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY);
        alphaAnimator.setDuration(150);
        alphaAnimator.start();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        AppCompatImageView img = helper.getView(R.id.photo_img);
        img.setLayoutParams(layoutParams);

        // An empty or null entry is the add-photo slot and gets the local button image instead of
        // a network load.
        if (TextUtils.isEmpty(item)) {
            img.setImageResource(R.drawable.btn_add_photo_108);
        } else {
            ImageLoader.loadRect(FloatingApplication.getInstance(), item, img, 10, R.drawable.comm_head);
        }
    }
}
