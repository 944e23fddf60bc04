/*
 * Connects the dialog to views found under a given root: it assigns the required web view to the
 * dialog's field and routes clicks on parent_ll to onViewClicked. unbind undoes both and clears
 * the references it holds.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.RoundWebView;

public class CommonNoCloseWebViewDialog_ViewBinding implements Unbinder {

    public CommonNoCloseWebViewDialog target;

    public View parentLl;

    /**
     * Uses the window's decor view as the root; the dialog itself binds against its inflated
     * layout instead.
     */
    @UiThread
    public CommonNoCloseWebViewDialog_ViewBinding(CommonNoCloseWebViewDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonNoCloseWebViewDialog_ViewBinding(final CommonNoCloseWebViewDialog target,
                                        View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'",
            RoundWebView.class);
        View view;
        // A missing parent_ll or web_view makes these lookups throw, naming the field or method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
        parentLl = view;
        // The debouncing listener filters rapid repeated clicks before passing the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonNoCloseWebViewDialog target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        
        parentLl.setOnClickListener(null);
        parentLl = null;
    }
}
