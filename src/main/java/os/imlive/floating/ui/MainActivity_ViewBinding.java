/*
 * Binds MainActivity's layout views into its fields and routes clicks on eight views to
 * target.onViewClick, then undoes both in unbind. The constructor looks up each view by id under
 * the source view and casts it to the field's type. A missing or wrongly typed view makes Utils
 * fail with a message naming the field or method. Views that get listeners are also kept in this
 * object's own fields, so unbind can detach them. unbind may run only once after binding, because
 * a second call finds target already cleared and throws.
 */
package os.imlive.floating.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public MainActivity target;

  /**
   * Each of these views is held only so unbind can remove its click listener; the four tab
   * containers and the exit view have no field on the target at all.
   */
  public View youthClickView;

  public View redPacketClickView;

  public View liveClickView;

  public View homeTabView;

  public View liveTabView;

  public View msgTabView;

  public View myTabView;

  public View exitView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // the content view has to be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.main_vpr_pager, "field 'mPagerVpr'", NoScrollViewPager.class);
    target.mUnreadCountIv = Utils.findRequiredViewAsType(source, R.id.main_iv_unread_count, "field 'mUnreadCountIv'", AppCompatTextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", AppCompatTextView.class);
    View view;
    // The description names both the field and the method, so a failure message says which
    // bindings needed this view.
    view = Utils.findRequiredView(source, R.id.youth_view, "field 'youthView' and method 'onViewClick'");
    // castView only type-checks the view already found, so one lookup serves both the field and
    // the click listener.
    target.youthView = Utils.castView(view, R.id.youth_view, "field 'youthView'", LinearLayoutCompat.class);
    youthClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the current one, so rapid double taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call the same onViewClick, so the activity has to tell sources apart
        // by the clicked view, for example by its id.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket' and method 'onViewClick'");
    target.ivRedPacket = Utils.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'", SimpleDraweeView.class);
    redPacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_live, "field 'mainIvLive' and method 'onViewClick'");
    target.mainIvLive = Utils.castView(view, R.id.main_iv_live, "field 'mainIvLive'", SimpleDraweeView.class);
    liveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Tab icons and labels are bound for display only; clicks are taken by the enclosing
    // containers bound below.
    target.mainSvHome = Utils.findRequiredViewAsType(source, R.id.main_sv_home, "field 'mainSvHome'", SimpleDraweeView.class);
    target.mainSvLive = Utils.findRequiredViewAsType(source, R.id.main_sv_live, "field 'mainSvLive'", SimpleDraweeView.class);
    target.mainSvMsg = Utils.findRequiredViewAsType(source, R.id.main_sv_msg, "field 'mainSvMsg'", SimpleDraweeView.class);
    target.mainSvMy = Utils.findRequiredViewAsType(source, R.id.main_sv_my, "field 'mainSvMy'", SimpleDraweeView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", AppCompatTextView.class);
    target.tvTabLive = Utils.findRequiredViewAsType(source, R.id.tv_tab_live, "field 'tvTabLive'", AppCompatTextView.class);
    target.tvTabMsg = Utils.findRequiredViewAsType(source, R.id.tv_tab_msg, "field 'tvTabMsg'", AppCompatTextView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", AppCompatTextView.class);
    // Tab containers are looked up only to attach listeners, so the description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.lly_home, "method 'onViewClick'");
    homeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_live, "method 'onViewClick'");
    liveTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_msg, "method 'onViewClick'");
    msgTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_my, "method 'onViewClick'");
    myTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The exit view is the last of the eight clickable views; unbind detaches it last as well.
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'onViewClick'");
    exitView = view;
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
    MainActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so nothing from the old
    // layout is reachable through it after unbind.
    target.mPagerVpr = null;
    target.mUnreadCountIv = null;
    target.idTv = null;
    target.youthView = null;
    target.ivRedPacket = null;
    target.mainIvLive = null;
    target.mainSvHome = null;
    target.mainSvLive = null;
    target.mainSvMsg = null;
    target.mainSvMy = null;
    target.tvTabHome = null;
    target.tvTabLive = null;
    target.tvTabMsg = null;
    target.tvTabMy = null;

    // Removing the listeners matters because each anonymous listener captures target; the views
    // would otherwise keep the activity reachable.
    youthClickView.setOnClickListener(null);
    youthClickView = null;
    redPacketClickView.setOnClickListener(null);
    redPacketClickView = null;
    liveClickView.setOnClickListener(null);
    liveClickView = null;
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    liveTabView.setOnClickListener(null);
    liveTabView = null;
    msgTabView.setOnClickListener(null);
    msgTabView = null;
    myTabView.setOnClickListener(null);
    myTabView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
