/*
 * Binds the three views of LianMaiAdministrationFragment from the inflated layout onto its fields
 * and clears them on unbind.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LianMaiAdministrationFragment_ViewBinding implements Unbinder {
  public LianMaiAdministrationFragment target;

  @UiThread
  public LianMaiAdministrationFragment_ViewBinding(LianMaiAdministrationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, naming the field in the message.
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiAdministrationFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code sees null views, which is why voiceConnector checks refreshView
    // before use.
    target.rlyEmpty = null;
    target.rvList = null;
    target.refreshView = null;
  }
}
