/*
 * Draws a row of page-indicator dots, one ImageView per page, with the current page shown in the
 * focus drawable. The icon argument picks a drawable pair and a margin. moveToPosition rebuilds
 * the whole row when the position changes, and a click on a dot passes that dot's index to
 * OnPageControlListener.
 */
package os.imlive.floating.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import os.imlive.floating.R;
import os.imlive.floating.util.DensityUtil;

public class PageControl extends LinearLayout {

    public Context context;
    /**
     * Passed as the initial position so that the first moveToPosition always draws, with dot 0
     * focused.
     */
    public static final int DEFAULT_POSITION = -1;
    public int icon_focus = R.drawable.icon_slide_live_banner_active;
    public int icon_normal = R.drawable.icon_home_banner_slide_normal;
    public int count, icon;
    public int current;
    /**
     * Horizontal margin in pixels on each side of a dot. It stays 0 for icon values outside 1 to
     * 5, which also keep the field-default drawables.
     */
    public int martin;
    public interface OnPageControlListener {
        void onPageControl(Object obj);
    }

    public OnPageControlListener onPageControlListener;

    public void setOnPageControlListener(OnPageControlListener onPageControlListener) {
        this.onPageControlListener = onPageControlListener;
    }

    public PageControl(Context context, int count, int current, int icon) {
        super(context);
        this.context = context;
        this.count = count;
        this.current = current;
        this.icon = icon;
        if (icon == 1) {
            martin = DensityUtil.dp2px(2);
            icon_focus = R.drawable.icon_slide_live_banner_active;
            icon_normal = R.drawable.icon_home_banner_slide_normal;
        } else if (icon == 2) {
            icon_focus =  R.drawable.icon_album_slide_active;
            icon_normal = R.drawable.icon_album_slide_normal;
            martin = DensityUtil.dp2px(1);
        }else if(icon == 3){
            icon_focus = R.drawable.icon_slide_live_banner_active;
            icon_normal = R.drawable.icon_slide_live_banner_normal;
            martin = DensityUtil.dp2px(1);
        }else if(icon == 4){
            icon_focus = R.drawable.icon_gift_slide_active;
            icon_normal = R.drawable.icon_gift_slide_normal;
            martin = DensityUtil.dp2px(1);
        }else if(icon == 5){
            icon_focus = R.drawable.page_indicator_face_focused;
            icon_normal = R.drawable.page_indicator_face;
            martin = DensityUtil.dp2px(1);
        }
        // Field initializers, including onClickListener, have already run before this body, so the
        // dots built here get a non-null click handler.
        moveToPosition(current);
    }

    /**
     * Skips the work when pos is already current, except for DEFAULT_POSITION, which is redrawn
     * and mapped to 0. Otherwise every call clears and re-creates all count dots.
     */
    public void moveToPosition(int pos) {
        if (current == pos) {
            if (current == DEFAULT_POSITION) {
            } else {
                return;
            }
        }
        this.removeAllViews();
        current = pos == DEFAULT_POSITION ? 0 : pos;
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(martin, 0, martin, 0);
        for (int i = 0; i < count; i++) {
            ImageView v = new ImageView(context);
            v.setBackgroundResource(current == i ? icon_focus : icon_normal);
            // The tag holds the dot's index, which is delivered to the listener on click.
            v.setTag(i);
            v.setOnClickListener(onClickListener);
            this.addView(v, params);
        }
    }

    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onPageControlListener != null) {
                onPageControlListener.onPageControl(v.getTag());
            }
        }
    };


}
