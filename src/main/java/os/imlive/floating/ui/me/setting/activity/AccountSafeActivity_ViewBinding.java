/*
 * Binds AccountSafeActivity's five views with ButterKnife and routes its four clickable views to
 * onViewClicked. The country code and the send button are stored in the activity and are also
 * clickable, so each is looked up once and then cast; the back image and the bind button are only
 * clickable. The clickable views are kept here for unbind, which clears the activity's fields,
 * detaches every listener and can run only once.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds AccountSafeActivity's views; back, country code, send code and bind go to
 * onViewClicked.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {
  public AccountSafeActivity target;

  public View backImgView;

  public View countryCodeTvView;

  public View sendSmsTvView;

  public View bindTvView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneStateTv = Utils.findRequiredViewAsType(source, R.id.phone_state_tv, "field 'phoneStateTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both uses so
    // that a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not a TextView.
    target.countryCodeTv = Utils.castView(view, R.id.country_code_tv, "field 'countryCodeTv'", TextView.class);
    countryCodeTvView = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so one quick double
    // tap opens a single country picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "field 'sendSmsTv' and method 'onViewClicked'");
    target.sendSmsTv = Utils.castView(view, R.id.send_sms_tv, "field 'sendSmsTv'", TextView.class);
    sendSmsTvView = view;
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
    view = Utils.findRequiredView(source, R.id.bind_tv, "method 'onViewClicked'");
    bindTvView = view;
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
    AccountSafeActivity target = this.target;
    // target is nulled right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneStateTv = null;
    target.countryCodeTv = null;
    target.phoneEt = null;
    target.smsCodeEt = null;
    target.sendSmsTv = null;

    // Listeners go before the references, so no click reaches the activity after unbind.
    countryCodeTvView.setOnClickListener(null);
    countryCodeTvView = null;
    sendSmsTvView.setOnClickListener(null);
    sendSmsTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    bindTvView.setOnClickListener(null);
    bindTvView = null;
  }
}
