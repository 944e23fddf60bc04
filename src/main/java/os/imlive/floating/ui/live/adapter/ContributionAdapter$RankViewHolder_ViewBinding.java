/*
 * Generated ButterKnife binding that fills the view fields of ContributionAdapter.RankViewHolder
 * from an inflated contribution row and later clears them. The constructor looks up each child of
 * the row by its resource id and assigns it to the matching holder field. The unbind method
 * releases those references and can be called only once per binding.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ContributionAdapter$RankViewHolder_ViewBinding implements Unbinder {
  public ContributionAdapter.RankViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row or the view has a different type, naming
   * the field in the message, so a layout change that drops or retypes one of these views fails
   * when the holder is created.
   */
  @UiThread
  public ContributionAdapter$RankViewHolder_ViewBinding(ContributionAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    target.itemRankTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'itemRankTvRank'", AppCompatTextView.class);
    target.itemRankIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'itemRankIvAvatar'", AppCompatImageView.class);
    target.itemRankTvUsername = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_username, "field 'itemRankTvUsername'", AppCompatTextView.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tvFire'", AppCompatTextView.class);
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'ivFire'", AppCompatImageView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionAdapter.RankViewHolder target = this.target;
    // The held target doubles as the bound flag: a second unbind finds null here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRankTvRank = null;
    target.itemRankIvAvatar = null;
    target.itemRankTvUsername = null;
    target.tvFire = null;
    target.ivFire = null;
    target.lineView = null;
    target.contentLl = null;
  }
}
