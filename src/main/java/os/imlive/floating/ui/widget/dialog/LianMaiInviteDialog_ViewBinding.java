/*
 * Binds the views of a LianMaiInviteDialog layout onto the dialog's fields and routes clicks on
 * the reject and accept buttons to the dialog's onClick. The constructor looks up each view by id
 * in the source view and assigns it. It keeps the two clickable views in its own fields so unbind
 * can later detach their listeners, after it has cleared the target's references.
 */
package os.imlive.floating.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LianMaiInviteDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public LianMaiInviteDialog target;

  public View viewBtnInviteReject;

  public View viewBtnInviteAccept;

  @UiThread
  public LianMaiInviteDialog_ViewBinding(final LianMaiInviteDialog target, View source) {
    this.target = target;

    target.tvLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_invite, "field 'tvLianMaiInvite'", AppCompatTextView.class);
    target.tvLianMaiAcceptInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_accept_invite, "field 'tvLianMaiAcceptInvite'", AppCompatTextView.class);
    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id, so a renamed id surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.btn_invite_reject, "field 'btnInviteReject' and method 'onClick'");
    target.btnInviteReject = Utils.castView(view, R.id.btn_invite_reject, "field 'btnInviteReject'", AppCompatImageView.class);
    viewBtnInviteReject = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap on
    // reject does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_accept, "field 'btnInviteAccept' and method 'onClick'");
    target.btnInviteAccept = Utils.castView(view, R.id.btn_invite_accept, "field 'btnInviteAccept'", AppCompatImageView.class);
    viewBtnInviteAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llyAll = Utils.findRequiredViewAsType(source, R.id.lly_all, "field 'llyAll'", RelativeLayout.class);
    target.llyLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.lly_lian_mai_invite, "field 'llyLianMaiInvite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiInviteDialog target = this.target;
    // Nulling target before clearing the fields makes a second unbind call throw here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLianMaiInvite = null;
    target.tvLianMaiAcceptInvite = null;
    target.btnInviteReject = null;
    target.btnInviteAccept = null;
    target.llyAll = null;
    target.llyLianMaiInvite = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the button views
    // no longer keep it reachable.
    viewBtnInviteReject.setOnClickListener(null);
    viewBtnInviteReject = null;
    viewBtnInviteAccept.setOnClickListener(null);
    viewBtnInviteAccept = null;
  }
}
