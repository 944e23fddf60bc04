/*
 * Binds ForbidDialog to its layout. The constructor looks up nine required views by id and stores
 * them in the dialog's fields. It also gives two clickable views debounced listeners that both
 * forward to the dialog's onViewClicked. unbind undoes this: it clears the target first, then
 * nulls those fields and removes both listeners. The one-argument constructor searches from the
 * dialog window's decor view.
 */
package os.imlive.floating.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ForbidDialog_ViewBinding implements Unbinder {
  public ForbidDialog target;

  public View knowTvView;

  public View closeImgView;

  @UiThread
  public ForbidDialog_ViewBinding(ForbidDialog target) {
    // The decor view becomes the root that every id below is searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForbidDialog_ViewBinding(final ForbidDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.forbidTypeTv = Utils.findRequiredViewAsType(source, R.id.forbid_type_tv, "field 'forbidTypeTv'", TextView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
    target.forbidIdTv = Utils.findRequiredViewAsType(source, R.id.forbid_id_tv, "field 'forbidIdTv'", TextView.class);
    target.forbidReasonTv = Utils.findRequiredViewAsType(source, R.id.forbid_reason_tv, "field 'forbidReasonTv'", TextView.class);
    target.reasonLl = Utils.findRequiredViewAsType(source, R.id.reason_ll, "field 'reasonLl'", LinearLayout.class);
    target.removeTv = Utils.findRequiredViewAsType(source, R.id.remove_tv, "field 'removeTv'", TextView.class);
    target.forbidRemoveTv = Utils.findRequiredViewAsType(source, R.id.forbid_remove_tv, "field 'forbidRemoveTv'", TextView.class);
    target.appealTv = Utils.findRequiredViewAsType(source, R.id.appeal_tv, "field 'appealTv'", TextView.class);
    target.forbidAppealTv = Utils.findRequiredViewAsType(source, R.id.forbid_appeal_tv, "field 'forbidAppealTv'", TextView.class);
    // Both clickable views call the same onViewClicked, so the dialog must tell them apart by
    // v.getId(). These references are kept only so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.know_tv, "method 'onViewClicked'");
    knowTvView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    closeImgView = view;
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
    ForbidDialog target = this.target;
    // The target is cleared before anything else, so a second unbind fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forbidTypeTv = null;
    target.uidTv = null;
    target.forbidIdTv = null;
    target.forbidReasonTv = null;
    target.reasonLl = null;
    target.removeTv = null;
    target.forbidRemoveTv = null;
    target.appealTv = null;
    target.forbidAppealTv = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    knowTvView.setOnClickListener(null);
    knowTvView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
