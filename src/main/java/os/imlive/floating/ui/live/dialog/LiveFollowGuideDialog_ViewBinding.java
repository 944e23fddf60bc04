/*
 * Connects LiveFollowGuideDialog's nameTv and headImg fields and routes follow_tv clicks to
 * onViewClicked, and unbind reverses both. Each lookup throws if its id is missing from the layout
 * or has the wrong type.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveFollowGuideDialog_ViewBinding implements Unbinder {
  public LiveFollowGuideDialog target;

  public View viewFollowTv;

  @UiThread
  public LiveFollowGuideDialog_ViewBinding(final LiveFollowGuideDialog target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.follow_tv, "method 'onViewClicked'");
    viewFollowTv = view;
    // Debounced, so rapid repeat taps on follow_tv reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFollowGuideDialog target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.headImg = null;

    viewFollowTv.setOnClickListener(null);
    viewFollowTv = null;
  }
}
