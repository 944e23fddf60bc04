/*
 * Connects NoticeSayHelloDialog to its inflated view. It assigns the avatar, name and message
 * views to the dialog's fields and sends clicks on three views to onViewClicked, which tells them
 * apart by id. It keeps the three clickable views so unbind can remove their listeners after
 * clearing the dialog's fields.
 */
package os.imlive.floating.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class NoticeSayHelloDialog_ViewBinding implements Unbinder {
  public NoticeSayHelloDialog target;

  public View viewLlyNoticeSayHello;

  public View viewTvSee;

  public View viewLlyAll;

  @UiThread
  public NoticeSayHelloDialog_ViewBinding(final NoticeSayHelloDialog target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    // This is only a method binding, so no field is set; the view is kept solely to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.lly_notice_say_hello, "method 'onViewClicked'");
    viewLlyNoticeSayHello = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
    viewTvSee = view;
    // Each listener is debounced, so taps landing too close together on any of the three views
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_all, "method 'onViewClicked'");
    viewLlyAll = view;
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
    NoticeSayHelloDialog target = this.target;
    // A second unbind throws here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvMsg = null;

    viewLlyNoticeSayHello.setOnClickListener(null);
    viewLlyNoticeSayHello = null;
    viewTvSee.setOnClickListener(null);
    viewTvSee = null;
    viewLlyAll.setOnClickListener(null);
    viewLlyAll = null;
  }
}
