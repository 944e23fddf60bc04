/*
 * Binds and releases the multiple text view of a MultipleView10.
 */
package os.imlive.floating.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class MultipleView10_ViewBinding implements Unbinder {

    public MultipleView10 target;

    @UiThread
    public MultipleView10_ViewBinding(MultipleView10 target) {
        this(target, target);
    }

    @UiThread
    public MultipleView10_ViewBinding(MultipleView10 target, View view) {
        this.target = target;
        // A missing multiple_tv, or one that is not a TextView, fails here.
        target.multipleTv = Utils.findRequiredViewAsType(view, R.id.multiple_tv, "field 'multipleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultipleView10 target = this.target;
        // A second unbind throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.multipleTv = null;
    }
}
