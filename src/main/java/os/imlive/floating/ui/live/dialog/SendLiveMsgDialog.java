/*
 * Shows a bottom-anchored input dialog for a live room that sends either a plain chat message over
 * the IM client or a paid global barrage through the view model. Arguments from newInstance are
 * read back in onCreate, views are bound and filled in onCreateView, and window layout plus
 * keyboard tracking are set up in onActivityCreated, so the keyboard watcher created in onCreate
 * must exist before that last step. The chatType field is shared state: the tab clicks change it,
 * setChatTypeTv restyles the tabs and hint from it, and sendOperation picks the send path from it.
 * A host-supplied InputDialogListener is told of sends, text edits, keyboard changes and
 * quick-phrase taps.
 */
package os.imlive.floating.ui.live.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.live.LiveSendBody;
import os.imlive.floating.data.im.topic.live.LivePubSendTopic;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.floating.ui.widget.LinearItemDecoration;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.KeyboardWatcher;
import os.imlive.floating.util.SoftInputUtil;
import os.imlive.floating.vm.LiveViewModel;

/**
 * 发消息对话框
 */
public class SendLiveMsgDialog extends BaseDialog {
    /**
     * Key for the anchor uid in the argument bundle; the other keys are written as literals and
     * must match those read in onCreate.
     */
    public static final String ANCHOR_UID = "ANCHOR_UID";

    /**
     * Puts every input into the argument bundle rather than fields so the values are restored if
     * the fragment is recreated; onCreate reads them back under the same keys.
     */
    public static SendLiveMsgDialog newInstance(long lid, long anchorUid, String content, int chatType, long uid, String atContent, boolean hideHotKey, String vipLevel) {

        Bundle args = new Bundle();
        args.putLong(ANCHOR_UID, anchorUid);
        args.putString("content", content);
        args.putString("atContent", atContent);
        args.putInt("chatType", chatType);
        args.putLong("lid", lid);
        args.putLong("uid", uid);
        args.putBoolean("hideHotKey", hideHotKey);
        args.putString("vipLevel", vipLevel);
        SendLiveMsgDialog fragment = new SendLiveMsgDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public long mAnchorUid;
    public String content;
    public String atContent;
    public int chatType = 0;//聊天类型: 0=普通聊天 1=全服弹幕
    public long lid;
    public long uid;
    /**
     * Built only in onCreateView when the stored free count is above zero; while it is null or
     * empty, setChatTypeTv falls back to the price hint.
     */
    public String freeBarrageNumTips;//全服弹幕免费发送描述
    @BindView(R.id.msg_live_send_edt_input)
    public EditText mInputEdt;

    @BindView(R.id.msg_live_send_tv_send)
    public TextView mSendTv;

    @BindView(R.id.normal_chat_tv)
    public TextView normalChatTv;

    @BindView(R.id.global_barrage_tv)
    public TextView globalBarrageTv;

    @BindView(R.id.dialog_rv_hot_key)
    public RecyclerView mRvHotKey;

    //全服弹幕免费数量剩余数量描述
    @BindView(R.id.global_barrage_num_tv)
    public TextView globalBarrageNumTv;

    public LiveHotKeyAdapter mLiveHotKeyAdapter;

    public FragmentActivity mHost;

    public Unbinder mUnbinder;
    public LiveViewModel mLiveViewModel;

    public InputDialogListener inputDialogListener;

    /**
     * Handed to the adapter once in onCreateView, so setLiveQuickPhrases must be called before the
     * view is created for the phrases to appear.
     */
    public List<String> mLiveQuickPhrases;
    /**
     * Created in onCreate and attached to the window's decor view in onActivityCreated.
     */
    public KeyboardWatcher mKeyboardWatcher;
    public boolean hideHotKey;
    public String vipLevel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window already exist here because the dialog is created before this
        // callback runs.
        Window win = this.getDialog().getWindow();


        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // A dim amount of zero leaves the live room behind the dialog undimmed.
        params.dimAmount = 0.0f;
        params.windowAnimations = R.style.BottomDialog;

        // An empty ColorDrawable replaces the default window background, so only the layout's own
        // background is drawn.
        win.setBackgroundDrawable(new ColorDrawable());
        win.setAttributes(params);
        // Asks for the keyboard as soon as the window shows, together with the requestFocus call
        // in onCreateView.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mKeyboardWatcher.init(win.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

                if (inputDialogListener != null)
                    inputDialogListener.openKeyBord(keyboardHeight);
            }

