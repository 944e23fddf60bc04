/*
 * Runs a one-to-one chat screen as a dialog; each subclass supplies the layout, and this class
 * binds the views, loads paged history through ChatViewModel, and sends text, image and gift
 * messages. Each outgoing message is built by buildBaseChatMsg and appended and saved by
 * updateListView. Text and image messages are also sent over IMClient, and the returned trace ID
 * is mapped to the message in the application's trace map. MsgStateLiveData later reports state
 * changes, which changeNotificationState matches by local message ID. Sending needs the chat info
 * first, then passes the bind-phone and limit-tip checks and a successful pay call before sendMsg
 * runs. Incoming messages and follow changes arrive through EventBus, which is registered in
 * onCreate and unregistered in onDestroyView.
 */
package os.imlive.floating.ui.msg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.db.message.RemoteMessageDao;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.chat.ChatSayHelloText;
import os.imlive.floating.data.im.payload.chat.ChatSendBody;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.floating.data.im.topic.chat.ChatSendTopic;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.ChatUser;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.MessageEvent;
import os.imlive.floating.data.model.SendType;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserChatInfo;
import os.imlive.floating.data.model.UserInChatPayInfo;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.ChatMessageEvent;
import os.imlive.floating.data.model.manager.MsgStateLiveData;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.dialog.RechargeDialog;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.me.setting.activity.AccountSafeActivity;
import os.imlive.floating.ui.msg.adapter.ChatPersonalAdapter;
import os.imlive.floating.ui.msg.widget.ChatListView;
import os.imlive.floating.ui.msg.widget.ScrollFaceOperationChat;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.ChatVipGuideDialog;
import os.imlive.floating.ui.widget.dialog.ChatVipSendDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.FaceUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.PermissionUtils;
import os.imlive.floating.util.PhotoSelector;
import os.imlive.floating.util.SoftInputUtil;
import os.imlive.floating.util.VipResourceUtils;
import os.imlive.floating.vm.AnchorViewModel;
import os.imlive.floating.vm.ChatViewModel;
import os.imlive.floating.vm.FileUploadViewModel;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.RelationViewModel;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Abstract dialog base; a subclass only has to return a layout that contains every view ID bound
 * below.
 */
public abstract class ChatFragmentBase extends BaseDialog {

    @BindView(R.id.chatting_lv)
    public ChatListView chattingLv;
    @BindView(R.id.face_btn)
    public ImageButton faceBtn;
    @BindView(R.id.message_et)
    public EditText messageEt;
    @BindView(R.id.btn_send_msg)
    public Button btnSendMsg;
    @BindView(R.id.chat_tv_username)
    public AppCompatTextView chatTvUsername;
    /**
     * Read from the "chatUser" argument; when it is null, initView closes the screen before
     * anything dereferences it.
     */
    public ChatUser chatUser;
    public View view;
    /**
     * Backing list shared with chatPersonalAdapter: history pages are inserted at index 0 and sent
     * or received messages are appended at the end, so the adapter must be notified after every
     * change.
     */
    public List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    public ChatPersonalAdapter chatPersonalAdapter;
    public FragmentActivity context;
    @BindView(R.id.scroll_face_operation)
    public ScrollFaceOperationChat scrollFaceOperation;
    /**
     * Posts delayed work to the main thread: what 1 shows the emoji panel and what 30 shows the
     * gift dialog.
     */
    public MyHandler commHandler;
    public Unbinder mUnbinder;
    public FaceUtil faceUtil;
    /**
     * True when the last history page held at least 20 messages; it enables pull-to-refresh and
     * decides whether a refresh loads more.
     */
    public boolean hasMore;
    /**
     * Set when the chat is opened inside a live room; closing then dismisses this dialog instead
     * of finishing the host activity.
     */
    public boolean fromLive;
    /**
     * Set when opened from a user profile; the more button then finishes the activity instead of
     * opening another profile.
     */
    public boolean fromUser;
    public RelationViewModel relationViewModel;

    /**
     * Copied from the latest chat-info response each time it succeeds.
     */
    public boolean mBeSupported;
    /**
     * 给用户的提示
     */
    @BindView(R.id.chat_tv_chat_tips)
    public AppCompatTextView mTvChatTips;
    public PhotoSelector mPhotoSelector;
    public ChatViewModel mChatViewModel;
    public LiveViewModel mLiveViewModel;
    public FileUploadViewModel mFileUploadViewModel;
    public LoadingDialog mDialog;

    /**
     * Once set to true it is never reset, so every message built later in this fragment's life
     * carries the flag.
     */
    public boolean mInitiateSend = false;

    // 用来保存当前聊天数据
    public UserChatInfo userChatInfo;
    /**
     * Created lazily in handleBalance and reused; its listener is set again on each call.
     */
    public ChatVipGuideDialog mChatVipGuideDialog = null;
    /**
     * Created lazily and shared by the limit-tip prompt and the bind-phone prompt; it is dismissed
     * before a pay request or a send.
     */
    public CommDialog commDialog;
    /**
     * Built once on first use in showGiftDialog; later opens reuse the same instance.
     */
    public SendGiftDialog sendGiftDialog;
    public ChatVipSendDialog mChatVipSendDialog = null;

