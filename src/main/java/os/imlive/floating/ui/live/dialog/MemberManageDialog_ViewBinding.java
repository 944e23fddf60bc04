/*
 * Attaches debounced click listeners to the four list rows of a MemberManageDialog's layout, each
 * calling onViewClick with the clicked view. No view is stored on the dialog, so unbind only
 * clears the target and removes the listeners from the views kept in this class.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class MemberManageDialog_ViewBinding implements Unbinder {
  public MemberManageDialog target;

  public View viewRlyAdminList;

  public View viewRlyBlacklistList;

  public View viewRlyKickingList;

  public View viewRlyForbidTalkList;

  @UiThread
  public MemberManageDialog_ViewBinding(final MemberManageDialog target, View source) {
    this.target = target;

    View view;
    // Each row is required; a layout without one of these ids makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.rly_admin_list, "method 'onViewClick'");
    viewRlyAdminList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_blacklist_list, "method 'onViewClick'");
    viewRlyBlacklistList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_kicking_list, "method 'onViewClick'");
    viewRlyKickingList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_forbid_talk_list, "method 'onViewClick'");
    viewRlyForbidTalkList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener drops its captured reference to the dialog.
    viewRlyAdminList.setOnClickListener(null);
    viewRlyAdminList = null;
    viewRlyBlacklistList.setOnClickListener(null);
    viewRlyBlacklistList = null;
    viewRlyKickingList.setOnClickListener(null);
    viewRlyKickingList = null;
    viewRlyForbidTalkList.setOnClickListener(null);
    viewRlyForbidTalkList = null;
  }
}
