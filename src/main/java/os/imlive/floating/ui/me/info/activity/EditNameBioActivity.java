/*
 * Edits either a nickname or a bio in one text field and hands the text back to the caller as an
 * activity result. The launching intent's type extra picks the mode and its content extra supplies
 * the starting text; the same two keys carry the result back. A text watcher keeps a character
 * counter current. In nickname mode it also enables the done button only for non-blank text.
 */
package os.imlive.floating.ui.me.info.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.util.SoftInputUtil;

public class EditNameBioActivity extends BaseActivity {

    /**
     * Extra key for the mode, echoed back in the result: 0 means nickname and any other value
     * means bio.
     */
    public static final String TYPE = "type";

    public static final String CONTENT = "content";

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @BindView(R.id.done_tv)
    public AppCompatTextView doneTv;

    @BindView(R.id.content_et)
    public AppCompatEditText contentEt;

    @BindView(R.id.limit_tv)
    public AppCompatTextView limitTv;

    public int type;

    public int maxLength;

    public String content;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra(TYPE, 0);
        content = getIntent().getStringExtra(CONTENT);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Both modes cap input at 16 characters; only the title and the hint differ.
        if (type == 0) {
            titleTv.setText(R.string.nick);
            maxLength = 16;
            contentEt.setHint(R.string.name_hint);
        } else {
            titleTv.setText(R.string.bio);
            maxLength = 16;
            contentEt.setHint(R.string.bio_hint);
        }

        // The length filter stops text going past maxLength, so the counter never shows more than
        // 16/16.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        contentEt.setFilters(filters);
        limitTv.setText(new StringBuilder("0/").append(maxLength).toString());
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only nickname mode gates the done button. In bio mode the watcher leaves its
                // enabled state unchanged.
                if (type == 0) {
                    doneTv.setEnabled(!contentEt.getText().toString().trim().equals(""));
                }

                limitTv.setText(contentEt.getText().toString().length() + "/" + maxLength);

            }
        });
        // Set after the watcher is attached so the counter and done button reflect the starting
        // text. The cursor is then placed at the end of that text.
        contentEt.setText(content);
        Editable etext = contentEt.getText();
        Selection.setSelection(etext, etext.length());
        SoftInputUtil.show(this, contentEt);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.back_img, R.id.done_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.done_tv:
                Intent mIntent = new Intent();
                mIntent.putExtra(TYPE, this.type);
                // The text is returned untrimmed, while back leaves without setting any result.
                mIntent.putExtra(CONTENT, contentEt.getText().toString());
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit_name;
    }
}
