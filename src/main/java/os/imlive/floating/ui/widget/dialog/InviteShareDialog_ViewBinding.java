/*
 * Wires InviteShareDialog to its layout. It assigns the tab layout, pager and content container
 * fields, and gives six views debounced click listeners that forward to onViewClicked. References
 * to those six views are kept so unbind can detach their listeners. unbind clears the target
 * first, so a second call throws, and then nulls the fields and listeners. The one-argument
 * constructor searches the dialog window's decor view, while InviteShareDialog itself binds
 * against its own inflated view.
 */
package os.imlive.floating.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class InviteShareDialog_ViewBinding implements Unbinder {
  public InviteShareDialog target;

  public View closeImgView;

  public View shareWxTvView;

  public View sharePyqTvView;

  public View shareQqTvView;

  public View shareQzTvView;

  public View shareLinkTvView;

  @UiThread
  public InviteShareDialog_ViewBinding(InviteShareDialog target) {
    // The decor view becomes the root that every id below is searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShareDialog_ViewBinding(final InviteShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.inviteSlTab = Utils.findRequiredViewAsType(source, R.id.invite_sl_tab, "field 'inviteSlTab'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    // All six views forward to one onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    closeImgView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onViewClicked'");
    shareWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_tv, "method 'onViewClicked'");
    sharePyqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onViewClicked'");
    shareQqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_tv, "method 'onViewClicked'");
    shareQzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onViewClicked'");
    shareLinkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteShareDialog target = this.target;
    // This guard makes a repeated unbind fail before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteSlTab = null;
    target.viewPager = null;
    target.contentLl = null;

    // Detaching each listener drops the anonymous class's hold on the dialog.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    shareWxTvView.setOnClickListener(null);
    shareWxTvView = null;
    sharePyqTvView.setOnClickListener(null);
    sharePyqTvView = null;
    shareQqTvView.setOnClickListener(null);
    shareQqTvView = null;
    shareQzTvView.setOnClickListener(null);
    shareQzTvView = null;
    shareLinkTvView.setOnClickListener(null);
    shareLinkTvView = null;
  }
}
