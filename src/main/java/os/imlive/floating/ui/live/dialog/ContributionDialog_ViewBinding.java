/*
 * Wires ContributionDialog's nine annotated views to a source hierarchy. Clicks on the close icon
 * and the two tab containers all go to its single onViewClicked handler. The constructor looks up
 * and assigns every field. unbind clears the fields, detaches the three click listeners, drops its
 * own view references, and may run only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ContributionDialog_ViewBinding implements Unbinder {
  public ContributionDialog target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on. The next two fields
   * do the same for the tab containers.
   */
  public View closeIvView;

  public View llOurPartView;

  public View counterPartView;

  @UiThread
  public ContributionDialog_ViewBinding(ContributionDialog target) {
    // Searches from the dialog's decor view, which holds the layout only once content has been set
    // on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributionDialog_ViewBinding(final ContributionDialog target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.subRankRbDay = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_day, "field 'subRankRbDay'", AppCompatTextView.class);
    target.subRankRbWeek = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_week, "field 'subRankRbWeek'", AppCompatTextView.class);
    target.subRankRgTab = Utils.findRequiredViewAsType(source, R.id.sub_rank_rg_tab, "field 'subRankRgTab'", LinearLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.viewRankRbDay = Utils.findRequiredView(source, R.id.view_rank_rb_day, "field 'viewRankRbDay'");
    target.viewRankRbWeek = Utils.findRequiredView(source, R.id.view_rank_rb_week, "field 'viewRankRbWeek'");
    View view;
    // The clickable view is looked up once as a plain view and then cast for the field. The same
    // instance therefore receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", AppCompatImageView.class);
    closeIvView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view along because the handler switches on its id. That lets all
        // three listeners share one method.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_our_part, "field 'llOurPart' and method 'onViewClicked'");
    target.llOurPart = Utils.castView(view, R.id.ll_our_part, "field 'llOurPart'", LinearLayout.class);
    llOurPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_part, "field 'counterPart' and method 'onViewClicked'");
    target.counterPart = Utils.castView(view, R.id.counter_part, "field 'counterPart'", LinearLayout.class);
    counterPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionDialog target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subRankRbDay = null;
    target.subRankRbWeek = null;
    target.subRankRgTab = null;
    target.viewPage = null;
    target.viewRankRbDay = null;
    target.viewRankRbWeek = null;
    target.mCloseIv = null;
    target.llOurPart = null;
    target.counterPart = null;

    // Listeners are removed before the references are dropped, so these views stop holding the
    // dialog through the anonymous listeners.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    llOurPartView.setOnClickListener(null);
    llOurPartView = null;
    counterPartView.setOnClickListener(null);
    counterPartView = null;
  }
}
