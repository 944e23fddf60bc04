/*
 * Binds the dialog's webView field to send_host_web_view and releases it on unbind; the
 * one-argument constructor searches the dialog window's decor view.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import os.imlive.floating.R;

public class SendHostToChallengeDialog_ViewBinding implements Unbinder {
    public SendHostToChallengeDialog target;

    @UiThread
    public SendHostToChallengeDialog_ViewBinding(SendHostToChallengeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendHostToChallengeDialog_ViewBinding(SendHostToChallengeDialog target, View source) {
        this.target = target;


        target.webView = Utils.findRequiredViewAsType(source, R.id.send_host_web_view, "field 'webView'", WebView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        SendHostToChallengeDialog target = this.target;
        // A second unbind throws because the first cleared target; unbinding only nulls the field
        // and does not destroy the web view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

    }
}