    /**
     * Holds the fragment only through a WeakReference, so a delayed message still queued does not
     * keep a discarded fragment reachable.
     */
    public static class MyHandler extends Handler {
        public WeakReference<ChatFragmentBase> baseChatFragmentWeakReference;

        /**
         * Private, so the handler is only created by onCreate.
         */
        private MyHandler(ChatFragmentBase chatFragmentBase) {
            this.baseChatFragmentWeakReference = new WeakReference<>(chatFragmentBase);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatFragmentBase baseChatFragment = this.baseChatFragmentWeakReference.get();
            // Drops the message when the fragment has been collected or its activity is gone or
            // finishing, because handleMessageInfo touches views.
            if (null == baseChatFragment
                    || baseChatFragment.context == null
                    || baseChatFragment.context.isFinishing()) {
                return;
            }
            baseChatFragment.handleMessageInfo(msg);
        }
    }

    /**
     * True only when a loading dialog exists, is not detached, and a fragment manager is present;
     * cancelDialog dismisses only in that case.
     */
    private boolean checkNormally() {
        return mDialog != null
                && !mDialog.isDetached()
                && getFragmentManager() != null;
    }

    /**
     * The cancelable flags apply only when the dialog is first created, so a later call with a
     * different flag keeps the first setting. The text argument is replaced on every show, and the
     * isAdded check stops a second show while one is visible.
     */
    public void showDialogWith(String str, boolean isCanCancelable) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(isCanCancelable);
            mDialog.enableCancelable(isCanCancelable);
        }

        if (!mDialog.isAdded()) {
            Bundle bundle = LoadingDialog.newArgs(str);
            mDialog.setArguments(bundle);
            mDialog.show(getChildFragmentManager(), "loadingDialog");
        }
    }

    /**
     * Always cancelable; it resolves the message from a string resource.
     */
    public void showDialogWith(int messageId) {
        showDialogWith(getString(messageId), true);
    }

    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Reads the arguments, then sets up the handler, EventBus registration and view models. The
     * EventBus registration must be paired with the unregister call in onDestroyView. It also
     * marks on the application that a chat is open and which uid it is with; onDestroyView resets
     * these to false and 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
            chatUser = bundle.getParcelable("chatUser");
            fromUser = bundle.getBoolean("fromUser", false);
        }

        commHandler = new MyHandler(this);
        context = getActivity();
        faceUtil = new FaceUtil(context);
        EventBus.getDefault().register(this);
        FloatingApplication.getInstance().isChat = true;
        // Stores 0 when no chat user was passed.
        FloatingApplication.getInstance().chatUid = chatUser != null ? chatUser.getId() : 0L;
        mPhotoSelector = new PhotoSelector(this);
        // A picked photo goes to uploadPhoto, which starts the upload; the upload-state observer
        // below then sends the image message with the returned URL.
        mPhotoSelector.setListener(this::uploadPhoto);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Closes the uploading dialog before checking the result, so it closes on failure as well.
        mFileUploadViewModel.getUploadState().observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                sendImgMsg(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });

        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        // History pages arrive through onChatInfoChanged and delivery-state updates through
        // changeNotificationState; both are tied to this fragment's lifecycle.
        mChatViewModel.getChatInfos().observe(this, this::onChatInfoChanged);
        MsgStateLiveData.getInstance().observe(this, this::changeNotificationState);

    }

    /**
     * Each history page is put in front of what is already shown. The selection then moves to the
     * first previously shown row: for example, 20 new rows put in front of 15 existing rows give
     * selection 20, which is the old top row.
     */
    private void onChatInfoChanged(List<YoYoChatMsg> list) {
        // A page smaller than 20 is taken as the last one; for example, 7 rows turn
        // pull-to-refresh off.
        hasMore = list.size() >= 20;
        chattingLv.onRefreshComplete();
        chattingLv.setRefreshable(hasMore);
        yoyoChatMsgList.addAll(0, list);
        chatPersonalAdapter.notifyDataSetChanged();
        if (list.size() != 0) {
            chattingLv.setSelection(list.size());
        } else if (yoyoChatMsgList.isEmpty()) {
            // An empty page with no history held sets mInitiateSend. buildBaseChatMsg then marks
            // outgoing messages beSupported and stores the CHAT_ACTIVE flag.
            mInitiateSend = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be bound before initView, because initView uses the bound fields.
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public abstract int getLayoutID();

    /**
     * Builds the adapter and its callbacks, wires the input and list listeners, then starts the
     * chat-info fetch and the first history page.
     */
    private void initView() {
        if (chatUser == null) {
            if (fromLive) {
                // Inside a live room only the dialog is dismissed; otherwise the host activity is
                // finished.
                dismissAllowingStateLoss();
            } else {
                context.finish();
            }
            // Stops here because all the setup below reads chatUser.
            return;
        }
        MobAgent.pushClickRoomMessage(context);
        chatTvUsername.setText(chatUser.getName());
        chatPersonalAdapter = new ChatPersonalAdapter(
                context, yoyoChatMsgList, chatUser.getAvatar(),
                chatUser.getHeadwearUrl(), new ChatPersonalAdapter.ChatOperationListener() {
            @Override
            public void onItemLongClick(int position, YoYoChatMsg yoChatMsg) {
            }

            @Override
            public void goVip() {
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
            }

            // Resets the message to state 0 in the list and in storage, then sends it again. A new
            // trace ID is mapped to it so the next state update can find it. Only image and text
            // payloads are re-sent; any other payload type only has its state reset.
            @Override
            public void resendMessage(int adapterPosition, YoYoChatMsg yoChatMsg) {
                // Uses the adapter position as an index into yoyoChatMsgList, so adapter rows and
                // list positions must stay aligned.
                yoyoChatMsgList.get(adapterPosition).setState(0);
                chatPersonalAdapter.notifyDataSetChanged();
                mChatViewModel.updateMsgStateLocalList(yoChatMsg, 0);
                String msgTraceID;
                if (yoChatMsg.getPayLoadType().equals(PayloadType.USER_IMG.name())) {
                    msgTraceID = sendImgMsgIm(yoChatMsg.getImage());
                    yoChatMsg.setState(0);
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(msgTraceID, yoChatMsg);
                } else if (yoChatMsg.getPayLoadType().equals(PayloadType.USER_TEXT.name())) {
                    msgTraceID = sendTextMsg(yoChatMsg.getContent());
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(msgTraceID, yoChatMsg);
                }
            }

            @Override
            public void goToUserInfo(long uid) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                // A uid of 0 falls back to the chat partner.
                intent.putExtra("uid", uid == 0 ? chatUser.getId() : uid);
                startActivity(intent);
            }

            @Override
            public void initUrl(String url) {
                // getUrl returns the input unchanged when decoding fails, so the original URL is
                // used only when decoding gives an empty string.
                url = !TextUtils.isEmpty(getUrl(context, url)) ? getUrl(context, url) : url;
                String result = url;
                // The replacement also hits any "popolive" inside the path or query, not only the
                // scheme.
                result = result.replaceAll("popolive", "http");
                HttpUrl request = HttpUrl.parse(result);
                if (request != null) {
                    if (request.host() != null) {
                        if ("assist".equals(request.host())) {
                            MobAgent.pushClickMessageBlindBoxJoin(getActivity());
                            PageRouter.jump(getActivity(), result);
                        } else if ("blindboxlink".equals(request.host())) {
                            MobAgent.pushClickMessageBlindBoxOpen(getActivity());
                            // Inside a live room, a link with both liveUuid and joinId opens the
                            // blind box in place; outside a live room the link is routed as a
                            // page. When either parameter is missing inside a live room, nothing
                            // happens.
                            if (fromLive) {
                                String joinId = request.queryParameter("joinId");
                                String liveUuid = request.queryParameter("liveUuid");
                                if (!TextUtils.isEmpty(liveUuid) && !TextUtils.isEmpty(joinId))
                                    openBlindBox(Long.valueOf(joinId), Long.valueOf(liveUuid));
                            } else {
                                PageRouter.jump(getActivity(), result);
                            }
                        } else {
                            MobAgent.pushMessageCheck(getActivity());
                            PageRouter.jump(getActivity(), result);
                        }
                    }
                }
            }

            // Ignores rapid repeat taps. A "wish" link with a dynamictid loads three hot anchors
            // and picks one of them at random; any other link jumps straight to its "url" query
            // value.
            @Override
            public void goLive(String url) {
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                HttpUrl request = HttpUrl.parse(url.replaceAll("popolive", "http"));
                if (request != null && request.host() != null) {
                    String function = request.queryParameter("function");
                    String tid = request.queryParameter("dynamictid");
                    String liveUrl = request.queryParameter("url");
                    if ("wish".equals(function) && tid != null) {
                        AnchorViewModel anchorViewModel = new ViewModelProvider(context).get(AnchorViewModel.class);
                        anchorViewModel.fetchHotAnchors(0, 3).observe(context, pageResponse -> {
                            LiveHotData hotData = pageResponse.getData();
                            if (hotData != null && hotData.getAnchors() != null) {
                                List<Anchor> anchorList = hotData.getAnchors();
                                // With fewer than three anchors the tap does nothing, because the
                                // random index below can be up to 2.
                                if (anchorList.size() < 3) {
                                    return;
                                }
                                Random rand = new Random();
                                // nextInt(3) returns 0, 1 or 2.
                                Anchor recommend = anchorList.get(rand.nextInt(3));
                                if (fromLive) {
                                    // Inside a live room, the jump happens only when the
                                    // anchor-state check passes and the host is LivePlayActivity;
                                    // the dialog is dismissed first.
                                    if (EnterLiveUtils.anchorState(recommend.getUserBase().getUid())) {
                                        if (getActivity() instanceof LivePlayActivity) {
                                            dismissAllowingStateLoss();
                                            PageRouter.jump(context, liveUrl);
                                        }
                                    }
                                } else {
                                    // Outside a live room, asks for a red-envelope room with the
                                    // anchor uid added to the URL: a liveUrl of "x?a=1" and uid 42
                                    // give "x?a=1&tid=42".
                                    getRedEnvelopeLiveRoom(recommend.getUserBase().getUid(), liveUrl + "&tid=" + recommend.getUserBase().getUid());
                                }
                            }
                        });
                    } else {
                        MobAgent.pushMessageCheck(getActivity());
                        PageRouter.jump(getActivity(), liveUrl);
                    }
                }
            }
        });
        chattingLv.setAdapter(chatPersonalAdapter);
        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only when the trimmed text is non-empty, so input of
                // only spaces keeps it disabled.
                btnSendMsg.setEnabled(messageEt.getText().toString().trim().length() != 0);
            }
        });
        // Touching the list hides the keyboard and the emoji panel; returning false leaves
        // scrolling and item taps to the list.
        chattingLv.setOnTouchListener((v, event) -> {
            SoftInputUtil.hide(context, messageEt);
            scrollFaceOperation.setVisibility(View.GONE);
            faceBtn.setSelected(false);
            return false;
        });
        messageEt.setOnTouchListener((v, event) -> {
            // Only the initial press hides the emoji panel; returning false lets the edit text
            // take focus and show the keyboard as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                scrollFaceOperation.setVisibility(View.GONE);
                faceBtn.setSelected(false);
            }
            return false;
        });
        // Pull-to-refresh loads the next older page only while hasMore is true; otherwise it just
        // stops the spinner.
        chattingLv.setonRefreshListener(() -> {
            if (hasMore) {
                getDataTask(1);
            } else {
                chattingLv.onRefreshComplete();
            }
        });
        // The first chat-info load shows no loading dialog; the send buttons fetch it again, with
        // a dialog, if it has not arrived yet.
        getUserInfoInChat(false);
        getDataTask(0);
    }

    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(boolean showDialog) {
        getUserInfoInChat(showDialog, false);
    }

    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(final boolean showDialog, final boolean showTips) {
        if (showDialog) {
            showDialogWith(R.string.loading);
        }
        relationViewModel.fetchUserInChat(chatUser.getId()).observe(this, response -> {
            if (showDialog) {
                cancelDialog();
            }
            if (response.succeed()) {
                userChatInfo = response.getData();
                // The follow relation is written to storage only when it changed, while
                // beUserSupported is written on every success.
                if (chatUser.isFollow() != userChatInfo.isFollow()) {
                    chatUser.setFollow(userChatInfo.isFollow());
                    RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                }
                chatUser.setLabels(userChatInfo.getLabelUrlList());
                chatUser.setVipLevel(userChatInfo.getVipLevel());
                chatUser.setAvatar(userChatInfo.getHead());
                chatUser.setName(userChatInfo.getName());
                chatUser.setBeUserSupported(userChatInfo.isBeUserSupported());
                RemoteMessageDao.updateMessageBeUserSupported(chatUser.getId(), chatUser.isBeUserSupported() ? 1 : 0);
                mBeSupported = userChatInfo.isBeSupported();
                if (showTips) {
                    // When requested, this appends the VIP tip, which shows at most once per
                    // partner per day.
                    buildVipTipsTextMsg("");
                }
            }
        });
    }

    /**
     * Direction 0 reloads from offset 0; any other value pages from the number of messages already
     * held, so with 35 loaded the offset is 35. The result arrives through onChatInfoChanged.
     */
    public void getDataTask(int direction) {
        long anchorUid = chatUser.getId();
        int offset = direction == 0 ? 0 : yoyoChatMsgList.size();
        mChatViewModel.getPersonalChatList(anchorUid, offset);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo selector handles activity results here.
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Asks the view model to update the stored messages for this partner, clears the open-chat
        // markers, and posts a list-local event. It then unregisters from EventBus and unbinds the
        // views.
        super.onDestroyView();
        if (this.chatUser != null) {
            mChatViewModel.UpdateMessageByUid(this.chatUser.getId());
        }

        FloatingApplication.getInstance().isChat = false;
        FloatingApplication.getInstance().chatUid = 0L;
        ChatMessageEvent chatMessageEvent1 = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
        EventBus.getDefault().post(chatMessageEvent1);

        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Handles event code 4, a follow change for the uid carried in the event object: index 1 means
     * followed, anything else means unfollowed. Any exception, such as an object that is not a
     * Long, is caught and ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent msg) {
        if (msg.getMessageEventCode() == 4) {
            try {
                if (msg.getMessageEventObject() != null) {
                    // Unboxes the Long and compares it with the partner's uid by value.
                    if ((Long) msg.getMessageEventObject() == this.chatUser.getId()) {
                        if (msg.getIndex() == 1) {
                            this.chatUser.setFollow(true);
                            RemoteMessageDao.updateMessageRelation(this.chatUser.getId(), this.chatUser.isFollow() ? 1 : 0);
                        } else {
                            this.chatUser.setFollow(false);
                            RemoteMessageDao.updateMessageRelation(this.chatUser.getId(), this.chatUser.isFollow() ? 1 : 0);
                        }

                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * The gallery, camera, send and gift buttons first need userChatInfo; when it is missing they
     * start a fetch with a loading dialog and return, so the user has to tap again afterwards.
     */
    @OnClick({R.id.chat_iv_back, R.id.face_btn, R.id.pic_btn, R.id.btn_send_msg, R.id.chat_iv_more, R.id.photo_btn, R.id.send_gift_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_iv_back:
                if (fromLive) {
                    dismissAllowingStateLoss();
                } else {
                    context.finish();
                }
                break;
            case R.id.face_btn:
                // Opening the panel hides the keyboard first and shows the panel through handler
                // message 1 after 100 ms, so the two do not show at the same time.
                if (scrollFaceOperation.getVisibility() == View.GONE) {
                    faceBtn.setSelected(true);
                    SoftInputUtil.hide(context, messageEt);
                    commHandler.sendEmptyMessageDelayed(1, 100);
                } else {
                    faceBtn.setSelected(false);
                    scrollFaceOperation.setVisibility(View.GONE);
                }
                break;
            case R.id.pic_btn:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                if (showBindPhoneDialog(SendType.GALLERY)) return;
                break;
            case R.id.btn_send_msg:
                MobAgent.pushClickRoomMessageSend(context);
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                if (showBindPhoneDialog(SendType.TEXT)) return;
                break;
            case R.id.chat_iv_more:
                // Inside a live room, this opens the profile and dismisses the dialog; otherwise
                // toUserInfo decides.
                if (fromLive) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("fromMessage", true);
                    intent.putExtra("uid", chatUser.getId());
                    context.startActivity(intent);
                    dismissAllowingStateLoss();
                } else {
                    toUserInfo();
                }
                break;
            case R.id.photo_btn:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                if (showBindPhoneDialog(SendType.TAKE)) return;
                break;
            case R.id.send_gift_img:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                SoftInputUtil.hide(context, messageEt);
                // The gift dialog opens through handler message 30 after 300 ms, once the keyboard
                // has been hidden.
                commHandler.sendEmptyMessageDelayed(30, 300);
                break;
        }
    }

    /**
     * If a phone is bound and a limit tip exists, shows the tip with a send action unless
     * IS_CHAT_TIP_SHOW is stored as 1, in which case it proceeds directly; this case returns true.
     * If a phone is bound and there is no tip, it proceeds and returns false. If no phone is
     * bound, it prompts for binding and returns true. In every path that proceeds, OneButtonClick
     * handles the send.
     */
    private boolean showBindPhoneDialog(SendType sendType) {
        if (UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                UserInfoSharedPreferences.BIND_PHONE, false)) {
            if (userChatInfo != null && userChatInfo.getLimitTip() != null && !TextUtils.isEmpty(userChatInfo.getLimitTip())) {
                if (commDialog == null) {
                    commDialog = new CommDialog(context);
                }
                if (AppConfigSharedPreferences.getAppInfoInt(context, AppConfigSharedPreferences.IS_CHAT_TIP_SHOW, -1) != 1) {
                    // The preference key is handed to the dialog along with the remind label; the
                    // send action records an analytics click, then runs the pay check.
                    commDialog.showOneButtonDialog(userChatInfo.getLimitTip(), getString(R.string.send), getString(R.string.remind), view -> {
                        MobAgent.pushClickRoomMessageSendPay(context);
                        OneButtonClick(sendType);
                    }, AppConfigSharedPreferences.IS_CHAT_TIP_SHOW);
                } else {
                    OneButtonClick(sendType);
                }
                return true;
            } else {
                OneButtonClick(sendType);
                return false;
            }
        } else {
            if (commDialog == null) {
                commDialog = new CommDialog(context);
            }
            // The bind action closes the prompt and opens the account security screen; the send is
            // not retried afterwards.
            commDialog.showDialogComm(view -> {
                commDialog.dismiss();
                startActivity(new Intent(context, AccountSafeActivity.class));
            }, R.string.chat_bing_tip, null, R.string.cancel, R.string.bind_now, R.string.remind);
            return true;
        }
    }

    /**
     * Closes any open prompt, then asks the server to approve the paid send. Success sends;
     * F_BALANCE shows the message and a recharge dialog; any other failure only shows the message.
     */
    private void OneButtonClick(SendType sendType) {
        if (commDialog != null && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        relationViewModel.fetchUserInChatPay(chatUser.getId()).observe(this, response -> {
            if (response.succeed()) {
                sendMsg(sendType);
            } else if (response.getCode() == ResponseCode.F_BALANCE) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                new RechargeDialog().show(getChildFragmentManager(), "rechargeDialog");
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * For a non-VIP user whose CHAT_VIP_TIPS_SHOW is not 1, shows the VIP guide; otherwise shows
     * the response message and a recharge dialog. The balance toast at the end is shown in both
     * branches.
     */
    private void handleBalance(BaseResponse<UserInChatPayInfo> response) {
        if (response.getData() != null && !VipResourceUtils.isVip(response.getData().getVipLevel())
                && AppConfigSharedPreferences.getAppInfoInt(context, AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW, -1) != 1) {
            if (mChatVipGuideDialog == null) {
                mChatVipGuideDialog = new ChatVipGuideDialog(context);
            }
            mChatVipGuideDialog.setOnClickViewListener(new ChatVipGuideDialog.OnClickViewListener() {
                @Override
                public void onVip() {
                    MobAgent.pushClickRoomMessageVip(context);
                    Intent intent = new Intent(context, VipActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void onClose() {

                }
            });
            mChatVipGuideDialog.judgeShow();
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            new RechargeDialog().show(getChildFragmentManager(), "rechargeDialog");
        }
        FloatingApplication.getInstance().showToast(getString(R.string.chat_vip_chat_tips_balance));
    }

    /**
     * Text sends at once; the camera and gallery cases only open a picker, and the upload observer
     * sends later.
     */
    private void sendMsg(SendType sendType) {
        if (commDialog != null && commDialog.isShowing())
            commDialog.dismiss();
        switch (sendType) {
            case TEXT:
                sendTextMsg();
                break;
            case TAKE:
                takePhoto();
                break;
            case GALLERY:
                openGallery();
                break;
        }
    }

    private void openGallery() {
        // Without storage permission this only requests it, so the user must tap again after
        // granting it.
        if (PermissionUtils.hasStoragePermission(context)) {
            hideEmojiView();
            SoftInputUtil.hide(context, messageEt);
            mPhotoSelector.openGallery(false);
        } else {
            PermissionUtils.checkStoragePermission(context);
        }
    }

    private void takePhoto() {
        // Refused with a toast while isLivePush is set on the application.
        if (FloatingApplication.getInstance().isLivePush) {
            FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            return;
        }
        if (PermissionUtils.hasStorageCameraPermission(context)) {
            hideEmojiView();
            SoftInputUtil.hide(context, messageEt);
            mPhotoSelector.takePhoto(false);
        } else {
            PermissionUtils.checkStorageCameraPermission(context);
        }
    }

    private void uploadPhoto(LocalMedia result) {
        // The uploading dialog is closed by the upload-state observer set in onCreate.
        showDialogWith(R.string.uploading);
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(result));
    }

    private void sendImgMsg(String url) {
        String msgTraceID;
        // The image is sent before the local record is built; the record stores a fixed
        // placeholder as its text for previews and notices.
        msgTraceID = sendImgMsgIm(url);
        YoYoChatMsg moyoChatMsg = buildBaseChatMsg();
        moyoChatMsg.setPayLoadType(PayloadType.USER_IMG.name());
        moyoChatMsg.setImage(url);
        moyoChatMsg.setRemoteContent("[图片]");
        moyoChatMsg.setNoticeShowContent(moyoChatMsg.getName() + ":" + "[图片]");
        moyoChatMsg.setContent(moyoChatMsg.getRemoteContent());
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgTraceID, moyoChatMsg);
        updateListView(moyoChatMsg);
    }

    private void sendTextMsg() {
        // The message is shown and saved with state 0 before the IM send, then its trace ID is
        // mapped to it. Clearing the input afterwards disables the send button through the text
        // watcher.
        String content = messageEt.getText().toString().trim();
        YoYoChatMsg moyoChatMsg = buildBaseChatMsg();
        moyoChatMsg.setPayLoadType(PayloadType.USER_TEXT.name());
        moyoChatMsg.setContent(content);
        moyoChatMsg.setRemoteContent(content);
        updateListView(moyoChatMsg);
        String msgTraceID = sendTextMsg(content);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgTraceID, moyoChatMsg);
        messageEt.setText("");
    }

    /**
     * Appends, scrolls to the newest row, and saves through the view model; every locally created
     * message goes through here.
     */
    private void updateListView(YoYoChatMsg msg) {
        yoyoChatMsgList.add(msg);
        chatPersonalAdapter.notifyDataSetChanged();
        chattingLv.setSelection(yoyoChatMsgList.size() - 1);
        mChatViewModel.saveMsgTo(msg);
    }

    /**
     * Sets the text body and sends it on the topic from the current user's uid to the partner's
     * uid; the returned trace ID links later state updates to the message. A logged-in user is
     * required.
     */
    private String sendTextMsg(String msg) {
        ChatSendBody body = new ChatSendBody();
        body.setBody(msg);
        User user = UserManager.getInstance().getUser();
        return IMClient.send(
                new ChatSendTopic(user.getUid(), chatUser.getId()), body.toString());
    }

    /**
     * Same as the text send, but it fills the image URL field of the body instead.
     */
    private String sendImgMsgIm(String msg) {
        ChatSendBody body = new ChatSendBody();
        body.setImageUrl(msg);
        User user = UserManager.getInstance().getUser();
        return IMClient.send(
                new ChatSendTopic(user.getUid(), chatUser.getId()), body.toString());
    }

    /**
     * Runs on the main thread and accepts only RECEIVE_MSG_IN_CHAT events from the current
     * partner. The message is appended and scrolled into view, and its stored messages are updated
     * by uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg chatMsg = event.getYoYoChatMsg();
            if (chatMsg.getUid() == this.chatUser.getId()) {
                yoyoChatMsgList.add(chatMsg);
                chatPersonalAdapter.notifyDataSetChanged();
                chattingLv.setSelection(yoyoChatMsgList.size() - 1);
                RemoteMessageDao.UpdateMessageByUid(chatMsg.getUid());
            }
        }
    }

    /**
     * Checks the activity again before touching views; what values other than 30 and 1 are
     * ignored.
     */
    private void handleMessageInfo(Message msg) {
        if (context == null || context.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 30:
                showGiftDialog();
                break;
            case 1:
                if (scrollFaceOperation == null) {
                    return;
                }
                // The panel's listener is installed only once. A chosen face inserts its text at
                // the cursor, and delete sends a DEL key press, so the edit text removes text as
                // backspace would.
                if (!scrollFaceOperation.isInit()) {
                    scrollFaceOperation.init(new ScrollFaceOperationChat.FaceOperationListener() {
                        @Override
                        public void setFace(int imageResID1, int imageResID2) {
                            setFaceContent(faceUtil.getFaceText(imageResID1, imageResID2));
                        }

                        @Override
                        public void deleteFaceImage() {
                            messageEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }
                    });
                }
                scrollFaceOperation.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showGiftDialog() {
        // Built once with the current uid, or 0 when no user is loaded; each open passes the
        // partner's uid and name.
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            sendGiftDialog = new SendGiftDialog(context, false, user != null ? user.getUid() : 0, 0, 0, 2, true, false, false);
            sendGiftDialog.setSendGiftSuccessToListener(this::onSendGiftSucceed);
        }

        sendGiftDialog.judgeShow(chatUser.getId(), chatUser.getName());
    }

    /**
     * URL-decodes with UTF-8. Malformed input such as "100%" raises IllegalArgumentException, and
     * the input is then returned unchanged. For example, "a%20b" becomes "a b".
     */
    public static String getUrl(Context context, String url) {
        String strs;
        try {
            strs = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            strs = url;
            e.printStackTrace();
        }
        return strs;
    }

    /**
     * Only changes state when the panel is visible.
     */
    private void hideEmojiView() {
        if (scrollFaceOperation.getVisibility() == View.VISIBLE) {
            scrollFaceOperation.setVisibility(View.GONE);
            faceBtn.setSelected(false);
        }
    }

    /**
     * With empty input, the face text replaces everything. When the cursor is invalid or at the
     * end, the text is appended. Otherwise it is inserted at the cursor and the cursor is placed
     * after it: with the cursor at 2 and a 4-character face text, it lands at 6. Each path
     * rebuilds the smiley spans over the whole text.
     */
    private void setFaceContent(String text) {
        if (messageEt.getText().toString().trim().equals("")) {  //没文字的时候
            messageEt.setText(faceUtil.addSmileySpans(text));
            Editable ea1 = messageEt.getText();
            Selection.setSelection(ea1, ea1.length());
        } else {
            int index = messageEt.getSelectionStart();// 获取光标所在位置
            Editable editable = messageEt.getEditableText();
            // A cursor equal to the text length counts as the end, so it takes the append path.
            if (index < 0 || index >= editable.length()) {
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText().toString() + text));
                Editable ea = messageEt.getText();
                Selection.setSelection(ea, ea.length());
            } else {
                editable.insert(index, text);// 光标所在位置插入文字
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText()));
                Selection.setSelection(messageEt.getText(), index + text.length());
            }
        }
    }

    /**
     * Copies the new state onto the first list entry with the same local message ID and refreshes;
     * if none matches, nothing changes. A null update is ignored.
     */
    private void changeNotificationState(YoYoChatMsg yoyochatMsg) {
        if (yoyochatMsg == null) return;
        for (int i = 0; i < yoyoChatMsgList.size(); i++) {
            if (yoyoChatMsgList.get(i).getLocalMsgId().equals(yoyochatMsg.getLocalMsgId())) {
                yoyoChatMsgList.get(i).setState(yoyochatMsg.getState());
                chatPersonalAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void toUserInfo() {
        // When opened from a profile, finishing returns to that profile instead of stacking a new
        // one.
        if (fromUser) {
            context.finish();
        } else {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("fromMessage", true);
            intent.putExtra("uid", chatUser.getId());
            context.startActivity(intent);
        }
    }

    /**
     * Ignores rapid repeat taps, and observes on the host activity; success shows the box result
     * dialog, and failure shows the server message.
     */
    private void openBlindBox(long joinId, long liveUuid) {
        if (CommonUtils.isMultipleClicks()) {
            return;
        }
        mLiveViewModel.openBlindBox(joinId, liveUuid).observe(this.context, response -> {
            if (response.succeed()) {
                LiveBlindBoxResult blindBoxResultDto = response.getData();
                new UserOpenBlindBoxDialog(this.context, blindBoxResultDto).judgeShow();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void getRedEnvelopeLiveRoom(long tid, String url) {
        // On success, jumps to the room URL returned by the server.
        mLiveViewModel.getRedEnvelopeLiveRoom(tid, url).observe(this, response -> {
            if (response.succeed()) {
                ChatSayHelloText data = response.getData();
                PageRouter.jump(this.context, data.getUrl());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Records a sent gift only on this side: it is marked state 1 at once and saved, with no IM
     * send here.
     */
    private void onSendGiftSucceed(Gift gift, long sendNum) {
        YoYoChatMsg moyoChatMsg = buildBaseChatMsg();
        moyoChatMsg.setGiftTitle("你送出一个[" + gift.getName() + "]");
        moyoChatMsg.setGiftContent("经验+" + sendNum);
        moyoChatMsg.setRemoteContent("你送出一个[" + gift.getName() + "]");
        moyoChatMsg.setContent(moyoChatMsg.getRemoteContent());
        moyoChatMsg.setGiftIcon(gift.getIconUrl());
        moyoChatMsg.setState(1);
        moyoChatMsg.setPayLoadType(PayloadType.USER_GIFT.name());
        updateListView(moyoChatMsg);
    }

    /**
     * Direction 1, state 0 and a new local ID are the base for each message this fragment sends.
     * While mInitiateSend is set, the message is marked beSupported and the key CHAT_ACTIVE +
     * myUid + partner uid is stored as true. For example, uid 100 and partner 200 give CHAT_ACTIVE
     * followed by "100200"; without a positive uid, myUid is empty.
     */
    private YoYoChatMsg buildBaseChatMsg() {
        YoYoChatMsg moyoChatMsg = new YoYoChatMsg();
        moyoChatMsg.setChatUser(chatUser);
        moyoChatMsg.setDirection(1);
        moyoChatMsg.setTime(System.currentTimeMillis());
        moyoChatMsg.setState(0);
        moyoChatMsg.setLocalMsgId();
        if (mInitiateSend) {
            moyoChatMsg.setBeSupported(true);
        }
        String myUid = "";
        if (null != UserManager.getInstance() && UserManager.getInstance().getMyUid() > 0) {
            myUid = UserManager.getInstance().getMyUid() + "";
        }
        /*
        如果是自己发起消息，就将抢占消息块标识改成true
         */
        if (mInitiateSend) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.CHAT_ACTIVE + myUid + chatUser.getId(), true);
        }

        return moyoChatMsg;
    }

    /**
     * 组装Vip提示信息
     */
    private void buildVipTipsTextMsg(String url) {
        // Shown at most once per partner per day: the key combines CHAT_VIP_TIPS, the partner uid
        // and the current day.
        if (chatUser == null) return;
        // 过滤：本地记录是否已经显示
        if (AppConfigSharedPreferences.getAppInfoBoolean(context, AppConfigSharedPreferences.CHAT_VIP_TIPS + chatUser.getId() + DateUtil.getCurrentDay(), false)) {
            return;
        }
        // Fills the tip string resource with two fixed values.
        String content = String.format(context.getResources().getString(R.string.chat_personal_tips), "男神", "5000");
        YoYoChatMsg moyoChatMsg = new YoYoChatMsg();
        moyoChatMsg.setChatUser(chatUser);
        // Unlike sent messages, this local entry has direction 2 and state 1; it is saved through
        // updateListView like any other message.
        moyoChatMsg.setDirection(2);
        moyoChatMsg.setTime(System.currentTimeMillis());
        moyoChatMsg.setState(1);
        moyoChatMsg.setLocalMsgId();
        moyoChatMsg.setBeSupported(false);
        moyoChatMsg.setPayLoadType(PayloadType.USER_TEXT.name());
        moyoChatMsg.setContent(content);
        moyoChatMsg.setRemoteContent(content);
        updateListView(moyoChatMsg);
        // Set after appending, so later calls on the same day return at the check above.
        AppConfigSharedPreferences.setAppInfoBoolean(context, AppConfigSharedPreferences.CHAT_VIP_TIPS + chatUser.getId() + DateUtil.getCurrentDay(), true);
    }

}
