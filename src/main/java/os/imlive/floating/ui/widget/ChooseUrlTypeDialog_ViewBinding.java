/*
 * Connects a ChooseUrlTypeDialog to its layout by finding the debug, pre-release, release and
 * cancel views by id and routing their clicks to target.onClick. None of them is a field in the
 * dialog, so the references are held here only so that unbind can detach each listener. unbind
 * fails if it is called twice.
 */
package os.imlive.floating.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ChooseUrlTypeDialog_ViewBinding implements Unbinder {
  public ChooseUrlTypeDialog target;

  public View debugView;

  public View preReleaseView;

  public View releaseView;

  public View cancelView;

  @UiThread
  public ChooseUrlTypeDialog_ViewBinding(ChooseUrlTypeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; all four ids are required.
    view = Utils.findRequiredView(source, R.id.choose_debug, "method 'onClick'");
    debugView = view;
    // The debouncing listener filters rapid repeat taps, so a single tap switches environments
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_pre_release, "method 'onClick'");
    preReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_release, "method 'onClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseUrlTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no dialog fields to clear; only the listeners are removed below.
    this.target = null;

    debugView.setOnClickListener(null);
    debugView = null;
    preReleaseView.setOnClickListener(null);
    preReleaseView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
