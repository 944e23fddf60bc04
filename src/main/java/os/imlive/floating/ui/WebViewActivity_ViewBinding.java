/*
 * Binds WebViewActivity's title text and web view fields and wires the back image to
 * onViewClicked(), undoing both in unbind, which may run only once.
 */
package os.imlive.floating.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.LollipopFixedWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    /**
     * Holds the back image only so that unbind can clear its click listener.
     */
    public View view7f0a0086;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        // The layout view must be a LollipopFixedWebView, or the lookup throws.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f0a0086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.webView = null;

        view7f0a0086.setOnClickListener(null);
        view7f0a0086 = null;
    }
}
