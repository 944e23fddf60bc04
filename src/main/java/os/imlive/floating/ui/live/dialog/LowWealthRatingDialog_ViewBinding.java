/*
 * Wires the views of an inflated layout into a LowWealthRatingDialog and later releases them. The
 * constructor looks up each required view by id and casts it into the dialog's fields. It gives
 * the close, guard and vip images a debounced listener that forwards to the dialog's onClick.
 * unbind reverses this by nulling the fields and removing the listeners, and keeps the clickable
 * views here so it can still reach them after the dialog's fields are cleared.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LowWealthRatingDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call; unbind treats null here as a
   * sign that it has already run.
   */
  public LowWealthRatingDialog target;

  public View viewIvClose;

  public View viewIvGuard;

  public View viewIvVip;

  @UiThread
  public LowWealthRatingDialog_ViewBinding(final LowWealthRatingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, if the layout lacks this id, so a
    // missing view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // All three listeners call the same onClick, so the dialog has to tell the clicks apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentLevelLimit = Utils.findRequiredViewAsType(source, R.id.tv_content_level_limit, "field 'tvContentLevelLimit'", TextView.class);
    target.tvContentVipOpen = Utils.findRequiredViewAsType(source, R.id.tv_content_vip_open, "field 'tvContentVipOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guard, "field 'ivGuard' and method 'onClick'");
    target.ivGuard = Utils.castView(view, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    viewIvGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onClick'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGuardAndVip = Utils.findRequiredViewAsType(source, R.id.ll_guard_and_vip, "field 'llGuardAndVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowWealthRatingDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvContentLevelLimit = null;
    target.tvContentVipOpen = null;
    target.ivGuard = null;
    target.ivVip = null;
    target.llGuardAndVip = null;

    // Removing the listeners drops the references they capture to the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvGuard.setOnClickListener(null);
    viewIvGuard = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
  }
}
