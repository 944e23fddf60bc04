/*
 * Connects a LoginActivity to its layout. Each required view is looked up under the given root and
 * written into the activity's field where it has one. Six of the views get a click listener that
 * calls onViewClicked with the tapped view. The view fields here keep those clickable views so
 * unbind() can detach their listeners, including the three that have no activity field.
 */
package os.imlive.floating.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds LoginActivity's form views and sends its six tappable views to onViewClicked; unbind()
 * reverses this and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; that null is how a repeated unbind() is detected.
   */
  public LoginActivity target;

  public View viewCountryCodeTv;

  public View viewSendSmsTv;

  public View viewLoginTv;

  public View viewQuickLoginTv;

  public View viewWechatLoginTv;

  public View viewQqLoginTv;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the whole window's decor view is searched, so this must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // and castView does the same when the view is not a TextView, so a layout change shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv' and method 'onViewClicked'");
    target.countryCodeTv = Utils.castView(view, R.id.country_code_tv, "field 'countryCodeTv'", TextView.class);
    viewCountryCodeTv = view;
    // Butterknife's debouncing listener ignores a click that follows another too quickly, so a
    // fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "field 'sendSmsTv' and method 'onViewClicked'");
    target.sendSmsTv = Utils.castView(view, R.id.send_sms_tv, "field 'sendSmsTv'", AppCompatTextView.class);
    viewSendSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", AppCompatTextView.class);
    viewLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quick, WeChat and QQ login views are only clickable: the activity holds no field for
    // them, so only the view passed to onViewClicked identifies them.
    view = Utils.findRequiredView(source, R.id.quick_login_tv, "method 'onViewClicked'");
    viewQuickLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_tv, "method 'onViewClicked'");
    viewWechatLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_tv, "method 'onViewClicked'");
    viewQqLoginTv = view;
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
    LoginActivity target = this.target;
    // Clearing target before anything else makes a second call throw here, instead of calling
    // setOnClickListener on view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeTv = null;
    target.phoneEt = null;
    target.smsCodeEt = null;
    target.sendSmsTv = null;
    target.loginTv = null;

    viewCountryCodeTv.setOnClickListener(null);
    viewCountryCodeTv = null;
    viewSendSmsTv.setOnClickListener(null);
    viewSendSmsTv = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewQuickLoginTv.setOnClickListener(null);
    viewQuickLoginTv = null;
    viewWechatLoginTv.setOnClickListener(null);
    viewWechatLoginTv = null;
    viewQqLoginTv.setOnClickListener(null);
    viewQqLoginTv = null;
  }
}
