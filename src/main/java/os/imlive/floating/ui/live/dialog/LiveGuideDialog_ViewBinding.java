/*
 * Connects LiveGuideDialog's view fields and click handler to views in an inflated layout, and
 * undoes that connection on unbind. The constructor looks up each required id in source and
 * assigns the typed views to the dialog's fields. It also attaches a debouncing click listener to
 * four views, each of which forwards the clicked view to onViewClicked. The four View fields keep
 * those listener-carrying views so unbind can clear them. unbind nulls target and throws if it is
 * called again, so it can succeed only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveGuideDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the check that rejects a second unbind.
   */
  public LiveGuideDialog target;

  public View rightUpDownRlView;

  public View knowBtn1View;

  public View knowBtn2View;

  public View contentRlView;

  @UiThread
  public LiveGuideDialog_ViewBinding(final LiveGuideDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails at bind time instead of at first use.
    target.guideFl1 = Utils.findRequiredViewAsType(source, R.id.guide_fl1, "field 'guideFl1'", FrameLayout.class);
    target.guideFl2 = Utils.findRequiredViewAsType(source, R.id.guide_fl2, "field 'guideFl2'", FrameLayout.class);
    target.guideImg1 = Utils.findRequiredViewAsType(source, R.id.guide_img_1, "field 'guideImg1'", AppCompatImageView.class);
    target.guideImg2 = Utils.findRequiredViewAsType(source, R.id.guide_img_2, "field 'guideImg2'", AppCompatImageView.class);
    // right_up_down_rl is both a field and a click source. It is found once, cast for the field,
    // and kept in rightUpDownRlView for unbind.
    view = Utils.findRequiredView(source, R.id.right_up_down_rl, "field 'rightUpDownRl' and method 'onViewClicked'");
    target.rightUpDownRl = Utils.castView(view, R.id.right_up_down_rl, "field 'rightUpDownRl'", RelativeLayout.class);
    rightUpDownRlView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so a
    // quick double tap does not advance the guide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.upDownImg = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'upDownImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.know_btn_1, "method 'onViewClicked'");
    knowBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_btn_2, "method 'onViewClicked'");
    knowBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_rl, "method 'onViewClicked'");
    contentRlView = view;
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
    LiveGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideFl1 = null;
    target.guideFl2 = null;
    target.guideImg1 = null;
    target.guideImg2 = null;
    target.rightUpDownRl = null;
    target.upDownImg = null;

    // Clearing the listeners removes the path from these views back to the dialog through the
    // anonymous classes.
    rightUpDownRlView.setOnClickListener(null);
    rightUpDownRlView = null;
    knowBtn1View.setOnClickListener(null);
    knowBtn1View = null;
    knowBtn2View.setOnClickListener(null);
    knowBtn2View = null;
    contentRlView.setOnClickListener(null);
    contentRlView = null;
  }
}
