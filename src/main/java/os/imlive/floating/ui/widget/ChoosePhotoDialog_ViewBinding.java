/*
 * Connects a ChoosePhotoDialog to its inflated layout: the constructor finds the take-photo, album
 * and cancel views by id, stores the first two in the dialog's fields and sends clicks on all
 * three to target.onClick. The view references kept here let unbind detach every listener later.
 * unbind also clears the dialog's fields and fails if it is called twice.
 */
package os.imlive.floating.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  public ChoosePhotoDialog target;

  public View takePhotoView;

  public View fromAlbumView;

  public View cancelView;

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.choose_photo_tv_take_photo, "field 'mTakePhotoTv' and method 'onClick'");
    // castView fails if the view is not an AppCompatTextView.
    target.mTakePhotoTv = Utils.castView(view, R.id.choose_photo_tv_take_photo, "field 'mTakePhotoTv'", AppCompatTextView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_photo_tv_from_album, "field 'mFromAlbumTv' and method 'onClick'");
    target.mFromAlbumTv = Utils.castView(view, R.id.choose_photo_tv_from_album, "field 'mFromAlbumTv'", AppCompatTextView.class);
    fromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel has no field in the dialog; its view is kept only for its click listener.
    view = Utils.findRequiredView(source, R.id.choose_photo_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoDialog target = this.target;
    // target is set to null on the first call, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePhotoTv = null;
    target.mFromAlbumTv = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    fromAlbumView.setOnClickListener(null);
    fromAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
