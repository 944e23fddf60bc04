/*
 * Connects each public view field of an InviteRewardAdapter.InviteRewardHolder to the view with
 * the matching id inside the row layout, and later detaches them. ButterKnife.bind, called from
 * the holder's constructor, finds this class by name and runs its constructor with the row's root
 * view. unbind reverses every assignment and may run only once.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class InviteRewardAdapter$InviteRewardHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  public InviteRewardAdapter.InviteRewardHolder target;

  @UiThread
  public InviteRewardAdapter$InviteRewardHolder_ViewBinding(InviteRewardAdapter.InviteRewardHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is absent from the source view or the
    // view has another type. A layout missing any of these ids therefore fails when the holder is
    // created, not when it is bound.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.livingImg = Utils.findRequiredViewAsType(source, R.id.living_img, "field 'livingImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'genderImg'", AppCompatImageView.class);
    target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'rechargeTv'", AppCompatTextView.class);
    target.glamourTv = Utils.findRequiredViewAsType(source, R.id.glamour_tv, "field 'glamourTv'", AppCompatTextView.class);
    // lineView is fetched without a type check because the field is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardAdapter.InviteRewardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.livingImg = null;
    target.nameTv = null;
    target.genderImg = null;
    target.rechargeTv = null;
    target.glamourTv = null;
    target.lineView = null;
    target.contentLl = null;
    target.rvTableList = null;
  }
}
