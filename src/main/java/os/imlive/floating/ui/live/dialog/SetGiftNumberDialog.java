/*
 * A bottom-anchored dialog where the user types a gift quantity. The starting value comes in
 * through the "number" argument and prefills the input. The text watcher caps the entry at 100000,
 * enables the confirm view only while text is present, and pushes each accepted edit to
 * InputDialogListener.updateContent. KeyboardWatcher show and hide events shift the number row by
 * the keyboard height and are passed on to the listener. Confirming, by tap or by the IME send
 * action, checks the value, notifies the listener and dismisses.
 */
package os.imlive.floating.ui.live.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.math.BigInteger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.KeyboardWatcher;
import os.imlive.floating.util.SoftInputUtil;
import os.imlive.floating.vm.LiveViewModel;

public class SetGiftNumberDialog extends BaseDialog {

    @BindView(R.id.gift_number_edt_input)
    public EditText mInputEdt;

    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;
    @BindView(R.id.lly_number)
    public LinearLayout llyNumber;

    /**
     * Initial quantity read from the arguments; it is used only to prefill the input in
     * onCreateView.
     */
    public String number;

    /**
     * Created in onCreate but bound to the decor view in onActivityCreated, because the window
     * only exists from then on.
     */
    public KeyboardWatcher mKeyboardWatcher;
    public Unbinder mUnbinder;
    /**
     * Activity captured in onCreate; it is used as the context when hiding the keyboard.
     */
    public FragmentActivity mHost;

    public LiveViewModel mLiveViewModel;

    public static final String ANCHOR_UID = "ANCHOR_UID";


    /**
     * May stay null; every callback site checks it before use.
     */
    public InputDialogListener inputDialogListener;

