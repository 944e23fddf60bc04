/*
 * Binds the dialog's rounded web view field from a source view and nulls it on unbind.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class HostToChallengeDialog_ViewBinding implements Unbinder {
  public HostToChallengeDialog target;

  @UiThread
  public HostToChallengeDialog_ViewBinding(HostToChallengeDialog target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RoundWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", os.imlive.floating.ui.widget.RoundWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostToChallengeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference means the dialog no longer holds the web view once it is unbound.
    target.webView = null;
  }
}
