/*
 * Connects SystemMsgFragmentBase to its views. The constructor looks up title_tv and rv, failing
 * if either is absent, and sends back_img clicks to onViewClicked. unbind undoes all of it, once.
 */
package os.imlive.floating.ui.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds title_tv and rv into SystemMsgFragmentBase and sends back_img clicks to onViewClicked.
 */
public class SystemMsgFragmentBase_ViewBinding implements Unbinder {
  public SystemMsgFragmentBase target;

  public View backImgView;

  @UiThread
  public SystemMsgFragmentBase_ViewBinding(final SystemMsgFragmentBase target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception thrown when the view is missing or of
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgFragmentBase target = this.target;
    // A second unbind throws. Clearing the listener and the fields lets the fragment and its views
    // be freed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
