/*
 * Shows whether youth mode is on and opens the password screen to change it. onResume reads
 * IS_YOUTH into the youth field and sets the button and status text from it, so the screen
 * reflects the stored state each time it comes back into view. The button click passes the same
 * value to YouthSetPasswordActivity. loadData fills the contact line from stored customer info.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.floating.R;
import os.imlive.floating.data.repository.CustomerInfoSharedPreferences;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.base.BaseActivity;

public class YouthModeMainActivity extends BaseActivity {
    @BindView(R.id.youth_mode_state_tv)
    public TextView youthModeStateTv;
    @BindView(R.id.operation_btn)
    public TextView operationBtn;
    @BindView(R.id.tv_wechat)
    public TextView tvWechat;

    /**
     * Holds the IS_YOUTH value from the last onResume; it stays false until that has run.
     */
    public boolean youth;

    @Override
    public int getLayoutID() {
        return R.layout.activity_youth_mode_main;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void loadData() {
        // The contact string is placed into the forget_youth_password format; if it is null,
        // String.format prints the text null.
        String youthCustomer = CustomerInfoSharedPreferences.getCustomerInfoWechat(this);
        String temp = getResources().getString(R.string.forget_youth_password);
        temp = String.format(temp, youthCustomer);
        tvWechat.setText(temp);
    }

    @OnClick({R.id.back_img, R.id.operation_btn})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.back_img) {
            finish();
        } else if (i == R.id.operation_btn) {
            Intent intent = new Intent(this, YouthSetPasswordActivity.class);
            // Sent under the key "youth" with the state last read in onResume.
            intent.putExtra("youth", youth);
            startActivity(intent);
        }
    }

    private void setYouthState() {
        youth = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false);
        // The button offers to close the mode when it is on and to open it when it is off; the
        // status line shows the matching state.
        operationBtn.setText(youth ? R.string.close_youth_mode : R.string.open_youth_mode);
        youthModeStateTv.setText(youth ? R.string.youth_mode_has_open : R.string.youth_mode_un_open);
    }

    @Override
    public void onResume() {
        super.onResume();
        setYouthState();
    }
}
