/*
 * Lists chats from users outside the follow list in a dialog fragment whose layout a subclass
 * supplies. onCreate passes the ChatViewModel unfollow LiveData through a filter into
 * remoteMsgAdapter. onCreateView binds the views, builds the list and registers on EventBus, and
 * onDestroyView undoes that registration. Every resume, and every out-of-chat message event,
 * refetches the list. Tapping a chat row marks it read and opens the conversation, while
 * MsgSlideEvent posts mark rows read or delete them. Each local change posts an
 * EVENT_TYPE_LIST_LOCAL ChatMessageEvent.
 */
package os.imlive.floating.ui.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.model.ChatUser;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.ChatMessageEvent;
import os.imlive.floating.data.model.event.MsgSlideEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.msg.activity.ChatNewActivity;
import os.imlive.floating.ui.msg.adapter.RemoteMsgAdapter;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.SlideRecyclerView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommListDialog;
import os.imlive.floating.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class UnFollowFragmentBase extends BaseDialog {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv)
    public SlideRecyclerView rv;
    public FragmentActivity context;
    public RemoteMsgAdapter remoteMsgAdapter;
    public View view;
    public ChatViewModel chatViewModel;
    public Unbinder mUnbinder;
    public CommListDialog commListDialog;
    public List<String> operations = new ArrayList<>();
    /**
     * Set from the "fromLive" argument. It decides whether a conversation opens as a stacked half
     * dialog or a new activity, and whether back dismisses or finishes.
     */
    public boolean fromLive;

    public UnFollowFragmentBase() {
    }


    private void initView() {
        titleTv.setText(R.string.chat_unknow);
        remoteMsgAdapter = new RemoteMsgAdapter(context);
        remoteMsgAdapter.addChildLongClickViewIds(R.id.content_ll);
        remoteMsgAdapter.addChildClickViewIds(R.id.content_ll);
        remoteMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YoYoChatMsg yoYoChatMsg = remoteMsgAdapter.getItem(position);
            String payLoadType = yoYoChatMsg.getPayLoadType();
            // Only text link, text, image and gift messages are user chats that can be opened;
            // tapping any other kind of row does nothing. USER_TEXT_LINK rows are already dropped
            // by the filter in onCreate.
            if (!payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                    && !payLoadType.equals(PayloadType.USER_TEXT.name())
                    && !payLoadType.equals(PayloadType.USER_IMG.name())
                    && !payLoadType.equals(PayloadType.USER_GIFT.name())) {
                return;
            }
            // Clears the unread state before leaving, so the row and counters are updated even
            // though the chat screen then covers this list.
            updateMsgReadState(yoYoChatMsg);
            jumpToChatActivity(yoYoChatMsg);
        });

        MyItemDecoration myItemDecoration = new MyItemDecoration(context, LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.decoration_76));
        rv.addItemDecoration(myItemDecoration);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(remoteMsgAdapter);
    }

    private void jumpToChatActivity(YoYoChatMsg yoYoChatMsg) {
        // 1.跳转到聊天界面
        ChatUser chatUser = new ChatUser();
        chatUser.setId(yoYoChatMsg.getUid());
        chatUser.setName(yoYoChatMsg.getName());
        chatUser.setAvatar(yoYoChatMsg.getHead());
        chatUser.setGender(yoYoChatMsg.getGender());
        chatUser.setVipLevel(yoYoChatMsg.getVipLevel());
        chatUser.setFollow(yoYoChatMsg.isFollow());
        chatUser.setLabels(yoYoChatMsg.getLabelList());
        // Inside a live screen the chat opens as a half-height dialog stacked on this one through
        // the child fragment manager; otherwise it opens as a separate activity built from the
        // same ChatUser.
        if (fromLive) {
            ChatFragmentHalf chatFragmentHalf = ChatFragmentHalf.newInstance(true, chatUser);
            chatFragmentHalf.show(getChildFragmentManager(), "ChatFragmentHalf");
        } else {
            startActivity(ChatNewActivity.newIntent(getActivity(), chatUser, false));
        }
    }

    private CommListDialog.OnItemClickListener getOnItemClickListener(YoYoChatMsg yoYoChatMsg, int position) {
        return (index, label) -> {
            commListDialog.dismiss();
            String payLoadType = yoYoChatMsg.getPayLoadType();
            remoteMsgAdapter.remove(position);
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                    || payLoadType.equals(PayloadType.USER_TEXT.name())
                    || payLoadType.equals(PayloadType.USER_IMG.name())
                    || payLoadType.equals(PayloadType.USER_GIFT.name())) {
                chatViewModel.deleteUserMessage(yoYoChatMsg);
                ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                EventBus.getDefault().post(chatMessageEvent);
            }
        };
    }

    /**
     * Does nothing when there are no unread messages, so repeated taps or slides cause no database
     * write and no event. For example, an unread count of 3 becomes 0 in memory, the whole list
     * redraws, and then the stored row for getLocalMsgId is updated.
     */
    private void updateMsgReadState(YoYoChatMsg yoYoChatMsg) {
        if (yoYoChatMsg.getUnreadCount() > 0) {
            // 1.修改本地对象unread为0
            yoYoChatMsg.setUnreadCount(0);
            remoteMsgAdapter.notifyDataSetChanged();
            // 2.调用数据库方法，将未读数设置为0
            chatViewModel.updateMsgRead(yoYoChatMsg.getLocalMsgId());
            // 3.发送consumeEvent
            ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
            EventBus.getDefault().post(chatMessageEvent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            fromLive = arguments.getBoolean("fromLive");
        }

        operations = new ArrayList<>();
        operations.add(getString(R.string.delete));
        this.context = getActivity();

        // Updates reach the observer only once the fragment is started, by which time initView has
        // created remoteMsgAdapter.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Keeps only rows whose payload type is not USER_TEXT_LINK and that are neither
        // isBeUserSupported nor isBeSupported. For example, a USER_TEXT row with both flags false
        // is kept, and a USER_GIFT row with isBeSupported true is dropped. Because the comparison
        // starts from the constant, a row with a null payload type is kept. A null list clears the
        // adapter.
        chatViewModel.getUnFollowLiveData().observe(this, dataList -> {
            List<YoYoChatMsg> yoYoChatMsgList = new ArrayList<>();
            if (dataList != null) {
                for (YoYoChatMsg msg : dataList) {
                    if (!PayloadType.USER_TEXT_LINK.name().equals(msg.getPayLoadType())
                            && !msg.isBeUserSupported() && !msg.isBeSupported()) {
                        yoYoChatMsgList.add(msg);
                    }
                }
            }
            remoteMsgAdapter.setList(yoYoChatMsgList);
        });
    }

    public abstract int getLayoutID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Registered after initView, so events never find remoteMsgAdapter unset; onDestroyView
        // unregisters, keeping one registration per view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSlideAct(MsgSlideEvent event) {
        if (event == null)
            return;
        // event.position is an index into the adapter's current rows; a null item ends handling
        // with no change.
        YoYoChatMsg yoYoChatMsg = remoteMsgAdapter.getItem(event.position);
        if (yoYoChatMsg == null)
            return;
        // type 0 marks the message read, type 1 deletes it
        if (event.type == 0) {
            updateMsgReadState(yoYoChatMsg);
        } else if (event.type == 1) {
            String payLoadType = yoYoChatMsg.getPayLoadType();
            // The row leaves the list whatever its payload type, but only the four user chat types
            // also lose their stored state below.
            remoteMsgAdapter.remove(event.position);
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                    || payLoadType.equals(PayloadType.USER_TEXT.name())
                    || payLoadType.equals(PayloadType.USER_IMG.name())
                    || payLoadType.equals(PayloadType.USER_GIFT.name())) {
                // The preference key joins CHAT_ACTIVE, the logged-in uid and the peer uid; for
                // example, uid 1001 and peer 2002 give CHAT_ACTIVE + "10012002". Without a uid
                // above zero, the middle part is left out. The flag is set to false before the
                // stored messages are deleted.
                String myUid = "";
                if (UserManager.getInstance() != null && UserManager.getInstance().getMyUid() > 0)
                    myUid = "" + UserManager.getInstance().getMyUid();
                AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.CHAT_ACTIVE + myUid + yoYoChatMsg.getUid(), false);
                chatViewModel.deleteUserMessage(yoYoChatMsg);
                ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                EventBus.getDefault().post(chatMessageEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // Only messages received outside a chat trigger a refetch; any other event type is
        // ignored.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            if (null != chatViewModel)
                chatViewModel.fetchUnFollowList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from ChatNewActivity, so read
        // states and new conversations show up.
        if (null != chatViewModel)
            chatViewModel.fetchUnFollowList();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // Same back rule as the secretary list: inside a live screen the dialog is dismissed even
        // after state saving; otherwise the host activity finishes.
        if (fromLive) {
            dismissAllowingStateLoss();
        } else {
            context.finish();
        }
    }
}
