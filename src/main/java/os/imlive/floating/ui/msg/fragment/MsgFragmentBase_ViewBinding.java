/*
 * Looks up the message centre's views under a root view and stores six of them in the fragment's
 * fields. It gives back_img, ll_unfollow and tv_ignore_unread debouncing click listeners. backImg
 * is stored as a plain View, so a view of any type with that id binds. unbind nulls the fragment
 * fields and removes all three listeners; MsgFragmentBase calls it from onDestroyView.
 */
package os.imlive.floating.ui.msg.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.SlideRecyclerView;

/**
 * Binds the message-centre views into MsgFragmentBase and routes back_img, ll_unfollow and
 * tv_ignore_unread clicks to onViewClicked(View).
 */
public class MsgFragmentBase_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, and a second unbind throws.
   */
  public MsgFragmentBase target;

  /**
   * This field and the two after it exist only so unbind can detach each click listener.
   */
  public View backImgView;

  public View llUnfollowView;

  public View tvIgnoreUnreadView;

  /**
   * Every id used here must be present in whatever layout getLayoutID returns; a missing id or a
   * view of the wrong type throws during binding.
   */
  @UiThread
  public MsgFragmentBase_ViewBinding(final MsgFragmentBase target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // No cast is needed because the backImg field is a plain View.
    target.backImg = view;
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_unfollow, "field 'llUnfollow' and method 'onViewClicked'");
    target.llUnfollow = Utils.castView(view, R.id.ll_unfollow, "field 'llUnfollow'", LinearLayout.class);
    llUnfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnfollowContent = Utils.findRequiredViewAsType(source, R.id.tv_unfollow_content, "field 'tvUnfollowContent'", TextView.class);
    target.tvUnfollowCount = Utils.findRequiredViewAsType(source, R.id.tv_unfollow_count, "field 'tvUnfollowCount'", TextView.class);
    // tv_ignore_unread is bound only for its click, so the fragment has no field set for it here.
    view = Utils.findRequiredView(source, R.id.tv_ignore_unread, "method 'onViewClicked'");
    tvIgnoreUnreadView = view;
    // Rapid repeat taps are collapsed into one call, so marking every conversation read is not
    // triggered twice in a row.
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
    MsgFragmentBase target = this.target;
    // Unbinding may happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it keeps no references to views once unbound.
    target.titleTv = null;
    target.backImg = null;
    target.rv = null;
    target.llUnfollow = null;
    target.tvUnfollowContent = null;
    target.tvUnfollowCount = null;

    // Listeners are detached before the references are dropped, so a retained view cannot call
    // back into the fragment.
    backImgView.setOnClickListener(null);
    backImgView = null;
    llUnfollowView.setOnClickListener(null);
    llUnfollowView = null;
    tvIgnoreUnreadView.setOnClickListener(null);
    tvIgnoreUnreadView = null;
  }
}
