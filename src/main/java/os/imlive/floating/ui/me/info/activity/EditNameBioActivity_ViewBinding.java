/*
 * Wires EditNameBioActivity's four view fields and its two click targets to the layout. The done
 * view is found once and serves both as its field and as the holder of its click listener. Both
 * clicks go to onViewClicked, which tells them apart by view id. unbind clears the fields, removes
 * both listeners and may run only once.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class EditNameBioActivity_ViewBinding implements Unbinder {
  public EditNameBioActivity target;

  public View doneTvView;

  public View backImgView;

  @UiThread
  public EditNameBioActivity_ViewBinding(EditNameBioActivity target) {
    // Searches the window's decor view, so the layout has to be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameBioActivity_ViewBinding(final EditNameBioActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.done_tv, "field 'doneTv' and method 'onViewClicked'");
    // The cast check fails if the view with this id is not an AppCompatTextView.
    target.doneTv = Utils.castView(view, R.id.done_tv, "field 'doneTv'", AppCompatTextView.class);
    // Kept so unbind can remove the listener after the field has been cleared.
    doneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    EditNameBioActivity target = this.target;
    // Throws on a second unbind rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.doneTv = null;
    target.contentEt = null;
    target.limitTv = null;

    doneTvView.setOnClickListener(null);
    doneTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
