/*
 * Connects LianMaiListDialog's @BindView fields to views found by id in the inflated layout, and
 * sends clicks on the three tab containers to onViewClick. ButterKnife.bind in the dialog creates
 * an instance of this class for the dialog. unbind reverses every assignment and removes the
 * listeners, and may be called only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.NoScrollViewPager;
import os.imlive.floating.ui.widget.SlideSwitch;

public class LianMaiListDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target means the bindings have already been cleared.
   */
  public LianMaiListDialog target;

  /**
   * The clickable tab containers are kept only so unbind can remove their listeners.
   */
  public View rlyLeftView;
  public View rlyEnterView;
  public View rlyRightView;

  @UiThread
  public LianMaiListDialog_ViewBinding(LianMaiListDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and puts the quoted field description into the error message.
    target.switchLianMai = Utils.findRequiredViewAsType(source, R.id.switch_lian_mai, "field 'switchLianMai'", SlideSwitch.class);
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
    target.tvLianMaiStatus = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_status, "field 'tvLianMaiStatus'", AppCompatTextView.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_left, "method 'onViewClick'");
    rlyLeftView = view;
    // A DebouncingOnClickListener drops further debounced clicks until a reset posted to the main
    // thread has run, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The middle tab container uses the same debounced routing, and onViewClick tells the three
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.rly_enter, "method 'onViewClick'");
    rlyEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The right tab container is routed the same way to onViewClick.
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onViewClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchLianMai = null;
    target.vprPager = null;
    target.tvLianMaiStatus = null;
    target.tvLianMaiAdministration = null;
    target.tvLianMaiAdministrationNum = null;
    target.tvShangMaiApplication = null;
    target.tvShangMaiApplicationNum = null;
    target.tvRecentlyActive = null;
    target.tvRecentlyActiveNum = null;
    target.tvLeftBottom = null;
    target.tvEnterBottom = null;
    target.tvRightBottom = null;
    target.rlyClose = null;
    target.llyOpen = null;

    rlyLeftView.setOnClickListener(null);
    rlyLeftView = null;
    rlyEnterView.setOnClickListener(null);
    rlyEnterView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
  }
}