    /**
     * Packs the preset quantity into the arguments under "number" so it survives re-creation of
     * the fragment, and onCreate reads it back.
     */
    public static SetGiftNumberDialog newInstance(String number) {
        Bundle bundle = new Bundle();
        bundle.putString("number", number);
        SetGiftNumberDialog giftNumberDialog = new SetGiftNumberDialog();
        giftNumberDialog.setArguments(bundle);
        return giftNumberDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setStyle has to run here, before the dialog is built, for the no-title style and the
        // BottomDialog theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            number = bundle.getString("number");
        }
        mHost = getActivity();
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mKeyboardWatcher = new KeyboardWatcher(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window exists only after the dialog is created, so its size, position and keyboard
        // mode are set here rather than in onCreate.
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f; //去除阴影
        lp.windowAnimations = R.style.BottomDialog;
        // A default ColorDrawable is transparent, which replaces the theme's window background.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(lp);
        // Asks for the soft keyboard to open as soon as the window gains focus, matching the focus
        // request on the input in onCreateView.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Both events move the number row through setMargin before telling the listener. The row
        // sits just above a keyboard of the reported height, and its margin drops back to zero
        // when the keyboard closes.
        mKeyboardWatcher.init(window.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                setMargin(keyboardSize);
                if (inputDialogListener != null) {
                    inputDialogListener.openKeyBord(keyboardSize);
                }
            }

            @Override
            public void onKeyboardClosed() {
                setMargin(0);
                if (inputDialogListener != null) {
                    inputDialogListener.hideKeyBord();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_set_gift_number, null);
        mUnbinder = ButterKnife.bind(this, rootView);


        // Focus plus TYPE_CLASS_NUMBER brings up a numeric keyboard for the digit parsing done in
        // onInputTextChanged.
        mInputEdt.setFocusable(true);
        mInputEdt.requestFocus();
        mInputEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The watcher is already attached, so prefilling triggers onInputTextChanged: a preset
        // such as "200000" is capped to 100000 and reported to the listener. The cursor is then
        // moved to the end.
        if (!TextUtils.isEmpty(number)) {
            mInputEdt.setText(number);
            //光标移末尾
            Editable text = mInputEdt.getText();
            Selection.setSelection(text, text.length());
        }


        // The IME send action reuses the confirm path. It is consumed even when the text is empty,
        // in which case nothing happens; other actions return false and fall through to default
        // handling.
        mInputEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mInputEdt.getText().toString())) {
                    onViewClicked(tvSure);
                }
                return true;
            }
            return false;
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void sendOperation() {
        if (inputDialogListener != null) {
            inputDialogListener.clickSure();
        }
    }

    /**
     * Posting with zero delay applies the margin on a later pass of the main message queue, not
     * inside the keyboard callback. For a 700-pixel keyboard the row gets a 700 bottom margin, and
     * 0 restores it.
     */
    private void setMargin(int keyBoardLength) {
        llyNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llyNumber.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, keyBoardLength);
                llyNumber.setLayoutParams(layoutParams);
            }
        }, 0);
    }

    @OnClick({R.id.tv_sure, R.id.parent_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parent_fl:
                SoftInputUtil.hide(mHost, mInputEdt);
                break;
            case R.id.tv_sure:
                // Empty text and values of zero or less both show the 1-100000 prompt and keep the
                // dialog open.
                String content = mInputEdt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    FloatingApplication.getInstance().showToast("请输入1-100000之间的数量");
                } else {
                    // The watcher caps the value at 100000, and parseInt accepts leading zeros, so
                    // "0050" parses to 50.
                    int number = Integer.parseInt(content);
                    if (number <= 0) {
                        FloatingApplication.getInstance().showToast("请输入1-100000之间的数量");
                    } else {
                        // A length mismatch means leading zeros were typed. "0050" gives 50, whose
                        // string "50" is shorter, so the listener receives the normalized "50"
                        // before clickSure fires.
                        if ((number + "").length() != content.length()) {
                            if (inputDialogListener != null) {
                                inputDialogListener.updateContent(number + "");
                            }
                        }
                        sendOperation();

                        // Dismissed only after the listener has both the final value and the
                        // confirm event.
                        dismiss();
                    }

                }
                break;
        }
    }


    @OnTextChanged(value = R.id.gift_number_edt_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // BigInteger with min(100001) turns a digit string of any length into an int without
        // overflow: "9999999999" becomes 100001, which marks the too-large case. Empty text counts
        // as 0.
        int content = s.length() > 0 ? new BigInteger(s.toString()).min(BigInteger.valueOf(100001)).intValue() : 0;
        // Replacing the text re-enters this method with "100000", which re-enables the button and
        // reports "100000" before this outer call resumes. The final state is therefore enabled,
        // with the capped value.
        if (content > 100000) {
            tvSure.setEnabled(false);
            mInputEdt.setText("100000");
            Editable text = mInputEdt.getText();
            Selection.setSelection(text, text.length());
            FloatingApplication.getInstance().showToast("设置其他数量（最多100000）");
        } else {
            // Below the cap, any non-empty text enables the button, including "0", which the
            // confirm handler then rejects.
            tvSure.setEnabled(s.length() > 0);
            if (inputDialogListener != null) {
                inputDialogListener.updateContent(mInputEdt.getText().toString().trim());
            }
        }
        // Runs after either branch, so the colours and background follow the enabled state just
        // set.
        setSureStatus();
    }


    private void setSureStatus() {
        tvSure.setTextColor(tvSure.isEnabled() ? getResources().getColor(R.color.text_pink) : getResources().getColor(R.color.white));
        tvSure.setBackgroundResource(tvSure.isEnabled() ? R.drawable.selector_white_to_f2f2f2 : R.drawable.bg_c5c5c6_14);
    }


    /**
     * May be called at any time; events fired before a listener is set are simply dropped by the
     * null checks.
     */
    public void setInputDialogListener(InputDialogListener inputDialogListener) {
        this.inputDialogListener = inputDialogListener;
    }


    /**
     * Callbacks from the dialog to its host: keyboard height changes, each accepted quantity text,
     * and the confirm action.
     */
    public interface InputDialogListener {
        void openKeyBord(int keyBoardHeight);

        void hideKeyBord();

        void updateContent(String inputContent);

        void clickSure();
    }
}
