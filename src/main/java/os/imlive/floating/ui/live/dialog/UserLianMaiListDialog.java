/*
 * Shows a bottom dialog listing the users currently on a voice call (lian mai) with an anchor. The
 * list is fetched through LiveViewModel.callingUser and refreshed by pull-down, by EventBus events
 * and by a one-second ticker. Row taps do one of three things: hang up the call after
 * confirmation, toggle a mic through userSilence, or post the tapped user and close. The dialog
 * registers on EventBus in onCreate and unregisters in onDismiss; in between, mic-status and
 * speaking-volume events patch adapter rows in place. Views are bound by ButterKnife in
 * onCreateView and cleared in onDestroyView, so late network callbacks check refreshView for null
 * before touching the UI.
 */
package os.imlive.floating.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.im.payload.live.LiveVoiceMike;
import os.imlive.floating.data.model.CallingUser;
import os.imlive.floating.data.model.SilenceStatus;
import os.imlive.floating.data.model.event.AnchorVoiceListEvent;
import os.imlive.floating.data.model.event.VoiceActionEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.floating.data.model.event.VoiceRefreshEvent;
import os.imlive.floating.data.model.event.VoiceSpeakingEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.LiveVoiceUtils;
import os.imlive.floating.ui.live.adapter.UserLianMaiListAdapter;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.EmptyUtil;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.LogUtil;
import os.imlive.floating.vm.LiveViewModel;

/**
 * 连麦列表
 *
 */
public class UserLianMaiListDialog extends BaseDialog {

