/*
 * ButterKnife binding for ShareLiveDialog that binds the rv list and routes taps on the invite
 * image and the five share buttons to the dialog's single onClick, which has to tell them apart by
 * view id. Each clicked view is kept in a field so unbind can remove its listener. unbind clears
 * the list field and all six listeners once and throws if it is called again.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ShareLiveDialog_ViewBinding implements Unbinder {
  public ShareLiveDialog target;

  /**
   * Held only so unbind can detach the click listener.
   */
  public View view_invite_img;

  public View view_share_wx_tv;

  public View view_share_pyq_tv;

  public View view_share_qq_tv;

  public View view_share_qz_tv;

  public View view_share_link_tv;

  @UiThread
  public ShareLiveDialog_ViewBinding(ShareLiveDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the view is missing or is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", androidx.recyclerview.widget.RecyclerView.class);
    // Bound for a method only, so no dialog field holds this view; the description names onClick
    // in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.invite_img, "method 'onClick'");
    view_invite_img = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onClick'");
    view_share_wx_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_tv, "method 'onClick'");
    view_share_pyq_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onClick'");
    view_share_qq_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_tv, "method 'onClick'");
    view_share_qz_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onClick'");
    view_share_link_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so the views no
    // longer reference it.
    view_invite_img.setOnClickListener(null);
    view_invite_img = null;
    view_share_wx_tv.setOnClickListener(null);
    view_share_wx_tv = null;
    view_share_pyq_tv.setOnClickListener(null);
    view_share_pyq_tv = null;
    view_share_qq_tv.setOnClickListener(null);
    view_share_qq_tv = null;
    view_share_qz_tv.setOnClickListener(null);
    view_share_qz_tv = null;
    view_share_link_tv.setOnClickListener(null);
    view_share_link_tv = null;
  }
}
