/*
 * Binds the thirteen RealNameActivity view fields by resource id and attaches click listeners for
 * the five views handled by onViewClicked(View). Views that are both fields and click targets are
 * looked up once with findRequiredView and then cast, so the same instance goes into the activity
 * field and into the matching View field here. Each listener is a DebouncingOnClickListener that
 * passes the clicked view to onViewClicked, which dispatches on its id. unbind clears every field
 * and listener and may run only once.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as cleared.
   */
  public RealNameActivity target;

  /**
   * These five fields hold the click targets so unbind can remove their listeners; backImgView has
   * no matching activity field.
   */
  public View countryCodeTvView;

  public View sendSmsTvView;

  public View submitTvView;

  public View contentLlView;

  public View backImgView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain every one of these ids.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.hasPhoneLl = Utils.findRequiredViewAsType(source, R.id.has_phone_ll, "field 'hasPhoneLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv' and method 'onViewClicked'");
    target.countryCodeTv = Utils.castView(view, R.id.country_code_tv, "field 'countryCodeTv'", TextView.class);
    countryCodeTvView = view;
    // Passes the clicked view so onViewClicked can branch on its id; debouncing drops repeat
    // clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "field 'sendSmsTv' and method 'onViewClicked'");
    target.sendSmsTv = Utils.castView(view, R.id.send_sms_tv, "field 'sendSmsTv'", AppCompatTextView.class);
    sendSmsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.hasNotPhoneLl = Utils.findRequiredViewAsType(source, R.id.has_not_phone_ll, "field 'hasNotPhoneLl'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.userIdEt = Utils.findRequiredViewAsType(source, R.id.user_id_et, "field 'userIdEt'", EditText.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", AppCompatTextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_ll, "field 'contentLl' and method 'onViewClicked'");
    target.contentLl = Utils.castView(view, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    contentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    RealNameActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.hasPhoneLl = null;
    target.countryCodeTv = null;
    target.phoneEt = null;
    target.sendSmsTv = null;
    target.smsCodeEt = null;
    target.hasNotPhoneLl = null;
    target.nameEt = null;
    target.nameTv = null;
    target.userIdEt = null;
    target.userIdTv = null;
    target.submitTv = null;
    target.contentLl = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    countryCodeTvView.setOnClickListener(null);
    countryCodeTvView = null;
    sendSmsTvView.setOnClickListener(null);
    sendSmsTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
