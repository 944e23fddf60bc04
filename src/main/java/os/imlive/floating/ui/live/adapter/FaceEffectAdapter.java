/*
 * Shows face effects as square tiles with an image and a name in a BaseQuickAdapter list. Each
 * tile also has a download marker and a spinning loading icon. convert sizes each tile to the
 * width given in the constructor and highlights the tile whose index matches selectPosition. It
 * also shows or hides the download and loading indicators from each item's flags. setLoadingStatus
 * starts or stops the spin animation.
 */
package os.imlive.floating.ui.live.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.loader.ImageLoader;

public class FaceEffectAdapter extends BaseQuickAdapter<FaceEffectListInfo.FaceEffectInfo, BaseViewHolder> {
    public int width;
    public FragmentActivity context;
    /**
     * -1 means no tile is highlighted, because no index in the data equals it.
     */
    public int selectPosition=-1;

    public FaceEffectAdapter(FragmentActivity context, int width) {
        super(R.layout.item_face_effect);
        this.width = width;
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FaceEffectListInfo.FaceEffectInfo item) {
        AppCompatImageView ivImg = helper.getView(R.id.iv_img);
        AppCompatImageView ivDown = helper.getView(R.id.iv_down);
        AppCompatImageView ivLoading = helper.getView(R.id.iv_loading);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        ImageLoader.loadRect(getContext(), item.getImgUrl(), ivImg);

        LinearLayout rlyView = helper.getView(R.id.rly_view);
        // The row index comes from indexOf, which matches by equals, so two equal items both
        // resolve to the first one's index.
        if (selectPosition==getData().indexOf(item)){
            rlyView.setBackgroundResource(R.drawable.bg_9437e7_05_5);
        }else {
            rlyView.setBackgroundColor(Color.TRANSPARENT);
        }
        tvName.setText(item.getName());
        // The cast requires the tile's parent in item_face_effect to be a LinearLayout. Width and
        // height are both set to the same value to keep every tile square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlyView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        rlyView.setLayoutParams(layoutParams);
        // The download marker shows while the effect is not yet downloaded and disappears once
        // isDown is true.
        ivDown.setVisibility(item.isDown() ? View.GONE : View.VISIBLE);
        ivLoading.setVisibility(item.isLoad() ? View.VISIBLE : View.GONE);
        setLoadingStatus(ivLoading, item.isLoad());
    }

    private void setLoadingStatus(AppCompatImageView view, boolean status) {
        if (status) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.light_animation);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            view.startAnimation(animation);
        } else {
            // Clearing the animation when not loading stops a recycled row from continuing to spin
            // the icon of a previous item.
            view.clearAnimation();
        }
    }

    /**
     * This only stores the index and calls no notify method, so the new highlight appears only
     * when the affected rows are bound again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
