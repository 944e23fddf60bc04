/*
 * Binds a RechargeDialog's views from a source view. It looks up the recycler list, the two pay
 * buttons and the gold text view by id and stores them in the dialog's fields. Clicks on both pay
 * buttons and on the buy text view go to the dialog's onViewClicked through debouncing listeners.
 * The three clickable views are also kept here, so unbind can detach their listeners after
 * clearing the dialog's fields.
 */
package os.imlive.floating.ui.live.dialog;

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

public class RechargeDialog_ViewBinding implements Unbinder {
  public RechargeDialog target;

  public View viewBtnAliPay;

  public View viewBtnWxPay;

  public View viewBuyTv;

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target, View source) {
    this.target = target;

    target.rechargeRv = Utils.findRequiredViewAsType(source, R.id.recharge_rv, "field 'rechargeRv'", RecyclerView.class);
    // The button is found as a plain View first, so the same reference serves the typed field, the
    // listener and the unbind bookkeeping.
    final View _ali_pay_s = Utils.findRequiredView(source, R.id.btn_ali_pay, "field 'btnAliPay' and method 'onViewClicked'");
    target.btnAliPay = Utils.castView(_ali_pay_s, R.id.btn_ali_pay, "field 'btnAliPay'", LinearLayout.class);
    viewBtnAliPay = _ali_pay_s;
    _ali_pay_s.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    final View _wx_pay_s = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'btnWxPay' and method 'onViewClicked'");
    target.btnWxPay = Utils.castView(_wx_pay_s, R.id.btn_wx_pay, "field 'btnWxPay'", LinearLayout.class);
    viewBtnWxPay = _wx_pay_s;
    _wx_pay_s.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", AppCompatTextView.class);
    // buy_tv gets only a click listener; no field on the dialog receives this view.
    final View _buy_s = Utils.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
    viewBuyTv = _buy_s;
    _buy_s.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialog target = this.target;
    // A second unbind throws, because the first call nulls target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeRv = null;
    target.btnAliPay = null;
    target.btnWxPay = null;
    target.goldTv = null;

    // The listeners capture the dialog passed to the constructor, so detaching them stops these
    // views from keeping it reachable.
    viewBtnAliPay.setOnClickListener(null);
    viewBtnAliPay = null;
    viewBtnWxPay.setOnClickListener(null);
    viewBtnWxPay = null;
    viewBuyTv.setOnClickListener(null);
    viewBuyTv = null;
  }
}
