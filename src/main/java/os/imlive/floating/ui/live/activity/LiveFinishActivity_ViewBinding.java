/*
 * Finds the finish screen's ten views in the source and stores them in the target's fields. It
 * then puts one listener on each of the six clickable ids and keeps those views in clickViews so
 * unbind can take the listeners off again.
 */
package os.imlive.floating.ui.live.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds the finish screen's views and sends the clicks on back, follow and the share buttons to
 * target.onViewClicked.
 */
public class LiveFinishActivity_ViewBinding implements Unbinder {
  public LiveFinishActivity target;

  /**
   * The six views that were given listeners, in the order of ids; unbind walks this array to
   * detach them.
   */
  public View[] clickViews;

  @UiThread
  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    // A view that is missing from the layout or of another type makes the lookup throw, with the
    // field named in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_finish_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_name, "field 'tvName'", AppCompatTextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_id, "field 'tvId'", AppCompatTextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_duration, "field 'tvDuration'", AppCompatTextView.class);
    target.tvAudience = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_audience, "field 'tvAudience'", AppCompatTextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_diamond, "field 'tvDiamond'", AppCompatTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_fans, "field 'tvFans'", AppCompatTextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_live_finish_data, "field 'llData'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_live_finish_share, "field 'llShare'", LinearLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_follow, "field 'tvFollow'", AppCompatTextView.class);
    // These ids must match the @OnClick list on onViewClicked; an id here without a case there
    // falls to the default branch and does nothing.
    int[] ids = {R.id.tv_live_finish_back, R.id.tv_live_finish_follow, R.id.share_wx_tv, R.id.share_pyq_tv,
        R.id.share_qq_tv, R.id.share_qz_tv};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener drops further taps in quick succession, so a fast double tap on
      // follow does not reach onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFinishActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.tvDuration = null;
    target.tvAudience = null;
    target.tvDiamond = null;
    target.tvFans = null;
    target.llData = null;
    target.llShare = null;
    target.tvFollow = null;
    // Listeners are removed before clickViews is dropped, so the views no longer hold the
    // anonymous listeners, each of which refers to target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
