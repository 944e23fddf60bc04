package os.imlive.floating.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.msg.fragment.SecretaryFragmentFull;
import os.imlive.floating.ui.msg.fragment.SystemMsgFragmentFull;
import os.imlive.floating.ui.msg.fragment.UnFollowFragmentFull;

/**
 * Page that hosts one of the message centre's lists opened from the Messages tab: the official
 * notices, the secretary notices or the conversations with unfollowed users. The list's back
 * finishes this page.
 */
public class MsgListActivity extends BaseActivity {

    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_SECRETARY = 1;
    public static final int TYPE_UNFOLLOW = 2;

    public int type;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_list_host;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", TYPE_SYSTEM);
    }

    @Override
    public void initViews() {
        // A recreated page gets its list back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_msg_container) != null) {
            return;
        }
        Fragment fragment;
        if (type == TYPE_SECRETARY) {
            fragment = SecretaryFragmentFull.newInstance(false);
        } else if (type == TYPE_UNFOLLOW) {
            fragment = UnFollowFragmentFull.newInstance(false);
        } else {
            fragment = SystemMsgFragmentFull.newInstance(false);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_msg_container, fragment).commit();
    }

    @Override
    public void loadData() {

    }
}