    public static final int HANDLE_VOICE_STATUS = 100;
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    public static final String IS_VOICE = "is_voice";

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.num_tv)
    public TextView numTv;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.lian_mai_rank_rv)
    public RecyclerView lianMaiRankRv;
    @BindView(R.id.fresh_view)
    public SwipeRefreshLayout refreshView;

    public long anchorUuid;
    public boolean isVoice;
    public long lid;
    public CommDialog dialog;
    public OnCloseCallListener onCloseCallListener;
    public CountDownTimer countDownTimer;
    public UserLianMaiListAdapter mAdapter;
    public Unbinder mUnbinder;
    public LiveViewModel mLiveViewModel;

    /**
     * Stores the anchor id, live id and voice flag in the arguments Bundle so the Fragment
     * framework can restore them when it recreates the dialog; onCreate reads them back.
     */
    public static UserLianMaiListDialog newInstance(long anchorUuid, long lid, boolean isVoice) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        args.putBoolean(IS_VOICE, isVoice);
        UserLianMaiListDialog fragment = new UserLianMaiListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every response code, including F_NOT_POWER and F_NOT_EXIST, falls through to the default
     * branch, so the only effect is a toast with the server message.
     */
    private void handleUserSilenceErrorCode(BaseResponse<SilenceStatus> response) {
        switch (response.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * Must run after ButterKnife.bind, since it dereferences the bound RecyclerView and
     * SwipeRefreshLayout; it ends with the first loadData call.
     */
    private void initView() {
        mAdapter = new UserLianMaiListAdapter();
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration decoration = new MyItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.decoration_67));
        lianMaiRankRv.addItemDecoration(decoration);
        lianMaiRankRv.setAdapter(mAdapter);
        // Pull-to-refresh reruns the full fetch, which also resets the one-second ticker.
        refreshView.setOnRefreshListener(this::loadData);
        // Only these three child ids reach the click listener below; taps elsewhere in a row are
        // ignored.
        mAdapter.addChildClickViewIds(R.id.iv_head, R.id.rly_microphone_status, R.id.tv_hang_up);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final int id = view.getId();
            // getItem can return null; the mic branch checks for it, the hang-up branch does not
            // use the item, and the head branch forwards it unchecked.
            CallingUser item = mAdapter.getItem(position);
            if (id == R.id.tv_hang_up) {
                showHintDialog();
            } else if (id == R.id.rly_microphone_status) {
                if (item != null) {
                    int mikeStatus = item.getMikeStatus();

                    // Status 0 requests userSilence with 2 and posts VoiceActionEvent type 1;
                    // statuses 1 and 2 request 1 and post type 2; any other status does nothing.
                    // Both requests pass anchorUuid, not the tapped user's id.
                    switch (mikeStatus) {
                        case 0:
                            //关麦==》开麦
                            mLiveViewModel.userSilence(anchorUuid, 2).observe(getActivity(), response -> {
                                if (response.succeed()) {
                                    FloatingApplication.getInstance().showToast(getString(R.string.user_silence_off));
                                    // The user's uuid is narrowed to int for the event; after
                                    // success the whole list is refetched rather than patching
                                    // this row.
                                    EventBus.getDefault().post(new VoiceActionEvent((int) item.getUuid(), 1));
                                    loadData();
                                } else {
                                    handleUserSilenceErrorCode(response);
                                }
                            });
                            break;

                        case 1:
                        case 2:
                            //  开麦==》关麦
                            mLiveViewModel.userSilence(anchorUuid, 1).observe(getActivity(), response -> {
                                if (response.succeed()) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) item.getUuid(), 2));
                                    loadData();
                                    FloatingApplication.getInstance().showToast(getString(R.string.user_silence_on));
                                } else {
                                    handleUserSilenceErrorCode(response);
                                }
                            });
                            break;
                    }
                }
            } else if (id == R.id.iv_head) {

                // Hands the tapped row to another subscriber and closes this dialog; no network
                // call happens here.
                EventBus.getDefault().post(new AnchorVoiceListEvent(item));

                this.dismiss();
            }
        });
        loadData();
    }

    /**
     * Starts a ticker before the request so row times advance while waiting, then restarts it on
     * success so ticking resumes alongside the fresh data.
     */
    private void loadData() {

        createTime();

        mLiveViewModel.callingUser(anchorUuid).observe(getActivity(), response -> {
            // The response can arrive after onDestroyView has nulled the bound views, so this
            // guard skips all UI work in that case.
            if (refreshView == null) {
                return;
            }
            refreshView.setRefreshing(false);
            if (response.succeed()) {
                createTime();
                List<CallingUser> list = response.getData();
                // Shows the row count in parentheses; three users gives "(3)".
                numTv.setText(String.format("(%d)", list.size()));
                mAdapter.setList(list);
                // Called after setList so it works on the newly set rows.
                mAdapter.initStatus();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            int what = message.what;
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window attributes are set here, once the dialog exists: full width, pinned to the
        // bottom, no dim. Height is screen width divided by 0.65, so a 1080 px wide screen gives
        // (int) 1661.5 = 1661 px.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0f;
        lp.windowAnimations = R.style.BottomDialog;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
            isVoice = bundle.getBoolean(IS_VOICE, false);
        }
        // Scoped to the hosting activity, so this dialog gets the same LiveViewModel instance the
        // activity and its other fragments obtain this way.
        mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
        // Pairs with the unregister in onDismiss; the @Subscribe methods below receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_user_lian_mai_list, null);
        // Binding must come before initView, which reads the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // After unbind the bound view fields are null, which is what loadData's null check
            // relies on.
            mUnbinder.unbind();
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the ticker so it stops calling into the adapter once the dialog is closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void showHintDialog() {
        // The confirm dialog is created once and reused on later hang-up taps.
        if (dialog == null) {
            dialog = new CommDialog(getActivity(), R.drawable.bg_fa3b3b_ff535d_20);
        }
        dialog.showDialogCommClose(v -> {
                    dialog.dismiss();
                    mLiveViewModel.userCloseCall(anchorUuid, lid).observe(getActivity(), response -> {
                        // F_NOT_EXIST is handled the same as success: heartbeat event type 2,
                        // toast, listener callback, then this dialog closes. Other codes leave the
                        // dialog open and only show a toast.
                        if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            if (onCloseCallListener != null) {
                                onCloseCallListener.closeCall();
                            }
                            dismiss();
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }, R.string.sure_hang_up_lian_mai_hint,
                v -> dialog.dismiss(),
                R.string.match_pk_calcle,
                R.string.sure_hang_up,
                R.string.end_lian_mai);

    }

    /**
     * Optional; when unset, a successful hang-up still posts the heartbeat event and dismisses.
     */
    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    /**
     * Lets the host react after the server accepts the hang-up or answers F_NOT_EXIST.
     */
    public interface OnCloseCallListener {
        /**
         * 结束通话
         */
        void closeCall();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent event) {
        // Only type 1 triggers a refetch; other types are ignored here.
        if (event.getType() == 1) {
            loadData();
        }
    }

    /**
     * 开麦/关麦/禁言/取消禁言 状态更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        LiveVoiceMike liveVoiceMike = event.getLiveVoiceMike();
        if (liveVoiceMike != null) {
            //遍历刷新状态
            List<CallingUser> list = mAdapter.getData();
            // Patches only the first row whose uuid matches and redraws just that row, with no
            // refetch; when nothing matches the list is left unchanged.
            if (EmptyUtil.isNotEmpty(list)){
                for (int index = 0; index < list.size(); index++) {
                    CallingUser item = list.get(index);
                    if (liveVoiceMike.getUuid() == item.getUuid()){
                        item.setMikeStatus(liveVoiceMike.getType());
                        mAdapter.notifyItemChanged(index);
                        break;
                    }
                }
            }

        }
    }

    /**
     * 心跳返回 检测哪个用户在说话
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        // Logs the raw volume list as JSON on every event before the rows are updated.
        LogUtil.e("voiceSpeaking-speaking", GsonTools.toJson(event.audioVolumeInfoList));
        handleVoiceSpeaking(event.audioVolumeInfoList);
    }


    /**
     * 处理喊话
     * @param speakerInfoList
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakerInfoList) {
        // When LiveVoiceUtils.isLocalVoice accepts the list, initStatus runs before the per-entry
        // updates below.
        if (LiveVoiceUtils.isLocalVoice(speakerInfoList)){
            mAdapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakerInfoList)){
            for (int index = 0; index < speakerInfoList.size(); index++) {
                IRtcEngineEventHandler.AudioVolumeInfo item = speakerInfoList.get(index);
                // uid 0 is the local user
                if (item.uid == 0){
                    mAdapter.statusChange(UserManager.getInstance().getMyUid(), item.volume > 10 ? 1 : 0);
                }else {
                    mAdapter.statusChange(item.uid, item.volume > 10 ? 1 : 0);
                }

            }
        }
        // A full redraw happens unless isLocalVoice is true and the list is non-empty; an empty
        // list always redraws, while a non-empty local list relies on the row updates alone.
        if (!LiveVoiceUtils.isLocalVoice(speakerInfoList) || EmptyUtil.isEmpty(speakerInfoList)){
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Cancels any earlier ticker first so that two timers never tick into the adapter at once.
     */
    private void createTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The duration is the current epoch time in milliseconds, so in practice the timer keeps
        // ticking once a second until cancelled and does not reach onFinish.
        countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Guards against a tick arriving before initView has created the adapter.
                if (mAdapter != null){
                    mAdapter.refreshTime();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Stops only the adapter's per-row timers; the dialog's own countDownTimer keeps running.
     */
    public void cancleAllCountdownTimer() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

}
