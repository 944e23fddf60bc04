/*
 * Shows the official-notice list in a dialog and keeps it current from two sources: pages read
 * through ChatViewModel and single notices pushed over EventBus. onCreate reads fromLive and
 * starts observing the view model's system list, so replies can arrive before the adapter exists.
 * onCreateView binds the views, builds the adapter over systemMsgList, asks for the first page,
 * raises the application flag and registers for events. onDestroyView lowers the flag, unregisters
 * and unbinds. systemMsgList is the one list the adapter draws, so every change is made to it in
 * place and followed by notifyDataSetChanged.
 */
package os.imlive.floating.ui.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import os.imlive.floating.data.db.message.MessageDao;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.ChatMessageEvent;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.msg.adapter.ChatSystemAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.ChatViewModel;
import os.imlive.floating.vm.LiveViewModel;

/**
 * The official notices (OFFICIAL messages), oldest at the top; scrolling to the top loads the
 * next older page. While it is shown FloatingApplication.isChatSystem is set, so NotifierLocal
 * stores new notices as read and hands them here. Subclasses supply only the layout, which must
 * hold title_tv, rv and back_img.
 */
public abstract class SystemMsgFragmentBase extends BaseDialog {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * The hosting activity, used to build the adapter, to open links and to be finished by the
     * back button.
     */
    public FragmentActivity context;
    public ChatSystemAdapter chatSystemAdapter;
    /**
     * Shared with the adapter: page replies insert at the front and pushed notices append at the
     * end.
     */
    public List<YoYoChatMsg> systemMsgList = new ArrayList<>();
    public View view;
    public ChatViewModel chatViewModel;
    public LiveViewModel liveViewModel;
    public Unbinder mUnbinder;
    public boolean fromLive;
    /**
     * True when the last page came back full, which lets a scroll to the top ask for another.
     */
    public boolean hasMore;
    /**
     * Set while a page request is pending so the scroll listener does not send a second one.
     */
    public boolean loading;

    public SystemMsgFragmentBase() {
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
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // The observer is tied to the fragment, not its view, so a reply can come while no adapter
        // exists; onSystemListChanged checks for that.
        chatViewModel.getSystemLiveData().observe(this, this::onSystemListChanged);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Raised only while the view exists; onDestroyView lowers it again.
        FloatingApplication.getInstance().isChatSystem = true;
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        titleTv.setText(R.string.msg_official);
        // The field outlives a destroyed view, so without this a recreated view would show the old
        // rows plus page 0 again.
        systemMsgList.clear();
        chatSystemAdapter = new ChatSystemAdapter(context, systemMsgList);
        // A liveroomlink notice asks the server for the room link, as PageRouter does.
        chatSystemAdapter.setOnSystemUrlClickListener((tid, url, function) -> {
            // Notices without a target id do nothing when their link is tapped; tid must be
            // numeric text for Long.valueOf.
            if (TextUtils.isEmpty(tid)) {
                return;
            }
            liveViewModel.getRedEnvelopeLiveRoom(Long.valueOf(tid), url).observe(this, response -> {
                if (response.succeed()) {
                    if (response.getData() != null) {
                        PageRouter.jump(context, response.getData().getUrl());
                    }
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(chatSystemAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy < 0 is a drag toward older rows, and canScrollVertically(-1) false means the
                // top is reached.
                if (dy < 0 && !recyclerView.canScrollVertically(-1) && hasMore && !loading) {
                    // The offset is the number of rows already shown, pushed notices included;
                    // with 20 rows the next request starts at 20.
                    loadPage(systemMsgList.size());
                }
            }
        });
        loadPage(0);
    }

    /**
     * Marks a request pending and asks the view model for the page at offset; the reply comes
     * through the observer set in onCreate.
     */
    private void loadPage(int offset) {
        loading = true;
        chatViewModel.getSystemChatList(offset);
    }

    /**
     * Each page comes oldest first and is older than what is shown, so it goes on top. A full page
     * means older notices may remain.
     */
    private void onSystemListChanged(List<YoYoChatMsg> list) {
        // Cleared before the null checks so a null reply does not block further paging.
        loading = false;
        if (list == null || chatSystemAdapter == null) {
            return;
        }
        // A reply of MessageDao.PAGE_SIZE rows sets hasMore; a shorter one stops paging.
        hasMore = list.size() >= MessageDao.PAGE_SIZE;
        boolean first = systemMsgList.isEmpty();
        systemMsgList.addAll(0, list);
        chatSystemAdapter.notifyDataSetChanged();
        // The first page jumps to its last, newest row. Later pages keep the view still: after 20
        // rows are prepended, the row that was on top is now at position 20 and is put back at the
        // top.
        if (first) {
            if (!systemMsgList.isEmpty()) {
                rv.scrollToPosition(systemMsgList.size() - 1);
            }
        } else {
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(list.size(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() != ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            return;
        }
        YoYoChatMsg msg = event.getYoYoChatMsg();
        // Private messages of an open chat arrive with the same event type; only notices belong here.
        if (msg != null && PayloadType.OFFICIAL.name().equals(msg.getPayLoadType()) && chatSystemAdapter != null) {
            // Pushed notices are newer than any shown, so they go last and the list scrolls to
            // them.
            systemMsgList.add(msg);
            chatSystemAdapter.notifyDataSetChanged();
            rv.scrollToPosition(systemMsgList.size() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onCreateView, so the flag and the subscription last exactly as long as the view.
        FloatingApplication.getInstance().isChatSystem = false;
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // fromLive decides whether back closes only this dialog or the hosting activity.
        if (fromLive) {
            // Inside a live room only this dialog closes; the state-loss variant does not throw if
            // state was already saved.
            dismissAllowingStateLoss();
        } else {
            // Opened from a full screen, back finishes the whole hosting activity.
            context.finish();
        }
    }
}
