/*
 * Renders a row of live-room resource buttons. A URL ending in webp is shown animated through a
 * Fresco drawee, and any other URL is loaded by ImageLoader into a plain image view. Items are
 * told apart by their url key: "new_user_gift" hands its image view to the OnPropsViewListener,
 * "gift" stores its container in the public view field, and "mike" shows an unread dot when its
 * count is positive. startAnimator later plays a short scale pulse on the stored gift container
 * and reports the end to the listener. It only acts after a "gift" row has been bound.
 */
package os.imlive.floating.ui.live.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.loader.ImageLoader;

public class LiveResourceAdapter extends BaseQuickAdapter<LiveResourceInfo, BaseViewHolder> {

    /**
     * Holds the container of the last bound "gift" row. It stays null until such a row binds and
     * is not cleared when rows with other keys bind.
     */
    public View view;

    public LiveResourceAdapter(Context context) {
        super(R.layout.item_live_resouce);
    }

    /**
     * Makes the drawee visible and gives it a controller with auto-play on, so animated webp
     * frames start without a separate call.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder controller = Fresco
                .newDraweeControllerBuilder().setUri(uri);
        controller.setAutoPlayAnimations(true);
        // 获得图片控制器
        simpleDraweeView.setController(controller.build());
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveResourceInfo liveResourceInfo) {
        AppCompatImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        SimpleDraweeView svdImg = baseViewHolder.getView(R.id.sdv_img);
        RelativeLayout liveChatFl = baseViewHolder.getView(R.id.live_chat_fl);
        View unreadView = baseViewHolder.getView(R.id.view_unread);
        // Reset on every bind because holders are recycled; only the "mike" branch can show it
        // again.
        unreadView.setVisibility(View.GONE);
        String imgUrl = liveResourceInfo.getImgUrl();
        // The suffix test is case-sensitive, so ".WEBP" takes the ImageLoader path. A null or
        // empty URL also goes to ImageLoader.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith("webp")) {
            setWebpTab(Uri.parse(imgUrl), svdImg);
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);

            // Hides the drawee so that a recycled holder which last showed a webp does not cover
            // the static image.
            svdImg.clearAnimation();
            svdImg.setVisibility(View.GONE);
            ImageLoader.load(getContext(), imgUrl, ivImg);
        }
        // equals is called on the constant, so a null url matches no branch and nothing further
        // happens.
        if ("new_user_gift".equals(liveResourceInfo.getUrl())) {
            if (onPropsViewListener != null) {
                onPropsViewListener.onPropsView(ivImg);
            }
        } else if ("gift".equals(liveResourceInfo.getUrl())) {
            // Overwritten each time a "gift" row binds, so only the most recently bound one is
            // animated.
            view = liveChatFl;
        } else if ("mike".equals(liveResourceInfo.getUrl())) {
            if (liveResourceInfo.getUnreadCount() > 0) {
                unreadView.setVisibility(View.VISIBLE);
            } else {
                unreadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grows the view in both axes from 1.0 to 1.3 and back to 1.0, both axes together over 200 ms,
     * then calls the listener's onAnimationEnd when the set ends.
     */
    private void showAssignView(View moreView) {
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(moreView, "ScaleY", new float[]{1.0f, 1.3f, 1.0f});
        objectAnimatorY.setDuration(200);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(moreView, "scaleX", new float[]{1.0f, 1.3f, 1.0f});
        objectAnimatorX.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorY, objectAnimatorX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onPropsViewListener != null) {
                    onPropsViewListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Does nothing until a "gift" row has been bound and stored in view.
     */
    public void startAnimator() {
        if (view != null) {
            showAssignView(view);
        }
    }

    private void showUnreadCount(int messageCount, AppCompatTextView itemUnreadTv) {
        if (messageCount > 0) {
            itemUnreadTv.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                itemUnreadTv.setText("99+");
            } else {
                itemUnreadTv.setText(messageCount + "");
            }
        } else {
            itemUnreadTv.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the new-user-gift image view and the end of the pulse; each call site checks it for
     * null first.
     */
    public OnPropsViewListener onPropsViewListener;

    public void setOnPropsViewListener(OnPropsViewListener onPropsViewListener) {
        this.onPropsViewListener = onPropsViewListener;
    }

    public interface OnPropsViewListener {
        void onPropsView(View view);

        void onAnimationEnd();
    }
}
