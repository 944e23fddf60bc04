/*
 * Connects UserInfoEditActivity to its layout with ButterKnife. The constructor stores five views
 * in the activity's fields, then finds five clickable rows and sends each click to the activity's
 * single onViewClicked, which tells them apart by view id. The clickable views are also kept in
 * this object's fields so that unbind can detach their listeners later. Binding must happen after
 * the activity's content view is set, and unbind can run only once; it clears both the activity's
 * fields and this object's own.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds UserInfoEditActivity's views; back and the avatar, name, bio and birthday rows go to
 * onViewClicked.
 */
public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  public UserInfoEditActivity target;

  public View backImgView;

  public View avatarLlView;

  public View nameLlView;

  public View bioLlView;

  public View birthdayLlView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or of another type, so a layout that drops one of these ids fails here at bind time.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.bio_tv, "field 'bioTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // The debouncing listener drops a repeat click that lands before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_ll, "method 'onViewClicked'");
    avatarLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_ll, "method 'onViewClicked'");
    nameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bio_ll, "method 'onViewClicked'");
    bioLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_ll, "method 'onViewClicked'");
    birthdayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // Because target is cleared before anything else, a second unbind throws here instead of
    // reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.nameTv = null;
    target.bioTv = null;
    target.birthdayTv = null;
    target.photoRv = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity once it is released.
    backImgView.setOnClickListener(null);
    backImgView = null;
    avatarLlView.setOnClickListener(null);
    avatarLlView = null;
    nameLlView.setOnClickListener(null);
    nameLlView = null;
    bioLlView.setOnClickListener(null);
    bioLlView = null;
    birthdayLlView.setOnClickListener(null);
    birthdayLlView = null;
  }
}
