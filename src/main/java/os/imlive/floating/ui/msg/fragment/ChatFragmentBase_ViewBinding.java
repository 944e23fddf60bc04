/*
 * Finds the chat screen's required views under a root view and stores seven of them in the
 * fragment's fields. It attaches debouncing click listeners to seven views, and each listener
 * forwards the clicked view to the fragment's onViewClicked. Every clickable view is also kept in
 * a field of this binding, so unbind can remove its listener. Back, picture, more, photo and gift
 * are only clicked and are not stored into the fragment. The binding must be built after the
 * layout is inflated, and unbind must run before the views are discarded.
 */
package os.imlive.floating.ui.msg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.msg.widget.ChatListView;
import os.imlive.floating.ui.msg.widget.ScrollFaceOperationChat;

/**
 * Binds the chat views into ChatFragmentBase (and so into each of its subclasses) and routes the
 * seven click targets to onViewClicked(View), which dispatches on the view id.
 */
public class ChatFragmentBase_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, and a second unbind then throws.
   */
  public ChatFragmentBase target;

  /**
   * This and the other ...View fields exist only so unbind can detach each click listener.
   */
  public View chatIvBackView;

  public View faceBtnView;

  public View picBtnView;

  public View btnSendMsgView;

  public View chatIvMoreView;

  public View photoBtnView;

  public View sendGiftImgView;

  /**
   * This is the only constructor, so callers must pass the root that contains every id below; a
   * missing id or a view of the wrong type throws here, before any later lookup.
   */
  @UiThread
  public ChatFragmentBase_ViewBinding(final ChatFragmentBase target, View source) {
    this.target = target;

    View view;
    target.chattingLv = Utils.findRequiredViewAsType(source, R.id.chatting_lv, "field 'chattingLv'", ChatListView.class);
    // The view is fetched once and used twice: cast into the fragment's typed faceBtn field and
    // kept uncast in faceBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.face_btn, "field 'faceBtn' and method 'onViewClicked'");
    target.faceBtn = Utils.castView(view, R.id.face_btn, "field 'faceBtn'", ImageButton.class);
    faceBtnView = view;
    // ButterKnife's debouncing listener drops further clicks until a reset posted to the main
    // thread runs, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked tells the seven targets apart by its id.
        target.onViewClicked(p0);
      }
    });
    // messageEt is bound without a listener, so it is cleared in unbind but needs no listener
    // removal.
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg' and method 'onViewClicked'");
    target.btnSendMsg = Utils.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'", Button.class);
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatTvUsername = Utils.findRequiredViewAsType(source, R.id.chat_tv_username, "field 'chatTvUsername'", AppCompatTextView.class);
    target.scrollFaceOperation = Utils.findRequiredViewAsType(source, R.id.scroll_face_operation, "field 'scrollFaceOperation'", ScrollFaceOperationChat.class);
    target.mTvChatTips = Utils.findRequiredViewAsType(source, R.id.chat_tv_chat_tips, "field 'mTvChatTips'", AppCompatTextView.class);
    // Views bound only for the click method carry the description "method 'onViewClicked'" in the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.chat_iv_back, "method 'onViewClicked'");
    chatIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_btn, "method 'onViewClicked'");
    picBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_iv_more, "method 'onViewClicked'");
    chatIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_btn, "method 'onViewClicked'");
    photoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_gift_img, "method 'onViewClicked'");
    sendGiftImgView = view;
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
    ChatFragmentBase target = this.target;
    // Unbinding may happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it keeps no references to views once unbound.
    target.chattingLv = null;
    target.faceBtn = null;
    target.messageEt = null;
    target.btnSendMsg = null;
    target.chatTvUsername = null;
    target.scrollFaceOperation = null;
    target.mTvChatTips = null;

    // Listeners are removed before the references are dropped, so a late click on a retained view
    // cannot call back into the fragment.
    faceBtnView.setOnClickListener(null);
    faceBtnView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    chatIvBackView.setOnClickListener(null);
    chatIvBackView = null;
    picBtnView.setOnClickListener(null);
    picBtnView = null;
    chatIvMoreView.setOnClickListener(null);
    chatIvMoreView = null;
    photoBtnView.setOnClickListener(null);
    photoBtnView = null;
    sendGiftImgView.setOnClickListener(null);
    sendGiftImgView = null;
  }
}
