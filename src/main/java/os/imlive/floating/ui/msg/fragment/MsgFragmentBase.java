/*
 * Keeps the conversation list and unread counts in step with the database through ChatViewModel.
 * onCreate observes the chat list and the app-wide unread count. onResume and every
 * ChatMessageEvent call fetchAllChatList, and the list observer then replaces the adapter data.
 * Taps are routed by payload type to the notices list, the secretary list or a chat. Read and
 * delete actions change the shown row first and the database second. Observers start in onCreate,
 * before any view exists, so onChatListChanged and showUnreadCount return early until the views
 * are bound.
 */
package os.imlive.floating.ui.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.model.ChatRemoteList;
import os.imlive.floating.data.model.ChatUser;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.ChatMessageEvent;
import os.imlive.floating.data.model.manager.UnreadCountLiveData;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.msg.activity.ChatNewActivity;
import os.imlive.floating.ui.msg.activity.MsgListActivity;
import os.imlive.floating.ui.msg.adapter.RemoteMsgAdapter;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.SlideRecyclerView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.ChatViewModel;

/**
 * The message centre: the conversation list from the local database (followed users, the official
 * notices and the secretary; ChatViewModel.fetchAllChatList), an entry row for the conversations
 * with unfollowed users, and the unread count in the title. Rows slide open to mark read or
 * delete. Subclasses supply the layout: MsgFragmentFull is the Messages tab, MsgFragmentHalf the
 * panel over a live room (fromLive), where everything it opens is a child dialog.
 */
