/*
 * Finds the required photo_view under a root view, casts it to PhotoView and stores it in the
 * activity's photoView field. unbind clears that field and this binding's target.
 */
package os.imlive.floating.ui.msg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;

import os.imlive.floating.R;

/**
 * Binds the photo view into PhotoPreviewActivity.
 */
public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; null marks a binding that has already been unbound.
   */
  public PhotoPreviewActivity target;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // With no root passed, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the tree or the view is not a PhotoView; the description
    // string goes into that error message.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // Unbinding may happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
