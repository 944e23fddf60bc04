/*
 * Wires the seven view fields of LiveSystemGiftDialog and its accept button's click handler from
 * the inflated dialog view, and clears them again on unbind.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveSystemGiftDialog_ViewBinding implements Unbinder {
  public LiveSystemGiftDialog target;

  /**
   * Kept so unbind can detach the click listener from the accept button.
   */
  public View tvAccept;

  @UiThread
  public LiveSystemGiftDialog_ViewBinding(final LiveSystemGiftDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.llyView = Utils.findRequiredViewAsType(source, R.id.lly_view, "field 'llyView'", RelativeLayout.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", AppCompatImageView.class);
    target.rlyImg = Utils.findRequiredViewAsType(source, R.id.rly_img, "field 'rlyImg'", RelativeLayout.class);
    target.llyEnter = Utils.findRequiredViewAsType(source, R.id.lly_enter, "field 'llyEnter'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onViewClicked'");
    tvAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSystemGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivImg = null;
    target.ivBg = null;
    target.llyView = null;
    target.ivImg2 = null;
    target.rlyImg = null;
    target.llyEnter = null;

    tvAccept.setOnClickListener(null);
    tvAccept = null;
  }
}
