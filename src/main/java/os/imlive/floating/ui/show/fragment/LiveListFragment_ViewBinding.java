/*
 * Connects a LiveListFragment to its inflated layout: the constructor looks up each view by id,
 * fills the fragment's fields and routes clicks on the search and rank icons to target.onClick.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may be called
 * only once.
 */
package os.imlive.floating.ui.show.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.floating.R;

public class LiveListFragment_ViewBinding implements Unbinder {
  public LiveListFragment target;

  public View ivSearchView;

  public View ivRankView;

  @UiThread
  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = Utils.castView(view, R.id.iv_search, "field 'mSearchIv'", AppCompatImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'mTabSl'", SlidingScaleTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.vp_live_list, "field 'mPagerVpr'", ViewPager.class);
    // The rank icon has no field, only a click handler, so it is kept only in ivRankView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
    ivRankView = view;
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
    LiveListFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchIv = null;
    target.mTabSl = null;
    target.mPagerVpr = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivRankView.setOnClickListener(null);
    ivRankView = null;
  }
}
