/*
 * Binds MemberManageActivity's title field and wires five clickable views, found by id under a
 * source root, to its onViewClick through ButterKnife's DebouncingOnClickListener. Each clickable
 * view is kept in its own field so that unbind can remove its listener; unbind also clears the
 * title field and the target. The constructor needs the activity's layout in place, since each
 * required lookup fails when its id is absent.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class MemberManageActivity_ViewBinding implements Unbinder {
  public MemberManageActivity target;

  public View view7f0a0086;

  public View view7f0a051f;

  public View view7f0a0521;

  public View view7f0a052b;

  public View view7f0a0526;

  @UiThread
  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    // Using the decor view as the root lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    // Reused for each lookup, while the per-id fields keep the references that unbind needs.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0a0086 = view;
    // All five views share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_admin_list, "method 'onViewClick'");
    view7f0a051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_blacklist_list, "method 'onViewClick'");
    view7f0a0521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_kicking_list, "method 'onViewClick'");
    view7f0a052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_forbid_talk_list, "method 'onViewClick'");
    view7f0a0526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Each of the five listeners is detached so no tap reaches the activity after unbinding.
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a051f.setOnClickListener(null);
    view7f0a051f = null;
    view7f0a0521.setOnClickListener(null);
    view7f0a0521 = null;
    view7f0a052b.setOnClickListener(null);
    view7f0a052b = null;
    view7f0a0526.setOnClickListener(null);
    view7f0a0526 = null;
  }
}
