/*
 * Shows the installed version and opens the user agreement or the privacy policy in a web view
 * screen. Of the base activity's setup steps, only initViews does work, filling the version line
 * from a string resource.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.util.AppUtil;

/**
 * About us: the installed version, and the user agreement and privacy policy pages.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.version_tv)
    public TextView versionTv;

    @Override
    public int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // The version name is passed into a formatted string resource, so that resource must take
        // one argument.
        versionTv.setText(getString(R.string.about_version, AppUtil.getVersionName(this)));
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.back_img, R.id.user_agreement_tv, R.id.privacy_policy_tv})
    public void onViewClicked(View view) {
        // Any id other than these three falls through with no action.
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.user_agreement_tv) {
            startActivity(WebViewActivity.newIntent(this, UrlConfig.getUserAgreement()));
        } else if (id == R.id.privacy_policy_tv) {
            startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()));
        }
    }
}
