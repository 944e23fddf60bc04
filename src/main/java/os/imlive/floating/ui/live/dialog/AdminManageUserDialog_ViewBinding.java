/*
 * Wires AdminManageUserDialog's layout to the dialog. The constructor looks up each view by id,
 * stores the five views the dialog reads into its fields, and routes clicks on the five action
 * views to onViewClick. unbind reverses this by clearing the dialog's fields and the click
 * listeners, and it may run only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class AdminManageUserDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  public AdminManageUserDialog target;

  /**
   * These View fields keep the clickable views so that unbind can detach their listeners,
   * including cancel and report, which have no dialog field.
   */
  public View forbidTalkView;

  public View kickedOutView;

  public View addBlackView;

  public View cancelView;

  public View reportView;

  @UiThread
  public AdminManageUserDialog_ViewBinding(AdminManageUserDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // absent from the layout, and castView throws when the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_forbid_talk, "field 'tvForbidTalk' and method 'onViewClick'");
    target.tvForbidTalk = Utils.castView(view, R.id.tv_forbid_talk, "field 'tvForbidTalk'", AppCompatTextView.class);
    forbidTalkView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before an earlier
    // debounced click has been reset, so a rapid double tap reports one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineForbidTalk = Utils.findRequiredView(source, R.id.line_forbid_talk, "field 'lineForbidTalk'");
    view = Utils.findRequiredView(source, R.id.tv_kicked_out, "field 'tvKickedOut' and method 'onViewClick'");
    target.tvKickedOut = Utils.castView(view, R.id.tv_kicked_out, "field 'tvKickedOut'", AppCompatTextView.class);
    kickedOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_black, "field 'tvAddBlack' and method 'onViewClick'");
    target.tvAddBlack = Utils.castView(view, R.id.tv_add_black, "field 'tvAddBlack'", AppCompatTextView.class);
    addBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineKickedOut = Utils.findRequiredView(source, R.id.line_kicked_out, "field 'lineKickedOut'");
    // Cancel has no dialog field, so only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClick'");
    reportView = view;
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
    AdminManageUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes any later unbind call fail at the check above.
    this.target = null;

    target.tvForbidTalk = null;
    target.lineForbidTalk = null;
    target.tvKickedOut = null;
    target.tvAddBlack = null;
    target.lineKickedOut = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    forbidTalkView.setOnClickListener(null);
    forbidTalkView = null;
    kickedOutView.setOnClickListener(null);
    kickedOutView = null;
    addBlackView.setOnClickListener(null);
    addBlackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
