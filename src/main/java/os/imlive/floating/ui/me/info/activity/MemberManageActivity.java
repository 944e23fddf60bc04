/*
 * Serves as a menu screen: loadData sets the title, and onViewClick either closes the screen or
 * opens one of four list screens, depending on which bound view was tapped. It holds no data of
 * its own; the click wiring is done in MemberManageActivity_ViewBinding.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;

public class MemberManageActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @Override
    public int getLayoutID() {
        return R.layout.activity_member_manage;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        titleTv.setText(R.string.member_manage);
    }

    /**
     * Every id listed here needs a matching case below, or its tap does nothing. Each tap starts
     * its screen with no extras, so the list screens load their own content.
     */
    @OnClick({R.id.back_img, R.id.rly_admin_list, R.id.rly_blacklist_list, R.id.rly_kicking_list, R.id.rly_forbid_talk_list})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rly_admin_list:
                startActivity(new Intent(this, AdminListActivity.class));
                break;
            case R.id.rly_blacklist_list:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.rly_kicking_list:
                startActivity(new Intent(this, KickingListActivity.class));
                break;
            case R.id.rly_forbid_talk_list:
                startActivity(new Intent(this, ForbidTalkListActivity.class));
                break;
        }
    }
}
