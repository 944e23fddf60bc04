/*
 * Sends the user's feedback text and optional contact through MiscViewModel, with a progress
 * dialog shown while the request is pending. The screen closes on success; on failure it shows the
 * server's message.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.vm.MiscViewModel;

/**
 * Feedback: the text and an optional contact go to /feedback. The screen closes once the server
 * accepts it.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.content_et)
    public EditText contentEt;
    @BindView(R.id.contact_et)
    public EditText contactEt;

    public MiscViewModel miscViewModel;
    /**
     * True from sending until the reply, so repeat taps on submit do nothing.
     */
    public boolean submitting;

    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    private void submit() {
        String text = contentEt.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(text)) {
            FloatingApplication.getInstance().showToast(R.string.please_input_content);
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        showDialog();
        // The second argument is always null here; the contact is trimmed and may be empty.
        miscViewModel.addFeedback(text, null, contactEt.getText().toString().trim()).observe(this, response -> {
            // Cleared before the result check so that a failed send can be tried again.
            submitting = false;
            cancelDialog();
            if (response.succeed()) {
                FloatingApplication.getInstance().showToast(R.string.feedback_success);
                finish();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @OnClick({R.id.back_img, R.id.submit_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            // Back leaves without sending, and the typed text is not kept.
            finish();
        } else if (id == R.id.submit_tv) {
            submit();
        }
    }
}
