/*
 * Connects a GuardListDialog to its inflated layout. The constructor looks up each required view
 * by id, stores it in the dialog's matching field, and attaches debounced click listeners to the
 * buy, renew and hint views that call onViewClicked. unbind reverses this exactly once: it nulls
 * the dialog's view fields and removes the listeners, so the dialog holds no views once its view
 * is destroyed. Every lookup is required, so each listed id must exist in the layout with the
 * expected type.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class GuardListDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  public GuardListDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View view7f0a06b9;

  public View view7f0a06ff;

  public View view7f0a02cb;

  @UiThread
  public GuardListDialog_ViewBinding(GuardListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.guardRv = Utils.findRequiredViewAsType(source, R.id.guard_rv, "field 'guardRv'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.llyImmediatelyOpen = Utils.findRequiredViewAsType(source, R.id.lly_immediately_open, "field 'llyImmediatelyOpen'", LinearLayout.class);
    target.llyRenew = Utils.findRequiredViewAsType(source, R.id.lly_renew, "field 'llyRenew'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head, "field 'ivAnchorHead'", CircleImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", AppCompatImageView.class);
    target.tvGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_guard_day, "field 'tvGuardDay'", TextView.class);
    target.tvSurplusGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_guard_day, "field 'tvSurplusGuardDay'", TextView.class);
    target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'ivHeadWear'", AppCompatImageView.class);
    target.civHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'civHeadPhoto'", CircleImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.tvGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_num, "field 'tvGuardNum'", TextView.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_open, "method 'onViewClicked'");
    view7f0a06b9 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens a single page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    view7f0a06ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint, "method 'onViewClicked'");
    view7f0a02cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardListDialog target = this.target;
    // A second unbind throws rather than silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means any dialog code that touches a view after unbind will find null.
    target.guardRv = null;
    target.ivEmpty = null;
    target.llyImmediatelyOpen = null;
    target.llyRenew = null;
    target.tvName = null;
    target.ivAnchorHead = null;
    target.ivUserHead = null;
    target.ivGuard = null;
    target.tvGuardDay = null;
    target.tvSurplusGuardDay = null;
    target.ivHeadWear = null;
    target.civHeadPhoto = null;
    target.tvHint = null;
    target.tvGuardNum = null;
    target.llyBottom = null;

    // Removing the listeners stops these views from keeping a reference back to the dialog.
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
    view7f0a06ff.setOnClickListener(null);
    view7f0a06ff = null;
    view7f0a02cb.setOnClickListener(null);
    view7f0a02cb = null;
  }
}
