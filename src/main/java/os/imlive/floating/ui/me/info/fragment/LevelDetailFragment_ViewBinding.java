/*
 * Looks up the seven views of a LevelDetailFragment's layout by id and stores them in its fields;
 * unbind clears those fields again.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LevelDetailFragment_ViewBinding implements Unbinder {
  public LevelDetailFragment target;

  @UiThread
  public LevelDetailFragment_ViewBinding(LevelDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // type, so a layout mismatch shows up at bind time.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.levelValueTv = Utils.findRequiredViewAsType(source, R.id.level_value_tv, "field 'levelValueTv'", TextView.class);
    // Taken as a plain View, since setDetail only reads and sets its layout parameters.
    target.progressValueView = Utils.findRequiredView(source, R.id.progress_value_view, "field 'progressValueView'");
    target.progressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'progressBg'", FrameLayout.class);
    target.levelDetailImg = Utils.findRequiredViewAsType(source, R.id.level_detail_img, "field 'levelDetailImg'", AppCompatImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDetailFragment target = this.target;
    // Unbinding twice is rejected rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls let setDetail and the image callback detect a destroyed view and skip their
    // work.
    target.nameTv = null;
    target.levelImg = null;
    target.levelValueTv = null;
    target.progressValueView = null;
    target.progressBg = null;
    target.levelDetailImg = null;
    target.headImg = null;
  }
}