public abstract class MsgFragmentBase extends BaseDialog {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.back_img)
    public View backImg;
    @BindView(R.id.rv)
    public SlideRecyclerView rv;
    @BindView(R.id.ll_unfollow)
    public LinearLayout llUnfollow;
    @BindView(R.id.tv_unfollow_content)
    public TextView tvUnfollowContent;
    @BindView(R.id.tv_unfollow_count)
    public TextView tvUnfollowCount;
    /**
     * The hosting activity, taken in onCreate; the adapter, the divider and the started intents
     * all use it.
     */
    public FragmentActivity context;
    public RemoteMsgAdapter remoteMsgAdapter;
    public View view;
    public ChatViewModel chatViewModel;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder mUnbinder;
    /**
     * Read from the "fromLive" argument and left false when there are no arguments; it decides
     * whether back is shown and whether lists and chats open as child dialogs or as pages.
     */
    public boolean fromLive;

    /**
     * Android recreates fragments through a public no-argument constructor, so options have to
     * travel in the arguments, not in constructor parameters.
     */
    public MsgFragmentBase() {
    }

    public abstract int getLayoutID();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromLive = arguments.getBoolean("fromLive");
        }
        this.context = getActivity();

        // Scoped to this fragment, so the ViewModel survives recreation of the fragment but is not
        // shared with the activity or other fragments.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.getChatRemoteListLiveData().observe(this, this::onChatListChanged);
        // UnreadCountLiveData is a single shared instance, so any screen that updates it also
        // changes this title.
        UnreadCountLiveData.getInstance().observe(this, this::showUnreadCount);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        // Binding must come before initView, which uses the bound fields immediately.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Paired with unregister in onDestroyView, so chat events arrive only while the views
        // exist.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        titleTv.setText(R.string.tab_main_msg);
        // Only the panel over a live room can be closed; the tab has no back.
        backImg.setVisibility(fromLive ? View.VISIBLE : View.GONE);
        // Stays hidden until onChatListChanged finds unfollowed conversations.
        llUnfollow.setVisibility(View.GONE);

        remoteMsgAdapter = new RemoteMsgAdapter(context);
        // Clicks are taken on content_ll rather than the whole item, so taps on the slide-menu
        // buttons do not also open the conversation.
        remoteMsgAdapter.addChildClickViewIds(R.id.content_ll);
        remoteMsgAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onConversationClick(remoteMsgAdapter.getItem(position)));
        remoteMsgAdapter.setOnSlideMenuClickListener(this::onSlideMenuClick);

        MyItemDecoration myItemDecoration = new MyItemDecoration(context, LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.decoration_76));
        rv.addItemDecoration(myItemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(remoteMsgAdapter);
    }

    private void onChatListChanged(ChatRemoteList chatRemoteList) {
        if (chatRemoteList == null || remoteMsgAdapter == null) {
            return;
        }
        List<YoYoChatMsg> friends = chatRemoteList.getMessages_friend();
        // A null friends list becomes an empty one, so the adapter clears its rows instead of
        // keeping old ones.
        remoteMsgAdapter.setList(friends == null ? new ArrayList<>() : friends);

        // The unfollowed conversations are one entry row: the newest of them and their unread sum.
        List<YoYoChatMsg> unFollows = chatRemoteList.getMessages_unFollow();
        if (unFollows == null || unFollows.isEmpty()) {
            llUnfollow.setVisibility(View.GONE);
            return;
        }
        llUnfollow.setVisibility(View.VISIBLE);
        // The first entry is treated as the newest, so the list must already be sorted newest
        // first.
        YoYoChatMsg newest = unFollows.get(0);
        String content = newest.getContent() == null ? "" : newest.getContent();
        // With name A and content hi the row reads "A:hi"; a null name leaves just the content.
        tvUnfollowContent.setText(newest.getName() == null ? content : newest.getName() + ":" + content);
        // The unfollowed unread count is the total minus the followed count: a total of 12 with 5
        // followed gives 7. Zero or less hides the badge, and above 99 shows "99+".
        int unread = chatRemoteList.getCount_total() - chatRemoteList.getCount_follow();
        tvUnfollowCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvUnfollowCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    private void showUnreadCount(Integer count) {
        if (titleTv == null) {
            return;
        }
        // A null or non-positive count restores the plain title.
        if (count != null && count > 0) {
            titleTv.setText(getString(R.string.msg_title_unread, count));
        } else {
            titleTv.setText(R.string.tab_main_msg);
        }
    }

    private void onConversationClick(YoYoChatMsg yoYoChatMsg) {
        if (yoYoChatMsg == null) {
            return;
        }
        String payLoadType = yoYoChatMsg.getPayLoadType();
        // Official rows are marked read and open the notices list. Secretary rows open their list
        // without being marked read here. User chats are marked read, then opened. Any other
        // payload type does nothing on a tap.
        if (PayloadType.OFFICIAL.name().equals(payLoadType)) {
            updateMsgReadState(yoYoChatMsg);
            openMsgList(MsgListActivity.TYPE_SYSTEM);
        } else if (PayloadType.SECRETARY.name().equals(payLoadType)) {
            openMsgList(MsgListActivity.TYPE_SECRETARY);
        } else if (isUserMessage(payLoadType)) {
            updateMsgReadState(yoYoChatMsg);
            jumpToChat(yoYoChatMsg);
        }
    }

    /**
     * The four user payload types; a row of any other type is not opened on a tap and is removed
     * from the adapter without any database call on delete.
     */
    private static boolean isUserMessage(String payLoadType) {
        return PayloadType.USER_TEXT_LINK.name().equals(payLoadType)
                || PayloadType.USER_TEXT.name().equals(payLoadType)
                || PayloadType.USER_IMG.name().equals(payLoadType)
                || PayloadType.USER_GIFT.name().equals(payLoadType);
    }

    private void jumpToChat(YoYoChatMsg yoYoChatMsg) {
        // The chat partner is built from the row's own fields, so the chat opens with the name,
        // avatar, gender, VIP level, follow state and labels already known.
        ChatUser chatUser = new ChatUser();
        chatUser.setId(yoYoChatMsg.getUid());
        chatUser.setName(yoYoChatMsg.getName());
        chatUser.setAvatar(yoYoChatMsg.getHead());
        chatUser.setGender(yoYoChatMsg.getGender());
        chatUser.setVipLevel(yoYoChatMsg.getVipLevel());
        chatUser.setFollow(yoYoChatMsg.isFollow());
        chatUser.setLabels(yoYoChatMsg.getLabelList());
        // Over a live room the chat opens as a child bottom panel; from the tab it opens as a page
        // with fromUser false.
        if (fromLive) {
            ChatFragmentHalf.newInstance(true, chatUser).show(getChildFragmentManager(), "ChatFragmentHalf");
        } else {
            startActivity(ChatNewActivity.newIntent(context, chatUser, false));
        }
    }

    /**
     * Over a live room the lists open as child panels; from the tab each opens in its own page.
     */
    private void openMsgList(int type) {
        if (fromLive) {
            BaseDialog dialog;
            if (type == MsgListActivity.TYPE_SYSTEM) {
                dialog = SystemMsgFragmentHalf.newInstance(true);
            } else if (type == MsgListActivity.TYPE_SECRETARY) {
                dialog = SecretaryFragmentHalf.newInstance(true);
            } else {
                // Any other type opens the unfollowed list; in the code shown that is
                // TYPE_UNFOLLOW, passed from the unfollow row.
                dialog = UnFollowFragmentHalf.newInstance(true);
            }
            // The tag includes the type, so each list dialog gets its own tag.
            dialog.show(getChildFragmentManager(), "msgList" + type);
        } else {
            startActivity(MsgListActivity.newIntent(context, type));
        }
    }

    private void updateMsgReadState(YoYoChatMsg yoYoChatMsg) {
        // Rows with no unread messages are skipped, so no database write or redraw happens for
        // them.
        if (yoYoChatMsg.getUnreadCount() > 0) {
            yoYoChatMsg.setUnreadCount(0);
            // Every row is redrawn because only the item, not its position, is known here.
            remoteMsgAdapter.notifyDataSetChanged();
            // Clears the count in the database, then posts the new total to UnreadCountLiveData.
            chatViewModel.updateMsgRead(yoYoChatMsg.getLocalMsgId());
        }
    }

    private void onSlideMenuClick(int type, int position) {
        // The position has already been range-checked by RemoteMsgAdapter at tap time.
        YoYoChatMsg yoYoChatMsg = remoteMsgAdapter.getItem(position);
        if (yoYoChatMsg == null) {
            return;
        }
        if (type == RemoteMsgAdapter.SLIDE_READ) {
            updateMsgReadState(yoYoChatMsg);
            return;
        }
        // The row leaves the list at once; the matching database delete follows, and the next
        // reload reflects it.
        remoteMsgAdapter.remove(position);
        String payLoadType = yoYoChatMsg.getPayLoadType();
        if (PayloadType.OFFICIAL.name().equals(payLoadType)) {
            chatViewModel.deleteSystemMessage();
        } else if (PayloadType.SECRETARY.name().equals(payLoadType)) {
            chatViewModel.deletesSecretaryMessage();
        } else if (isUserMessage(payLoadType)) {
            // As in the unfollowed list: the chat-active flag of the pair goes with the messages.
            String myUid = "";
            if (UserManager.getInstance() != null && UserManager.getInstance().getMyUid() > 0)
                myUid = "" + UserManager.getInstance().getMyUid();
            // The preference key is CHAT_ACTIVE followed by the user's own uid and the partner's
            // uid; for uids 10 and 25 the suffix is "1025".
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.CHAT_ACTIVE + myUid + yoYoChatMsg.getUid(), false);
            chatViewModel.deleteUserMessage(yoYoChatMsg);
        }
    }

    /**
     * Every chat event (a message stored, a chat closed, a list changed elsewhere) reloads the
     * list from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (chatViewModel != null) {
            chatViewModel.fetchAllChatList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in pages opened from here show on return.
        chatViewModel.fetchAllChatList();
        // Also refreshes the shared unread count, which the title observer then shows.
        chatViewModel.fetchUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the binding is released, so no event handler runs against unbound
        // views.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.back_img, R.id.ll_unfollow, R.id.tv_ignore_unread})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // Back only closes the panel shown over a live room; on the tab the click does
                // nothing.
                if (fromLive) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.ll_unfollow:
                openMsgList(MsgListActivity.TYPE_UNFOLLOW);
                break;
            case R.id.tv_ignore_unread:
                // Every conversation is marked read at once; the shown rows follow without a reload.
                chatViewModel.ignoreUnreadCount();
                for (YoYoChatMsg msg : remoteMsgAdapter.getData()) {
                    msg.setUnreadCount(0);
                }
                remoteMsgAdapter.notifyDataSetChanged();
                tvUnfollowCount.setVisibility(View.GONE);
                break;
        }
    }
}