            @Override
            public void onKeyboardClosed() {
                if (inputDialogListener != null)
                    inputDialogListener.hideKeyBord();
                // Closing the keyboard closes the dialog, so every call to SoftInputUtil.hide in
                // this class (after a send, on a parent tap) also dismisses it; the state-loss
                // variant avoids an exception if state is already saved.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        if (null != args) {
            mAnchorUid = args.getLong(ANCHOR_UID);
            content = args.getString("content");
            atContent = args.getString("atContent");
            chatType = args.getInt("chatType", 0);
            lid = args.getLong("lid");
            uid = args.getLong("uid");
            hideHotKey = args.getBoolean("hideHotKey");
            vipLevel = args.getString("vipLevel");
        }

        mHost = getActivity();
        // Scoped to this dialog, not the host activity, so the view model lives only as long as
        // the dialog.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mKeyboardWatcher = new KeyboardWatcher(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the size and gravity come from the window attributes set in
        // onActivityCreated.
        View view = View.inflate(getActivity(), R.layout.dialog_msg_live_send, null);
        mUnbinder = ButterKnife.bind(this, view);
        mInputEdt.setFocusable(true);
        mInputEdt.requestFocus();

        // The free barrage count lives in app preferences and is overwritten after each successful
        // barrage in sendOperation.
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        if (freeBarrageNum > 0) {
            // A non-empty level gets a trailing comma before formatting, e.g. vipLevel "V2" and a
            // count of 3 pass "V2," and 3 to the tips string; an empty or null level becomes "".
            if (!TextUtils.isEmpty(vipLevel)) {
                vipLevel += ",";
            } else {
                vipLevel = "";
            }
            freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_num_tips), vipLevel, freeBarrageNum);

            // The count badge stays visible until the user first opens the barrage tab, which
            // stores false in onViewClicked.
            if (AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true)) {
                globalBarrageNumTv.setText(String.format(getString(R.string.global_barrage_free_num), freeBarrageNum));
                globalBarrageNumTv.setVisibility(View.VISIBLE);
            } else {
                globalBarrageNumTv.setVisibility(View.GONE);
            }
        }
        // Must run after the tips are built so the barrage hint can use them.
        setChatTypeTv();

        if (!TextUtils.isEmpty(content)) {
            mInputEdt.setText(content);
            Editable etext = mInputEdt.getText();
            // Places the caret at the end of the prefilled text.
            Selection.setSelection(etext, etext.length());
        }

        // The send action is always consumed, even on empty input, so an empty send does nothing
        // instead of falling through to default handling.
        mInputEdt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mInputEdt.getText().toString())) {
                    sendOperation(null);
                }
                return true;
            }
            return false;
        });

        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHotKey.setLayoutManager(linearLayoutManager);
        mRvHotKey.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        mRvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        // A tapped phrase is only reported by position to the listener and the dialog closes; the
        // phrase is not put into the input here.
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view1, pos) -> {
            inputDialogListener.onClickKeyHot(pos);
            dismiss();
        });
        mRvHotKey.setVisibility(hideHotKey ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding happens in onCreateView, so the unbinder can be null if the view was never
        // created.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }


    @OnTextChanged(value = R.id.msg_live_send_edt_input,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is enabled only for non-empty text, and the listener gets the full
        // current text with the active chat type on every change.
        mSendTv.setEnabled(s.length() > 0);
        if (inputDialogListener != null)
            inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
    }

    @OnClick({R.id.msg_live_send_tv_send, R.id.normal_chat_tv, R.id.global_barrage_tv, R.id.parent_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_live_send_tv_send:
                sendOperation(view);
                break;
            case R.id.normal_chat_tv:
                chatType = 0;
                setChatTypeTv();
                if (inputDialogListener != null)
                    inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
                break;
            case R.id.global_barrage_tv:
                chatType = 1;
                setChatTypeTv();
                if (inputDialogListener != null)
                    inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
                // The first switch to the barrage tab hides the free-count badge and stores the
                // choice so it stays hidden on later opens.
                if (null != globalBarrageNumTv && globalBarrageNumTv.getVisibility() == View.VISIBLE) {
                    globalBarrageNumTv.setVisibility(View.GONE);
                    AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, false);
                }
                break;
            // Tapping outside the input hides the keyboard, which through the keyboard watcher
            // dismisses the dialog.
            case R.id.parent_fl:
                SoftInputUtil.hide(mHost, mInputEdt);
                break;
        }
    }

    /**
     * sendView is null when called from the keyboard's send action, so no button is disabled on
     * that path.
     */
    private void sendOperation(View sendView) {
        // Rapid repeated sends are dropped by CommonUtils.isMultipleClicks before the listener is
        // notified.
        if (CommonUtils.isMultipleClicks()) return;
        if (inputDialogListener != null)
            inputDialogListener.clickSend();
        // Normal chat is sent over IM without waiting for a reply; the text is cleared at once and
        // hiding the keyboard closes the dialog.
        if (chatType == 0) {
            sendMsg();
            mInputEdt.getText().clear();
            SoftInputUtil.hide(mHost, mInputEdt);
        } else {
            // The button stays disabled until the server answers and is re-enabled first thing in
            // the callback, whatever the outcome.
            if (sendView != null) sendView.setEnabled(false);
            mLiveViewModel.sendBarrage(lid, mInputEdt.getText().toString())
                    .observe(mHost, response -> {
                        if (sendView != null) sendView.setEnabled(true);
                        if (response.succeed()) {
                            if (null != mInputEdt) {
                                mInputEdt.getText().clear();
                            }
                            SoftInputUtil.hide(mHost, mInputEdt);
                            if (response.getData() != null) {
                                int chatWorldNum = response.getData().getChatWorldNum();
                                // The remaining free count returned by the server replaces the
                                // stored one and is what the next opening of the dialog shows.
                                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, chatWorldNum);
                            }
                        } else {
                            // Insufficient balance opens the recharge dialog and hides the
                            // keyboard; any other failure shows the server message as a toast and
                            // keeps the typed text.
                            if (response.getCode() == ResponseCode.F_BALANCE) {
                                new RechargeDialog().show(mHost.getSupportFragmentManager(), "rechargeDialog");
                                SoftInputUtil.hide(mHost, mInputEdt);
                            } else {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                        }
                    });
        }
    }

    public void setInputDialogListener(InputDialogListener dialogListener) {
        this.inputDialogListener = dialogListener;
    }

    public void setLiveQuickPhrases(List<String> liveQuickPhrases) {
        this.mLiveQuickPhrases = liveQuickPhrases;
    }

    /**
     * Implemented by the host to mirror the dialog's input and keyboard state; every call except
     * onClickKeyHot is guarded against a null listener.
     */
    public interface InputDialogListener {

        //点击发送
        void clickSend();

        //更新内容
        void updateContent(int chatType, String content);

        //关闭键盘
        void hideKeyBord();

        //打开键盘
        void openKeyBord(int keyHeight);

        //点击了快捷短语
        void onClickKeyHot(int position);
    }

    /**
     * 聊天类型转换
     */
    private void setChatTypeTv() {
        // The active tab is shown through selected state plus fake bold text, and the hint changes
        // with it.
        if (chatType == 0) {
            normalChatTv.setSelected(true);
            globalBarrageTv.setSelected(false);

            normalChatTv.getPaint().setFakeBoldText(true);
            globalBarrageTv.getPaint().setFakeBoldText(false);
            mInputEdt.setHint(R.string.live_input_hint);

        } else {
            normalChatTv.setSelected(false);
            globalBarrageTv.setSelected(true);

            normalChatTv.getPaint().setFakeBoldText(false);
            globalBarrageTv.getPaint().setFakeBoldText(true);
            StringBuffer sbHint = new StringBuffer();
            if (!TextUtils.isEmpty(freeBarrageNumTips)) {
                sbHint.append(freeBarrageNumTips);
            } else {
                // Without tips, the hint shows the stored price, defaulting to 50, e.g. "50"
                // followed by the barrage_price string.
                int barragePrice = AppConfigSharedPreferences.getAppInfoInt(mHost,
                        AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, 50);
                sbHint.append(barragePrice).append(getString(R.string.barrage_price));
            }
            mInputEdt.setHint(sbHint.toString());
        }
    }


    /**
     * 构建并发送消息
     */
    private void sendMsg() {

        String msg = mInputEdt.getText().toString();
        LiveSendBody body;
        // A plain body with an empty at-uid is sent when there is no mention or the user edited
        // the mention out of the text.
        if (TextUtils.isEmpty(atContent) || !msg.contains(atContent)) {
            body = new LiveSendBody(msg, "");
        } else {
            //内容包含@的内容时，附带atUid
            String atUidTag = "\u222f" + atContent + "\u222f";
            // Every occurrence is wrapped, e.g. atContent "@Tom" and msg "@Tom hi" give the
            // mention wrapped in the marker character on both sides followed by " hi".
            msg = msg.replace(atContent, atUidTag);
            // A uid of zero or below sends an empty at-uid string even though the mention is
            // tagged.
            body = new LiveSendBody(msg, uid > 0 ? uid + "" : "");
        }

        UserManager mUserManager = UserManager.getInstance();
        // The topic is addressed by the logged-in user's uid and the anchor uid, and the body goes
        // out in its string form.
        IMClient.send(new LivePubSendTopic(
                mUserManager.getUser().getUid(), mAnchorUid), body.toString());
    }
}
