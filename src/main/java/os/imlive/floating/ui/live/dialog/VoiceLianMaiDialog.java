/*
 * Bottom-sheet dialog for an ongoing voice call, used from both the anchor side and the audience
 * side as chosen by the isAnchor argument. newInstance packs the ids into arguments, onCreate
 * reads them and registers with EventBus, and onCreateView binds the layout and fetches the call
 * record through LiveViewModel in its anchor or user form. setCallData renders that record and
 * starts a single CountDownTimer whose ticks update the elapsed and remaining labels and whose end
 * dismisses the dialog. Clicks on the mic icon toggle silence through the view model, the hang-up
 * button ends the call after a confirmation, and EventBus events can refresh the mic status or
 * close the dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.im.payload.live.LiveVoiceMike;
import os.imlive.floating.data.model.CallingUser;
import os.imlive.floating.data.model.event.VoiceActionEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.floating.data.model.event.VoiceRefreshEvent;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.pusher.agora.V2AgoraLiveVoicer;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.LogUtil;
import os.imlive.floating.vm.LiveViewModel;

public class VoiceLianMaiDialog extends BaseDialog {

    @BindView(R.id.iv_lian_mai_status)
    public AppCompatImageView ivLianMaiStatus;
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView profileIvAvatar;
    @BindView(R.id.tv_hang_up)
    public AppCompatTextView tvHangUp;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_call_time)
    public AppCompatTextView tvCallTime;
    @BindView(R.id.tv_surplus_call_time)
    public AppCompatTextView tvSurplusCallTime;

    /**
     * Stores the role flag and the three ids in the argument bundle so they survive fragment
     * re-creation; onCreate reads them back under the same keys, so a key changed here must change
     * there too.
     */
    public static VoiceLianMaiDialog newInstance(boolean isAnchor,long anchorId,long userId,long lid){
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putLong("anchorUuid",anchorId);
        args.putLong("userId",userId);
        args.putLong("lid",lid);

        VoiceLianMaiDialog fragment = new VoiceLianMaiDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public boolean isAnchor;
    public long anchorUuid,userId,lid;
    public FragmentActivity context;
    public LiveViewModel mLiveViewModel;
    /**
     * Current call record, set by each successful fetch and then changed in place by mic status
     * updates; setCallData also stores it as the status icon's tag, which is where the click
     * handler reads it from.
     */
    public CallingUser mCallingUser;
    /**
     * Cached status from the last setCallData; the click handler switches on the record's status,
     * not on this field.
     */
    public int mikeStatus;
    /**
     * Elapsed and remaining call time in milliseconds; seeded from the record when no timer
     * exists, after which elapsed grows by 1000 per tick and remaining takes the timer's value.
     */
    public long mCallTime,mSurplusCallTime;
    /**
     * Remaining time at which setTime shows the warning toast.
     */
    public final long mSurplusCallTimeTip =30 * 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for it to apply to the
        // dialog window.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isAnchor = bundle.getBoolean("isAnchor",false);
            anchorUuid = bundle.getLong("anchorUuid");
            userId = bundle.getLong("userId");
            lid = bundle.getLong("lid");
        }
        context = getActivity();
        // The view model is scoped to this fragment, but its LiveData is observed with the
        // activity as owner, so callbacks can arrive after this view is gone; the getView() checks
        // in the fetch callbacks guard against that.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        // Paired with the unregister in onDismiss, so the subscriber methods below receive events
        // only while the dialog is showing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the window to full width, pins it to the bottom and sets dimming to zero so
        // the content behind stays undimmed.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.0f;
        params.windowAnimations = R.style.BottomDialog;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields, which
        // setCallData needs when the fetch result arrives.
        View rootView = View.inflate(getActivity(), R.layout.dialog_live_voice_lianmai__view, null);
        ButterKnife.bind(this, rootView);
        setCancelable(true);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer keeps onTick from writing to destroyed text views; nulling it lets
        // setCallData start a fresh countdown if the view is created again.
        if (mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    /**
     * Optional callback, run only when the audience side ends the call successfully or the call no
     * longer exists; the anchor path never calls it.
     */
    public OnCloseCallListener onCloseCallListener;

    public interface OnCloseCallListener{
        void closeCall();
    }

    /**
     * Chooses the fetch by role: the audience side asks by anchor id, the anchor side by the other
     * user's id; both pass lid and end in setCallData.
     */
    private void initView() {
        if (!isAnchor){
            getCallInfo();
        }else {
            getAnchorCallInfo();
        }
    }

    private void getAnchorCallInfo() {
        mLiveViewModel.getAnchorCallInfo(userId,lid).observe(context, response -> {
            // Failed responses are dropped silently, leaving the views unfilled and no countdown
            // started.
            if (response.succeed() && getView() != null) {
                mCallingUser = response.getData();
                setCallData(mCallingUser);
            }
        });
    }

    private void getCallInfo() {
        mLiveViewModel.getCallInfo(anchorUuid,lid).observe(context, response -> {
            if (response.succeed() && getView() != null) {
                mCallingUser = response.getData();
                setCallData(mCallingUser);
            }
        });
    }

    public CountDownTimer mTimer;
    /**
     * Starts a one-second countdown over total milliseconds, cancelling any running one first. For
     * total 90000 the remaining label counts down from about 90 s while the elapsed label rises
     * one second per tick; at zero the dialog dismisses itself.
     */
    private void createTime(final long total) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long leftTime) {
                mSurplusCallTime = leftTime;
                // Elapsed time is not taken from the timer: each tick adds 1000 ms to the duration
                // the server reported.
                mCallTime = mCallTime + 1000;
                setTime();
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                VoiceLianMaiDialog.this.dismiss();
            }
        }.start();
    }


    /**
     * Runs on first load and again after every mic status change. Both counters are set from the
     * CallingUser and the timer started only while no timer is running.
     */
    private void setCallData(CallingUser mCallingUser) {
        // A null record, such as empty data in a successful response, leaves the current display
        // untouched.
        if (mCallingUser == null) {
            return;
        }

        ivLianMaiStatus.setTag(mCallingUser);//点击麦克风状态时从tag取回当前用户
        // An empty avatar URL falls back to the default round head drawable instead of loading an
        // image.
        if (TextUtils.isEmpty(mCallingUser.getAvatarUrl())) {
            profileIvAvatar.setImageResource(R.drawable.comm_head_round);
        } else {
            ImageLoader.loadCircle(context, mCallingUser.getAvatarUrl(), profileIvAvatar);
        }

        tvName.setText(mCallingUser.getNickname());

        // Skipping this block on later calls keeps the elapsed time counting from where it is;
        // re-seeding would jump it back to the server value fetched at the start.
        if (mTimer == null) {
            this.mCallTime = mCallingUser.getCallDuration();
            this.mSurplusCallTime = mCallingUser.getLeftDuration();
            createTime(mSurplusCallTime);
        }

        // Status 0, 1 and 2 pick the conversation, mute and forbidden-speech icons; any other
        // value keeps the previous icon while mikeStatus still records it.
        mikeStatus = mCallingUser.getMikeStatus();
        if (mikeStatus == 0) {
            ivLianMaiStatus.setImageResource(R.drawable.btn_conversation);
        } else if (mikeStatus == 1) {
            ivLianMaiStatus.setImageResource(R.drawable.btn_mute);
        } else if (mikeStatus == 2) {
            ivLianMaiStatus.setImageResource(R.drawable.btn_forbidden_speech);
        }
    }

    public boolean isConversation, isForbiddenSpeech;
    /**
     * Confirmation dialog, created on the first hang-up click and reused afterwards.
     */
    public CommDialog dialog;

    @OnClick({R.id.iv_lian_mai_status, R.id.tv_hang_up})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lian_mai_status:
                // Before the first successful fetch no record is set as tag, so the click does
                // nothing.
                Object tag = ivLianMaiStatus.getTag();
                if (tag == null || !(tag instanceof CallingUser)) {
                    return;
                }

                onClickLianMaiStatus((CallingUser) tag);
                break;
            case R.id.tv_hang_up:
                if (dialog == null) {
                    dialog = new CommDialog(getActivity(), R.drawable.bg_fa3b3b_ff535d_20);
                }
                // The first listener confirms the hang-up; the second, on cancel, closes both the
                // confirmation and this dialog.
                dialog.showDialogCommClose(v -> {
                    dialog.dismiss();

                    if (!isAnchor){
                        mLiveViewModel.userCloseCall(anchorUuid,lid).observe(getActivity(), response -> {
                            // F_NOT_EXIST is handled like success: local audience audio is still
                            // torn down, the heartbeat event posted and the close listener called.
                            if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST){
                                V2AgoraLiveVoicer.getInstance().destoryAgoraAudience();
                                EventBus.getDefault().post(new VoiceHeartbeatEvent(2));

                                if (onCloseCallListener!=null){
                                    onCloseCallListener.closeCall();
                                }
                            }
                            // The server message is shown and the dialog closes whatever the
                            // outcome.
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            dismiss();
                        });
                    }else {
                        mLiveViewModel.anchorCloseCall(userId,lid).observe(getActivity(), response -> {
                            // The anchor side only posts the heartbeat event; it does not touch
                            // the audio engine or the close listener.
                            if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST){

                                EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                            }

                            FloatingApplication.getInstance().showToast(response.getMsg());
                            dismiss();
                        });
                    }
                }, R.string.sure_hang_up_lian_mai_hint, v -> {
                    dialog.dismiss();
                    dismiss();
                }, R.string.match_pk_calcle, R.string.sure_hang_up, R.string.end_lian_mai);
                break;
        }
    }

    /**
     * Toggles silence by role from the record's current status. From 0 the audience side sends
     * userSilence with 2, posts action 1 and on a true status moves to 1, while the anchor side
     * sends anchorSilence with 2, posts action 3 and moves to 2. From 1 or 2 both roles send 1,
     * post action 2 (audience) or 4 (anchor) and move back to 0.
     */
    private void onClickLianMaiStatus(CallingUser mCallingUser) {
        switch (mCallingUser.getMikeStatus()) {
            case 0:
                if (!isAnchor){
                    mLiveViewModel.userSilence(anchorUuid, 2).observe(getActivity(), response -> {
                        if (response.succeed()){
                            // The action event is posted on any successful response, even when the
                            // returned status is false and the icon stays unchanged; the uuid is
                            // cast to int for the event.
                            EventBus.getDefault().post(new VoiceActionEvent((int) mCallingUser.getUuid(),1));
                            if (response.getData().isStatus()) {
                                mCallingUser.setMikeStatus(1);
                                // Changing the shared record and re-running setCallData swaps the
                                // icon; the countdown is not restarted because the timer already
                                // exists.
                                setCallData(mCallingUser);
                                FloatingApplication.getInstance().showToast(getString(R.string.user_silence_off));
                            }
                        }else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }else {
                    mLiveViewModel.anchorSilence(userId, 2).observe(getActivity(), response -> {
                        if (response.succeed()) {
                            EventBus.getDefault().post(new VoiceActionEvent((int) mCallingUser.getUuid(),3));
                            if (response.getData().isStatus()) {
                                mCallingUser.setMikeStatus(2);
                                setCallData(mCallingUser);
                                FloatingApplication.getInstance().showToast(getString(R.string.anchor_silence_off));
                            }
                        }else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            case 1:
                if (!isAnchor){
                    mLiveViewModel.userSilence(anchorUuid, 1).observe(getActivity(), response -> {
                        if (response.succeed()){
                            EventBus.getDefault().post(new VoiceActionEvent((int) mCallingUser.getUuid(),2));
                            if (response.getData().isStatus()) {
                                mCallingUser.setMikeStatus(0);
                                setCallData(mCallingUser);
                                FloatingApplication.getInstance().showToast(getString(R.string.user_silence_on));
                            }
                        }else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }else {
                    mLiveViewModel.anchorSilence(userId, 1).observe(getActivity(), response -> {
                        if (response.succeed()){
                            EventBus.getDefault().post(new VoiceActionEvent((int) mCallingUser.getUuid(),4));
                            if (response.getData().isStatus()) {
                                mCallingUser.setMikeStatus(0);
                                setCallData(mCallingUser);
                                FloatingApplication.getInstance().showToast(getString(R.string.anchor_silence_on));
                            }
                        }else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            // Status 2 is handled like status 1 for each role, so either silenced state returns to
            // 0.
            case 2:
                if (isAnchor){
                    mLiveViewModel.anchorSilence(userId, 1).observe(getActivity(), response -> {
                        if (response.succeed()){
                            EventBus.getDefault().post(new VoiceActionEvent((int) mCallingUser.getUuid(),4));
                            if (response.getData().isStatus()) {
                                mCallingUser.setMikeStatus(0);
                                setCallData(mCallingUser);
                                FloatingApplication.getInstance().showToast(getString(R.string.anchor_silence_on));
                            }
                        }else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }else {
                    mLiveViewModel.userSilence(anchorUuid, 1).observe(getActivity(), response -> {
                        if (response.succeed()){
                            EventBus.getDefault().post(new VoiceActionEvent((int) mCallingUser.getUuid(),2));
                            if (response.getData().isStatus()) {
                                mCallingUser.setMikeStatus(0);
                                setCallData(mCallingUser);
                                FloatingApplication.getInstance().showToast(getString(R.string.user_silence_on));
                            }
                        }else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops event delivery once the dialog is dismissed, so a dismissed instance no longer
        // reacts to refresh or mic events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent event) {
        // Only type 1 is acted on: it stops the countdown and closes the dialog; other types are
        // ignored.
        if (event.getType()==1){
            if (mTimer != null) {
                mTimer.cancel();
            }
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        LiveVoiceMike voiceMike = event.getLiveVoiceMike();
        // Applies a mic change pushed for the user in this call: the event type becomes the new
        // mike status, while events for other uuids or arriving before the first fetch are
        // ignored.
        if (voiceMike!=null && mCallingUser!=null){
            if (voiceMike.getUuid() == mCallingUser.getUuid()){
                mCallingUser.setMikeStatus(voiceMike.getType());
                setCallData(mCallingUser);
            }
        }
    }

    /**
     * Renders both counters after each tick. The warning fires when remaining time rounds to 30 s:
     * a tick at 29600 ms gives (29600 + 500) / 1000 = 30 and shows it, while 30600 ms gives 31 and
     * does not.
     */
    private void setTime() {
        LogUtil.d("setTime", "剩余时间:" + mSurplusCallTime+"限制时间:"+mSurplusCallTimeTip);

        // Match against 30000 ms, rounded to the nearest second.
        if ((mSurplusCallTime + 500) / 1000 == mSurplusCallTimeTip / 1000) {
            FloatingApplication.getInstance().showToast("连麦时长剩余30S");
        }

        // Both millisecond values go through the same minute-second pattern before being put into
        // the labels.
        String time = DateUtil.getFormatDate(this.mCallTime, "mm分ss秒");
        String surplusCallTime = DateUtil.getFormatDate(this.mSurplusCallTime, "mm分ss秒");

        tvCallTime.setText("连麦中，通话" + time);
        tvSurplusCallTime.setText("剩余：" + surplusCallTime);
    }

}
