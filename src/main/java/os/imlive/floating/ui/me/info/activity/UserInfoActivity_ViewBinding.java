/*
 * Connects UserInfoActivity's fields and clicks to its layout. The constructor looks up each bound
 * view under the given root, failing at once if one is missing, assigns it to the activity's
 * field, and routes clicks on back, more, follow and chat to onViewClicked. The four clickable
 * views are also kept here so that unbind can detach their listeners. unbind then clears the
 * activity's view fields and can run only once.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.banner.UserPhotoViewPager;

/**
 * Binds UserInfoActivity's views; back, more, follow and chat go to onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public UserInfoActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  public View backImgView;

  public View moreImgView;

  public View followTvView;

  public View chatTvView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    target.photoVp = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'photoVp'", UserPhotoViewPager.class);
    target.pageControlLl = Utils.findRequiredViewAsType(source, R.id.page_control_ll, "field 'pageControlLl'", LinearLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'genderImg'", AppCompatImageView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.bio_tv, "field 'bioTv'", TextView.class);
    target.fansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'fansCountTv'", TextView.class);
    target.followCountTv = Utils.findRequiredViewAsType(source, R.id.follow_count_tv, "field 'followCountTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    // more_img and follow_tv are both fields and click targets. Each is found once as a plain
    // view, cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
    target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", TextView.class);
    moreImgView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession after one is handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img and chat_tv have no field, only a listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tv, "method 'onViewClicked'");
    chatTvView = view;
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
    // A second call throws, because the first one cleared target.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreImg = null;
    target.photoVp = null;
    target.pageControlLl = null;
    target.headImg = null;
    target.nameTv = null;
    target.genderImg = null;
    target.uidTv = null;
    target.locationTv = null;
    target.bioTv = null;
    target.fansCountTv = null;
    target.followCountTv = null;
    target.bottomLl = null;
    target.followTv = null;

    // The listeners are removed because each one holds the activity through its captured target.
    moreImgView.setOnClickListener(null);
    moreImgView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
  }
}
