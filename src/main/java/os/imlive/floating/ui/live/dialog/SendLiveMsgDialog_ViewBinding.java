/*
 * Connects SendLiveMsgDialog to its inflated layout for ButterKnife: the constructor looks up each
 * annotated view, stores it in the dialog's fields, and routes text changes and clicks to the
 * dialog's handler methods. It keeps its own references to the views that carry listeners so
 * unbind can detach them. The constructor runs when ButterKnife.bind is called in onCreateView,
 * and unbind is called once from onDestroyView.
 */
package os.imlive.floating.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class SendLiveMsgDialog_ViewBinding implements Unbinder {
  public SendLiveMsgDialog target;

  public View mInputEdtView;

  public TextWatcher mInputEdtTextWatcher;

  public View sendTvView;

  public View normalChatTvView;

  public View globalBarrageTvView;

  public View parentFlView;

  @UiThread
  public SendLiveMsgDialog_ViewBinding(SendLiveMsgDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a missing view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.msg_live_send_edt_input, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.msg_live_send_edt_input, "field 'mInputEdt'", EditText.class );
    mInputEdtView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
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
    view = Utils.findRequiredView(source, R.id.msg_live_send_tv_send, "field 'mSendTv' and method 'onViewClicked'");
    target.mSendTv = Utils.castView(view, R.id.msg_live_send_tv_send, "field 'mSendTv'", TextView.class );
    sendTvView = view;
    // The debouncing listener drops rapid repeat clicks, which also stops the send, tab and parent
    // handlers from running twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_chat_tv, "field 'normalChatTv' and method 'onViewClicked'");
    target.normalChatTv = Utils.castView(view, R.id.normal_chat_tv, "field 'normalChatTv'", TextView.class );
    normalChatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.global_barrage_tv, "field 'globalBarrageTv' and method 'onViewClicked'");
    target.globalBarrageTv = Utils.castView(view, R.id.global_barrage_tv, "field 'globalBarrageTv'", TextView.class );
    globalBarrageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.dialog_rv_hot_key, "field 'mRvHotKey'", RecyclerView.class );
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.global_barrage_num_tv, "field 'globalBarrageNumTv'", TextView.class );
    // This view has no field in the dialog; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.parent_fl, "method 'onViewClicked'");
    parentFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendLiveMsgDialog target = this.target;
    // A second unbind throws, and target is cleared before the fields so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, which is what the null checks in the dialog's
    // late callbacks guard against.
    target.mInputEdt = null;
    target.mSendTv = null;
    target.normalChatTv = null;
    target.globalBarrageTv = null;
    target.mRvHotKey = null;
    target.globalBarrageNumTv = null;

    ((TextView) mInputEdtView).removeTextChangedListener(mInputEdtTextWatcher);
    mInputEdtTextWatcher = null;
    mInputEdtView = null;
    // Clearing listeners stops the views from keeping this binding, and through it the dialog,
    // reachable.
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    normalChatTvView.setOnClickListener(null);
    normalChatTvView = null;
    globalBarrageTvView.setOnClickListener(null);
    globalBarrageTvView = null;
    parentFlView.setOnClickListener(null);
    parentFlView = null;
  }
}
