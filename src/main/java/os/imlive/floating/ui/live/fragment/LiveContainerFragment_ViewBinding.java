/*
 * Binds the pager and the test text view of LiveContainerFragment, routing the text view's clicks
 * to onClick and clearing everything on unbind.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.ScrollableViewPager;

public class LiveContainerFragment_ViewBinding implements Unbinder {
  public LiveContainerFragment target;

  public View tvTestView;

  @UiThread
  public LiveContainerFragment_ViewBinding(LiveContainerFragment target, View source) {
    this.target = target;

    View view;
    // The pager must be a ScrollableViewPager in the layout, or the lookup throws.
    target.mContainerVp = Utils.findRequiredViewAsType(source, R.id.live_container_vp_container, "field 'mContainerVp'", ScrollableViewPager.class);
    // One required lookup supplies both the mTextView field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_test, "field 'mTextView'", TextView.class);
    tvTestView = view;
    // The debouncing listener ignores rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveContainerFragment target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerVp = null;
    target.mTextView = null;

    // Detaching the listener lets the released fragment be collected even if the view outlives it.
    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
