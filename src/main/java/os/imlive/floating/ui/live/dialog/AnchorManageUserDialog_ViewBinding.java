/*
 * Connects AnchorManageUserDialog's layout to the dialog. The constructor finds each view by id,
 * fills the dialog's nine view fields, and sends clicks on the seven action views to onViewClick.
 * unbind undoes this by nulling those fields and listeners, and it may run only once per binding.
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

public class AnchorManageUserDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the binding was already cleared.
   */
  public AnchorManageUserDialog target;

  /**
   * These seven View fields hold the clickable views so that unbind can remove their listeners,
   * including those on cancel and report, which the dialog has no field for.
   */
  public View setAdminView;

  public View forbidTalkView;

  public View kickedOutView;

  public View addBlackView;

  public View memberManageView;

  public View cancelView;

  public View reportView;

  @UiThread
  public AnchorManageUserDialog_ViewBinding(AnchorManageUserDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // missing from the layout, and castView throws if the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_set_admin, "field 'tvSetAdmin' and method 'onViewClick'");
    target.tvSetAdmin = Utils.castView(view, R.id.tv_set_admin, "field 'tvSetAdmin'", AppCompatTextView.class);
    setAdminView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been reset, so a rapid double tap reports a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Divider lines are only looked up, with no cast and no listener, because the dialog only
    // toggles their visibility.
    target.lineSetAdmin = Utils.findRequiredView(source, R.id.line_set_admin, "field 'lineSetAdmin'");
    view = Utils.findRequiredView(source, R.id.tv_forbid_talk, "field 'tvForbidTalk' and method 'onViewClick'");
    target.tvForbidTalk = Utils.castView(view, R.id.tv_forbid_talk, "field 'tvForbidTalk'", AppCompatTextView.class);
    forbidTalkView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_member_manage, "field 'tvMemberManage' and method 'onViewClick'");
    target.tvMemberManage = Utils.castView(view, R.id.tv_member_manage, "field 'tvMemberManage'", AppCompatTextView.class);
    memberManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineMemberManage = Utils.findRequiredView(source, R.id.line_member_manage, "field 'lineMemberManage'");
    // Cancel and report get a listener but no dialog field.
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
    AnchorManageUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.tvSetAdmin = null;
    target.lineSetAdmin = null;
    target.tvForbidTalk = null;
    target.lineForbidTalk = null;
    target.tvKickedOut = null;
    target.tvAddBlack = null;
    target.lineKickedOut = null;
    target.tvMemberManage = null;
    target.lineMemberManage = null;

    // Detaching the listeners drops the anonymous classes' hold on the dialog.
    setAdminView.setOnClickListener(null);
    setAdminView = null;
    forbidTalkView.setOnClickListener(null);
    forbidTalkView = null;
    kickedOutView.setOnClickListener(null);
    kickedOutView = null;
    addBlackView.setOnClickListener(null);
    addBlackView = null;
    memberManageView.setOnClickListener(null);
    memberManageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
