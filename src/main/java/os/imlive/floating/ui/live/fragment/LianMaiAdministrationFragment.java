/*
 * Shows the users connected by voice to the anchor named in the arguments, lets the anchor change
 * a user's mike status or end the connection, and keeps the rows current. loadData fetches the
 * list through LiveViewModel.voiceConnector, and setData fills the adapter, switches between the
 * list and the empty view, and reports the total to onMsgNUmber. createTime restarts a one-second
 * timer that asks the adapter to refresh its times. A mute, unmute or hang-up that succeeds posts
 * an EventBus event and reloads. While registered on EventBus (onCreate to onDestroy),
 * speaking-volume and mike-status events update rows in place.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.im.payload.live.LiveVoiceMike;
import os.imlive.floating.data.model.SilenceStatus;
import os.imlive.floating.data.model.VoiceConnectorListInfo;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.data.model.event.AnchorVoiceListEvent;
import os.imlive.floating.data.model.event.VoiceActionEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.floating.data.model.event.VoiceSpeakingEvent;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.LiveVoiceUtils;
import os.imlive.floating.ui.live.adapter.LianMaiAdministrationAdapter;
import os.imlive.floating.ui.live.dialog.LianMaiListDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.EmptyUtil;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.LogUtil;
import os.imlive.floating.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LianMaiAdministrationFragment extends BaseFragment{

    /**
     * Argument keys shared by newInstance, which writes them, and initVariables, which reads them.
     */
    public static final String ANCHOR_UUID = "anchorUuid";

    public static final String LID = "lid";

    /**
     * Anchor whose voice users are fetched; stays 0 if no arguments were set.
     */
    public long anchorUuid;

    /**
     * Live id sent with a hang-up request.
     */
    public long lid;

    public static final int HANDLE_VOICE_STATUS = 100;

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.fresh_view)
    public SwipeRefreshLayout refreshView;
    /**
     * Activity-scoped, so the same instance is shared with the other fragments of the host
     * activity.
     */
    public LiveViewModel mLiveViewModel = null;
    public FragmentActivity mHost = null;
    public LianMaiAdministrationAdapter mAdapter;
    /**
     * Created on first use in showHintDialog and reused for every later hang-up confirmation.
     */
    public CommDialog dialog;
    /**
     * Receives the total count from each non-null list response, even when the list itself is
     * empty.
     */
    public LianMaiListDialog.OnMsgNUmber onMsgNUmber;

    /**
     * At most one timer runs at a time, because createTime cancels the previous one before making
     * a new one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Restarts the per-second tick that lets the adapter redraw time-based text. It runs after
     * every load, including the second call from setData.
     */
    private void createTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The duration is the current epoch time in milliseconds, so in practice the countdown
        // keeps ticking every second until it is cancelled.
        countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mAdapter != null) {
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
     * The ids go into the arguments Bundle. The callback is set only on this instance, so a
     * fragment the system recreates from its arguments has no callback.
     */
    public static LianMaiAdministrationFragment newInstance(long anchorUuid, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        LianMaiAdministrationFragment fragment = new LianMaiAdministrationFragment();
        fragment.setArguments(bundle);
        fragment.setOnMsgNUmber(onMsgNUmber);
        return fragment;
    }

    //是否显示列表数据（否则显示无数据页面）
    public void changeStatus(boolean isShow) {
        rlyEmpty.setVisibility(isShow ? View.GONE : View.VISIBLE);
        rvList.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_lian_mai_administration;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Without arguments both ids keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }
        mHost = getActivity();
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mAdapter = new LianMaiAdministrationAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(() -> {
            loadData();
        });
        // Only these three child views send clicks, and the listener below branches on the clicked
        // view's id.
        mAdapter.addChildClickViewIds(R.id.iv_head, R.id.rly_microphone_status, R.id.tv_hang_up);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                VoiceUserList item = mAdapter.getItem(position);
                int id = view.getId();
                if (id == R.id.iv_head) {
                    EventBus.getDefault().post(new AnchorVoiceListEvent(item));
                } else if (id == R.id.rly_microphone_status) {
                    if (item != null) {
                        // Mike status 0 sends anchorSilence with 2, then posts VoiceActionEvent
                        // type 3. Statuses 1 or 2 send 1, then post type 4. Any other status does
                        // nothing.
                        if (item.getMikeStatus() == 0) {
                            mLiveViewModel.anchorSilence(item.getUuid(), 2).observe(LianMaiAdministrationFragment.this, response -> {
                                if (response.succeed()) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) item.getUuid(), 3));
                                    // Reloads so the row shows the mike status held by the server
                                    // instead of patching it locally.
                                    loadData();
                                    FloatingApplication.getInstance().showToast(FloatingApplication.getInstance().getString(R.string.anchor_silence_off));
                                } else {
                                    handleUserSilenceErrorCode(response);
                                }
                            });
                        } else if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
                            mLiveViewModel.anchorSilence(item.getUuid(), 1).observe(LianMaiAdministrationFragment.this, response -> {
                                if (response.succeed()) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) item.getUuid(), 4));
                                    loadData();
                                    FloatingApplication.getInstance().showToast(FloatingApplication.getInstance().getString(R.string.anchor_silence_on));
                                } else {
                                    handleUserSilenceErrorCode(response);
                                }
                            });

                        }
                    }

                } else if (id == R.id.tv_hang_up) {
                    // Hanging up always asks for confirmation first; the request is sent only from
                    // the dialog's confirm button.
                    showHintDialog(item);
                }
            }
        });

    }


    @Override
    public void loadData() {
        // Starts the fetch and restarts the timer at once; setData restarts it again when the
        // response arrives.
        voiceConnector();
        createTime();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime and is paired with the unregister in
        // onDestroy; subscriber methods below touch mAdapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching an adapter that belongs to a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets the owner stop the adapter's per-row timers, separately from this fragment's own
     * countDownTimer.
     */
    public void cancleAllCountdownTimer() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }


    private void showHintDialog(VoiceUserList bean) {
        if (dialog == null) {
            dialog = new CommDialog(getActivity(), R.drawable.bg_fa3b3b_ff535d_20);
        }
        dialog.showDialogCommClose(v -> {
            dialog.dismiss();
            // Observed on the host activity rather than the fragment, so the result is still
            // handled if this fragment's lifecycle ends first.
            mLiveViewModel.anchorCloseCall(bean.getUuid(), lid).observe(mHost, response -> {
                // A user who no longer exists counts as hung up too: either code posts
                // VoiceHeartbeatEvent(2) and reloads. The server message is shown as a toast in
                // every case.
                if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                    loadData();
                }

                FloatingApplication.getInstance().showToast(response.getMsg());
            });
        }, R.string.sure_hang_up_lian_mai_hint, v -> {
            dialog.dismiss();
        }, R.string.match_pk_calcle, R.string.sure_hang_up, R.string.end_lian_mai);
    }


    private void voiceConnector() {
        // Skips the request once the fragment is detached, because observe(this, ...) needs a live
        // fragment lifecycle.
        if (isDetached()) {
            return;
        }
        mLiveViewModel.voiceConnector(anchorUuid).observe(this, response -> {
            // Every response stops the refresh indicator. Only a successful one replaces the list.
            if (refreshView == null) {
                return;
            }
            refreshView.setRefreshing(false);
            if (response.succeed()) {
                setData(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Every failure code ends in a toast with the server message; F_NOT_POWER and F_NOT_EXIST
     * follow the same path as the rest.
     */
    private void handleUserSilenceErrorCode(BaseResponse<SilenceStatus> response) {
        switch (response.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;

        }
    }

    /**
     * A null payload shows the empty view and leaves the reported count unchanged. Otherwise the
     * count is reported first and the list replaces the adapter's data, with initStatus resetting
     * the row states. An empty list falls back to the empty view.
     */
    private void setData(VoiceConnectorListInfo data) {
        if(data==null){
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            return;
        }
        int count = data.getCount();
        if (onMsgNUmber !=null){
            onMsgNUmber.setMsgNumber(count);
        }
        if (data.getVoiceUserList() != null && data.getVoiceUserList().size() != 0) {
            mAdapter.setList(data.getVoiceUserList());
            mAdapter.initStatus();
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
        createTime();
    }

    /**
     * Public entry point for the owner to force a reload from outside.
     */
    public void refreshData(){
        loadData();
    }

    /**
     * Delivered on the main thread because the handler changes adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        LogUtil.e("voiceSpeaking-admin", GsonTools.toJson(event.audioVolumeInfoList));
        handleVoiceSpeaking(event.audioVolumeInfoList);
    }

    /**
     * If the batch reports the local voice, every row's status is reset first. Each entry with uid
     * 0, which Agora uses for the local user, is skipped. Each other entry marks its row as
     * speaking (1) when its volume is above 10. For example, volume 25 gives 1 and volume 10 gives
     * 0.
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList) {
        if (LiveVoiceUtils.isLocalVoice(audioVolumeInfoList)){
            mAdapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(audioVolumeInfoList)) {
            for (int i = 0; i < audioVolumeInfoList.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo info = audioVolumeInfoList.get(i);
                if (info.uid == 0) {
                    continue;
                }

                // 音量大于10视为正在说话
                mAdapter.statusChange((int) info.uid, info.volume > 10 ? 1 : 0);

            }
        }
        // A full redraw happens only when the batch is empty or is not a local-voice batch.
        if (!LiveVoiceUtils.isLocalVoice(audioVolumeInfoList) || EmptyUtil.isEmpty(audioVolumeInfoList)){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates only the first row whose uuid matches and redraws just that row. An event for a uuid
     * not in the list, or an event without a LiveVoiceMike, changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        LiveVoiceMike liveVoiceMike = event.getLiveVoiceMike();
        if (liveVoiceMike != null) {
            List<VoiceUserList> datas = mAdapter.getData();
            if (EmptyUtil.isNotEmpty(datas)) {
                for (int i = 0; i < datas.size(); i++) {
                    VoiceUserList bean = datas.get(i);
                    if (liveVoiceMike.getUuid() == bean.getUuid()) {
                        bean.setMikeStatus(liveVoiceMike.getType());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }


    public void setOnMsgNUmber(LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        this.onMsgNUmber = onMsgNUmber;
    }
}
