/*
 * Binds the leave button of LiveClearFragment and forwards its clicks to onClick, keeping the view
 * so unbind can detach the listener.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveClearFragment_ViewBinding implements Unbinder {
  public LiveClearFragment target;

  public View leaveIvView;

  @UiThread
  public LiveClearFragment_ViewBinding(LiveClearFragment target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click method, and it throws if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.live_clear_iv_leave, "field 'mLeaveIv' and method 'onClick'");
    target.mLeaveIv = Utils.castView(view, R.id.live_clear_iv_leave, "field 'mLeaveIv'", AppCompatImageView.class);
    leaveIvView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap cannot run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaveIv = null;

    // Removing the listener stops the view from holding a reference to the released fragment.
    leaveIvView.setOnClickListener(null);
    leaveIvView = null;
  }
}
