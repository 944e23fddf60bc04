/*
 * Connects SetGiftNumberDialog to its inflated layout. The constructor looks up each required view
 * by ID and stores it in the dialog's fields. It attaches listeners that forward text changes to
 * onInputTextChanged, and clicks on tv_sure and parent_fl to onViewClicked. It keeps its own
 * references to those views so unbind can detach the same listeners and clear the dialog's fields.
 */
package os.imlive.floating.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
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

public class SetGiftNumberDialog_ViewBinding implements Unbinder {
  public SetGiftNumberDialog target;

  public View mInputEdtView;
  public TextWatcher mInputEdtTextWatcher;
  public View tvSureView;
  public View parentFlView;

  @UiThread
  public SetGiftNumberDialog_ViewBinding(SetGiftNumberDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.gift_number_edt_input, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.gift_number_edt_input, "field 'mInputEdt'", EditText.class);
    mInputEdtView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    mInputEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mInputEdtTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    tvSureView = view;
    // The debouncing listener suppresses a rapid repeat click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyNumber = Utils.findRequiredViewAsType(source, R.id.lly_number, "field 'llyNumber'", LinearLayout.class);
    // parent_fl has no field in the dialog, only a click handler, so its view is kept here just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.parent_fl, "method 'onViewClicked'");
    parentFlView = view;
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
    SetGiftNumberDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and detaching the watcher and click listeners leaves the views with no
    // path back to the dialog after onDestroyView.
    target.mInputEdt = null;
    target.tvSure = null;
    target.llyNumber = null;

    ((TextView) mInputEdtView).removeTextChangedListener(mInputEdtTextWatcher);
    mInputEdtTextWatcher = null;
    mInputEdtView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    parentFlView.setOnClickListener(null);
    parentFlView = null;
  }
}
