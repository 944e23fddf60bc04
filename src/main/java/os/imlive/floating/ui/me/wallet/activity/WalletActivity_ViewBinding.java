/*
 * Binds WalletActivity's views from a view tree, which by default is the window's decor view.
 * gold_tv and recharge_rv become fields only. btn_wx_pay and btn_ali_pay become fields and click
 * targets. back_img and buy_tv are click targets only. All four clicks pass through debouncing
 * listeners to onViewClicked. unbind() nulls the fields, then removes the listeners, and may run
 * only once.
 */
package os.imlive.floating.ui.me.wallet.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds WalletActivity's views; back, both pay ways and Buy go to onViewClicked.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  public WalletActivity target;

  /**
   * The four View fields exist only so unbind() can remove the listeners.
   */
  public View backImgView;

  public View btnWxPayView;

  public View btnAliPayView;

  public View buyTvView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The content view must already be set, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming goldTv if gold_tv is missing or is not an AppCompatTextView.
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", AppCompatTextView.class);
    target.rechargeRv = Utils.findRequiredViewAsType(source, R.id.recharge_rv, "field 'rechargeRv'", RecyclerView.class);
    // Looked up once as a View and then cast, so the field and the click target are the same
    // object.
    view = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'btnWxPay' and method 'onViewClicked'");
    target.btnWxPay = Utils.castView(view, R.id.btn_wx_pay, "field 'btnWxPay'", LinearLayout.class);
    btnWxPayView = view;
    // Debouncing drops a second tap that comes before the main thread moves on, so one double tap
    // gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ali_pay, "field 'btnAliPay' and method 'onViewClicked'");
    target.btnAliPay = Utils.castView(view, R.id.btn_ali_pay, "field 'btnAliPay'", LinearLayout.class);
    btnAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
    buyTvView = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind() throws.
    this.target = null;

    // Once goldTv is null, the guard in handleChargeList makes any late list response return
    // without touching views.
    target.goldTv = null;
    target.rechargeRv = null;
    target.btnWxPay = null;
    target.btnAliPay = null;

    // Detaching the listeners stops clicks after unbinding from reaching the activity.
    btnWxPayView.setOnClickListener(null);
    btnWxPayView = null;
    btnAliPayView.setOnClickListener(null);
    btnAliPayView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
  }
}
