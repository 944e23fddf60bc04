/*
 * Binds and releases the three cover images of a LiveSlideView, finding each by id under a source
 * view.
 */
package os.imlive.floating.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveSlideView_ViewBinding implements Unbinder {

    public LiveSlideView target;

    @UiThread
    public LiveSlideView_ViewBinding(LiveSlideView target) {
        // Uses the view itself as the lookup root.
        this(target, target);
    }


    @UiThread
    public LiveSlideView_ViewBinding(LiveSlideView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, fails here instead of
        // leaving a null field.
        target.upImg = Utils.findRequiredViewAsType(source, R.id.up_img, "field 'upImg'", AppCompatImageView.class);
        target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", AppCompatImageView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSlideView target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upImg = null;
        target.downImg = null;
        target.centerImg = null;
    }
}
