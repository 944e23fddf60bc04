package os.imlive.floating.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import os.imlive.floating.R;
import os.imlive.floating.data.model.ChatUser;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.msg.fragment.ChatFragmentFull;

/**
 * Full-page private chat with one user. The chat itself is ChatFragmentBase (as ChatFragmentFull),
 * added once into the container; a recreated activity gets its fragment back from the manager.
 */
public class ChatNewActivity extends BaseActivity {

    public ChatUser chatUser;
    public boolean fromUser;

    /**
     * fromUser is true when the chat is opened from the partner's profile page.
     */
    public static Intent newIntent(Context context, ChatUser chatUser, boolean fromUser) {
        Intent intent = new Intent(context, ChatNewActivity.class);
        intent.putExtra("chatUser", chatUser);
        intent.putExtra("fromUser", fromUser);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat_new;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        chatUser = getIntent().getParcelableExtra("chatUser");
        fromUser = getIntent().getBooleanExtra("fromUser", false);
    }

    @Override
    public void initViews() {
        // Without a chat partner there is nothing to show.
        if (chatUser == null) {
            finish();
            return;
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_chat_container, ChatFragmentFull.newInstance(false, chatUser, fromUser))
                    .commit();
        }
    }

    @Override
    public void loadData() {

    }
}
