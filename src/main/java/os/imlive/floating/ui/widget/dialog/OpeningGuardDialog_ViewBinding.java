/*
 * Connects OpeningGuardDialog to its views. It assigns the avatar view and sends clicks on the
 * leave and guard-now texts to onViewClicked. It keeps both clickable views so unbind can detach
 * their listeners.
 */
package os.imlive.floating.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.R;

public class OpeningGuardDialog_ViewBinding implements Unbinder {
  public OpeningGuardDialog target;

  public View viewTvLeaveWithAHeart;

  public View viewTvImmediatelyGuardTa;

  @UiThread
  public OpeningGuardDialog_ViewBinding(OpeningGuardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningGuardDialog_ViewBinding(final OpeningGuardDialog target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // findRequiredView throws if the id is absent, naming the method so the missing binding is
    // easy to trace.
    view = Utils.findRequiredView(source, R.id.tv_leave_with_a_heart, "method 'onViewClicked'");
    viewTvLeaveWithAHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediately_guard_ta, "method 'onViewClicked'");
    viewTvImmediatelyGuardTa = view;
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
    OpeningGuardDialog target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;

    viewTvLeaveWithAHeart.setOnClickListener(null);
    viewTvLeaveWithAHeart = null;
    viewTvImmediatelyGuardTa.setOnClickListener(null);
    viewTvImmediatelyGuardTa = null;
  }
}
