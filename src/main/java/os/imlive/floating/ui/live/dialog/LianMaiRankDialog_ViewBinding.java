/*
 * Connects LianMaiRankDialog's annotated fields and its onClick handler to the views of an
 * inflated layout, and undoes that link on unbind. The constructor looks up each required id in
 * the source view and stores it on the target. It routes the cancel and privilege clicks to
 * onClick, keeping those two views so their listeners can be removed later. unbind nulls every
 * field it set and may run only once per binding.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Holds the target only between construction and unbind; target being null marks the bindings as
 * already cleared.
 */
public class LianMaiRankDialog_ViewBinding implements Unbinder {
  public LianMaiRankDialog target;

  /**
   * Kept so unbind can detach the click listener from the cancel view.
   */
  public View view7f0a00c8;

  /**
   * Kept so unbind can detach the click listener from the privilege image.
   */
  public View view7f0a02eb;

  @UiThread
  public LianMaiRankDialog_ViewBinding(final LianMaiRankDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rankCurrent = Utils.findRequiredViewAsType(source, R.id.rank_current, "field 'rankCurrent'", TextView.class);
    target.rankTotal = Utils.findRequiredViewAsType(source, R.id.rank_total, "field 'rankTotal'", TextView.class);
    target.llRankNum = Utils.findRequiredViewAsType(source, R.id.ll_rank_num, "field 'llRankNum'", LinearLayout.class);
    // Found as a plain View first so the same reference serves both the typed field and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.cancel_lian_mai, "field 'cancelLianMai' and method 'onClick'");
    target.cancelLianMai = Utils.castView(view, R.id.cancel_lian_mai, "field 'cancelLianMai'", TextView.class);
    view7f0a00c8 = view;
    // Debouncing drops rapid repeat taps before they reach onClick, so one quick double tap does
    // not open two confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege' and method 'onClick'");
    target.ivPrivilege = Utils.castView(view, R.id.iv_privilege, "field 'ivPrivilege'", ImageView.class);
    view7f0a02eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPrivilegeRankVip = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_vip, "field 'rlPrivilegeRankVip'", RelativeLayout.class);
    target.tvRankVip = Utils.findRequiredViewAsType(source, R.id.tv_rank_vip, "field 'tvRankVip'", TextView.class);
    target.rlPrivilegeRankGuard = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_guard, "field 'rlPrivilegeRankGuard'", RelativeLayout.class);
    target.tvRankGuard = Utils.findRequiredViewAsType(source, R.id.tv_rank_guard, "field 'tvRankGuard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiRankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rankCurrent = null;
    target.rankTotal = null;
    target.llRankNum = null;
    target.cancelLianMai = null;
    target.rlTop = null;
    target.refreshView = null;
    target.lianMaiRankRv = null;
    target.ivPrivilege = null;
    target.rlPrivilegeRankVip = null;
    target.tvRankVip = null;
    target.rlPrivilegeRankGuard = null;
    target.tvRankGuard = null;

    // Listeners are removed so the views no longer hold a reference back to the dialog after
    // unbind.
    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a02eb.setOnClickListener(null);
    view7f0a02eb = null;
  }
}
