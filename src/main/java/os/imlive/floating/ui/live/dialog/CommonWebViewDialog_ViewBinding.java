/*
 * Looks up the required ll container under a given root and assigns it to the dialog's field,
 * throwing if the layout lacks it; unbind clears that field and throws if called a second time.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class CommonWebViewDialog_ViewBinding implements Unbinder {

    public CommonWebViewDialog target;

    @UiThread
    public CommonWebViewDialog_ViewBinding(CommonWebViewDialog target) {
        // Uses the window's decor view as root; the dialog binds against its inflated layout
        // instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebViewDialog_ViewBinding(final CommonWebViewDialog target, View source) {
        this.target = target;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'",
            LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll = null;
    }
}
