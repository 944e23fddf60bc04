/*
 * Shows a live-room red packet dialog whose panels follow the packet status loaded through
 * LiveViewModel. Status 0 shows a progress panel (rly05). Status 1 shows a countdown (rly02) or
 * the grab panel (rly01). Status 2 with a positive amount shows the success panel (rly03), and
 * status 2 with no amount or status 3 shows the failure panel (rly04). setData must run before the
 * dialog is created, because initView reads mLId and mLrpId to decide which packet to fetch.
 * Tapping the grab area calls grab, waits three seconds, then slides in the result, while the host
 * talks to the dialog through OnGiftGivingListener, synchronizationData and setFollowStatus.
 */
package os.imlive.floating.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.LiveRedPacketResultInfo;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.ProgressView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

/**
 * 红包
 */
public class RedPacketDialog extends BaseDialog {


    /**
     * 结果动画
     */
    @BindView(R.id.lly_result)
    public LinearLayout llyResult;
    /**
     * Hidden just before a success result or grab panel is shown, and made visible again only when
     * the scale or result animation ends.
     */
    @BindView(R.id.lly_amount)
    public LinearLayout llyAmount;
    /**
     * 金额
     */
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    /**
     * Header scaled by startScaleView each time the grab panel (rly01) appears.
     */
    @BindView(R.id.rly_top)
    public RelativeLayout rlyTop;
    /**
     * 特效
     */
    @BindView(R.id.sdv_view_01)
    public SimpleDraweeView sdvView01;
    /**
     * 特效
     */
    @BindView(R.id.sdv_view_02)
    public SimpleDraweeView sdvView02;

    /**
     * Grab area; once a grab request starts it is hidden and sdvOpenCenter plays in its place.
     */
    @BindView(R.id.lly_rob)
    public RelativeLayout llyRob;

    /**
     * Its visibility is set only while mFollow is true: visible for any status other than 1 or 2,
     * hidden for 1 and 2.
     */
    @BindView(R.id.tv_rob_hint)
    public TextView tvRobHint;

    @BindView(R.id.sdv_open_center)
    public SimpleDraweeView sdvOpenCenter;


    /**
     * 时间倒计时
     */
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    /**
     * 提示文字
     */
    @BindView(R.id.tv_reward_hint)
    public AppCompatTextView tvRewardHint;
    /**
     * 提示文字
     */
    @BindView(R.id.tv_reward_hint_02)
    public AppCompatTextView tvRewardHint02;

    /**
     * 提示文字
     */
    @BindView(R.id.tv_reward_hint_05)
    public AppCompatTextView tvRewardHint05;

    /**
     * Tapping this or llyGiftGiving02 asks the listener to follow; the dialog stays open so the
     * host can call setFollowStatus afterwards.
     */
    @BindView(R.id.lly_gift_giving_01)
    public LinearLayout llyGiftGiving01;
    @BindView(R.id.lly_gift_giving_02)
    public LinearLayout llyGiftGiving02;
    @BindView(R.id.tv_gift_giving_02)
    public TextView tvGiftGiving02;

    /**
     * Grab panel, shown for status 1 when no countdown remains or when the countdown timer
     * finishes.
     */
    @BindView(R.id.rly_01)
    public RelativeLayout rly01;
    /**
     * Countdown panel, shown for status 1 while createTime is running.
     */
    @BindView(R.id.rly_02)
    public RelativeLayout rly02;
    /**
     * Success panel; its tag, keyed by its own id, holds the packet id used by the see-everyone
     * button.
     */
    @BindView(R.id.rly_03)
    public RelativeLayout rly03;
    /**
     * Failure panel; its tag, keyed by its own id, holds the packet id used by the see-everyone
     * button.
     */
    @BindView(R.id.rly_04)
    public RelativeLayout rly04;
    /**
     * Progress panel, shown only for status 0.
     */
    @BindView(R.id.rly_05)
    public RelativeLayout rly05;


    @BindView(R.id.tv_hint)
    public TextView tvHint;
    /**
     * Visible only together with the failure panel rly04.
     */
    @BindView(R.id.tv_see_everyone_red_fail)
    public AppCompatTextView ivSeeEveryoneRedFail;
    @BindView(R.id.tv_see_everyone_red_success)
    public AppCompatTextView ivSeeEveryoneRedSuccess;

    /**
     * 结果动画
     */
    @BindView(R.id.lly_fail_result)
    public LinearLayout llyFailResult;

    /**
     * Hidden before the failure slide animation and shown when it ends; a null value here means
     * the views were unbound, which the delayed grab callback checks.
     */
    @BindView(R.id.lly_fail)
    public LinearLayout llyFail;
    /**
     * 进度
     */
    @BindView(R.id.tv_progress_05)
    public TextView tvProgress;
    /**
     * 进度条
     */
    @BindView(R.id.pv_bar)
    public ProgressView pvBar;
    /**
     * Released in onDestroyView; after that every bound view field is null, which the null guards
     * in callbacks rely on.
     */
    public Unbinder mUnbinder;

    public Window mWindow;


    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateDialog, so the dialog and
     * the ViewModelProvider can use it.
     */
    public FragmentActivity context;

    /**
     * Passed to every LiveViewModel call (live, get and grab).
     */
    public long mLId;
    /**
     * A positive value makes initView fetch this packet; zero or less fetches the current packet,
     * and getRobRedPacket fills it from mLiveRedPacketInfo before grabbing.
     */
    public long mLrpId;
    /**
     * 是否关注
     */
    public boolean mFollow;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the host activity
     * uses.
     */
    public LiveViewModel mLiveViewModel;


    /**
     * 倒计时
     */
    public CountDownTimer mTimer;
    /**
     * 是否正在请求网络
     */
    public boolean isRequest;


    /**
     * May be null; every call through it is null-checked.
     */
    public OnGiftGivingListener onGiftGivingListener;
    /**
     * Created on first use by showDialogWith and reused afterwards.
     */
    public LoadingDialog mDialog;
    /**
     * Last packet info applied by setRedPacketData; its status is changed locally by setRedFail
     * and setRedSuccess, which then stops synchronizationData from overwriting the result.
     */
    public LiveRedPacketInfo mLiveRedPacketInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are bound before initView runs, because initView and the data callbacks it starts
        // touch bound fields.
        View view = View.inflate(getActivity(), R.layout.dialog_red_packet, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        // Neither outside touches nor back dismiss it; it closes only through the close, know and
        // accept buttons or the gift-giving button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        mWindow = dialog.getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        // A dim of 0 leaves the content behind the dialog undarkened.
        mWindow.setDimAmount(0);
        initView();
        return dialog;
    }

    private void initFrame() {
        // Both frame effect views play the same asset, each with a controller of its own built
        // from a separate builder, and both start playing once loaded.
        final Uri uri = Uri.parse("asset:///red_packect_frame.webp");
        // 自动播放动画
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        AbstractDraweeController draweeController = builder.build();
        AbstractDraweeControllerBuilder builder02 = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder02.setAutoPlayAnimations(true);
        AbstractDraweeController draweeController02 = builder02.build();
        sdvView01.setController(draweeController02);
        sdvView02.setController(draweeController);

    }


    private void initOpen() {
        // Opening animation that is shown in place of llyRob while a grab request is in progress.
        final Uri uri = Uri.parse("asset:///red_packect_open_center.webp");
        // 自动播放动画
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        AbstractDraweeController draweeController = builder.build();
        sdvOpenCenter.setController(draweeController);
    }


    @OnClick({
            R.id.iv_close_01,
            R.id.iv_close_02,
            R.id.iv_close_03,
            R.id.iv_close_04,
            R.id.lly_gift_giving_01,
            R.id.lly_gift_giving_02,
            R.id.iv_close_05,
            R.id.tv_know,
            R.id.tv_accept,
            R.id.lly_gift_giving_05,
            R.id.lly_rob,
            R.id.tv_see_everyone_red_fail,
            R.id.tv_see_everyone_red_success,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_02:
            case R.id.iv_close_05:
            case R.id.iv_close_03:
            case R.id.iv_close_04://关闭窗口
            case R.id.iv_close_01:
            case R.id.tv_know:
            case R.id.tv_accept:
                // Every close-style button only dismisses; nothing is reported to the listener.
                dismiss();
                break;


            case R.id.lly_gift_giving_01:
            case R.id.lly_gift_giving_02:
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.follow();
                }
                break;
            case R.id.lly_gift_giving_05:
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.clickGiftGiving();
                }
                // Reports the gift-giving click first, then closes the dialog.
                dismiss();
                break;
            case R.id.lly_rob:
                // Only a follower can grab; everyone else gets a toast asking them to follow.
                if (mFollow) {
                    // Two guards: isRequest blocks taps from the start of a grab until its delayed
                    // result is shown, and isMultipleClicks drops rapid repeat taps.
                    if (isRequest) {
                        return;
                    }
                    if (CommonUtils.isMultipleClicks()) {
                        return;
                    }
                    llyRob.setVisibility(View.GONE);
                    sdvOpenCenter.setVisibility(View.VISIBLE);
                    getRobRedPacket();
                } else {
                    FloatingApplication.getInstance().showToast(getString(R.string.follow_anchor_hint));
                }
                break;
            case R.id.tv_see_everyone_red_fail://查看大家手气
                // The tag is set only when the failure panel is shown, so before that the click
                // does nothing; it was stored as a boxed long, hence the cast.
                if (rly04.getTag(rly04.getId()) != null) {
                    long id = (long) rly04.getTag(rly04.getId());
                    if (onGiftGivingListener != null) {
                        onGiftGivingListener.openRedPacketList(id);
                    }
                }
                break;
            case R.id.tv_see_everyone_red_success://查看大家手气
                if (rly03.getTag(rly03.getId()) != null) {
                    long id = (long) rly03.getTag(rly03.getId());
                    if (onGiftGivingListener != null) {
                        onGiftGivingListener.openRedPacketList(id);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getRobRedPacket() {
        // Reports the open event, then marks a request in flight so onViewClicked ignores further
        // grab taps.
        MobAgent.pushRoomRedPacketOpen(getActivity());
        isRequest = true;
        // When the dialog was opened without a packet id, the id of the packet loaded by
        // getAllLiveRedPacket is used.
        if (mLrpId <= 0 && mLiveRedPacketInfo != null) {
            mLrpId = mLiveRedPacketInfo.getLiveRedpackId();
        }
        // The result is observed with the dialog as lifecycle owner, and applied only after a 3000
        // ms delay so the opening animation in sdvOpenCenter has time to play.
        mLiveViewModel.grab(mLId, mLrpId).observe(this, response -> {
            new Handler().postDelayed((Runnable) () -> {
                // The delay can outlive the dialog's views; a null bound field means they were
                // unbound, so nothing is touched.
                if (llyFail == null) {
                    return;
                }
                rly01.setVisibility(View.GONE);
                rly02.setVisibility(View.GONE);
                rly03.setVisibility(View.GONE);
                rly04.setVisibility(View.GONE);
                ivSeeEveryoneRedFail.setVisibility(View.GONE);
                ivSeeEveryoneRedSuccess.setVisibility(View.GONE);
                // Mapping: a failed request or status 3 gives setRedFail(3), status 2 with an
                // amount above 0 gives setRedSuccess, and status 2 with amount 0 or less gives
                // setRedFail(2).
                if (response.succeed()) {
                    LiveRedPacketResultInfo data = response.getData();
                    if (data.getStatus() == 3) {
                        setRedFail(3);
                    } else if (data.getStatus() == 2) {
                        if (data.getAmount() > 0) {
                            setRedSuccess(data);
                        } else {
                            setRedFail(2);
                        }
                    }
                } else {
                    setRedFail(3);
                }
                isRequest = false;
            }, 3000);
        });

    }


    /**
     * Shows the failure panel and slides it in; the given status is copied into mLiveRedPacketInfo
     * so later pushes and follow changes treat the packet as finished.
     */
    private void setRedFail(int status) {
        llyFail.setVisibility(View.GONE);
        rly04.setVisibility(View.VISIBLE);
        ivSeeEveryoneRedFail.setVisibility(View.VISIBLE);
        // The packet id is stored on the panel for the see-everyone button.
        rly04.setTag(rly04.getId(), mLrpId);
        startFailResultView();
        if (mLiveRedPacketInfo != null) {
            mLiveRedPacketInfo.setStatus(status);
        }
    }

    /**
     * Shows the success panel with the formatted amount and slides it in; mLiveRedPacketInfo is
     * marked as status 2.
     */
    private void setRedSuccess(LiveRedPacketResultInfo data) {
        llyAmount.setVisibility(View.GONE);
        rly03.setVisibility(View.VISIBLE);
        rly03.setTag(rly03.getId(), mLrpId);
        ivSeeEveryoneRedSuccess.setVisibility(View.VISIBLE);
        tvAmount.setText(data.getAmountStr());
        startResultView();
        if (mLiveRedPacketInfo != null) {
            mLiveRedPacketInfo.setStatus(2);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        // Data loading starts here, after views are bound; its callbacks and the frame setup below
        // both run on bound views.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        if (mLrpId > 0) {
            getLiveRedPacket();
        } else {
            getAllLiveRedPacket();
        }
        initFrame();
        initOpen();
        // The bar's maximum is 100, and tvProgress shows the same progress value as plain text.
        pvBar.setMaxCount(100);
        pvBar.setColor(new int[]{getResources().getColor(R.color.color_FFFDC7)});
    }

    private void getAllLiveRedPacket() {
        // Loads the room's current packet; non-null data is passed to the host before it is
        // rendered, and a failed response changes nothing.
        mLiveViewModel.live(mLId).observe(this, response -> {
            if (response.succeed()) {
                LiveRedPacketInfo data = response.getData();
                if (data != null) {
                    if (onGiftGivingListener != null) {
                        onGiftGivingListener.synchronizationData(data);
                    }
                }
                setRedPacketData(data);
            }
        });
    }

    private void getLiveRedPacket() {
        // Loads the packet given by mLrpId. A finished packet (status 2 or 3) makes the host
        // refresh instead of syncing. A failed response falls back to loading the room's current
        // packet.
        mLiveViewModel.get(mLId, mLrpId).observe(this, response -> {
            if (response.succeed()) {
                LiveRedPacketInfo data = response.getData();
                if (data != null) {
                    if (onGiftGivingListener != null) {
                        if (data.getStatus() == 2 || data.getStatus() == 3) {
                            onGiftGivingListener.onRefreshRedPacket();
                        } else {
                            onGiftGivingListener.synchronizationData(data);
                        }
                    }
                }
                setRedPacketData(data);
            } else {
                getAllLiveRedPacket();
            }
        });
    }

    private void setRedPacketData(LiveRedPacketInfo info) {
        // The callback can arrive after the views are unbound; a null bound field stops it here.
        if (tvRewardHint == null) {
            return;
        }
        if (info == null) {
            return;
        }
        // All panels and both see-everyone buttons are hidden first, so exactly one panel is
        // visible for statuses 0 to 3.
        mLiveRedPacketInfo = info;
        rly01.setVisibility(View.GONE);
        rly02.setVisibility(View.GONE);
        rly03.setVisibility(View.GONE);
        rly04.setVisibility(View.GONE);
        rly05.setVisibility(View.GONE);
        ivSeeEveryoneRedFail.setVisibility(View.GONE);
        ivSeeEveryoneRedSuccess.setVisibility(View.GONE);
        tvRewardHint.setText(info.getText());
        tvRewardHint02.setText(info.getText());
        tvRewardHint05.setText(info.getText());


        if (info.getStatus() == 0) {
            rly05.setVisibility(View.VISIBLE);
            tvProgress.setText(info.getProgress() + "");
            pvBar.setCurrentCount(info.getProgress());
        } else if (info.getStatus() == 1) {
            // The countdown is extended by one second and compared against one second. For
            // example, countDown 5000 gives l = 6000, which starts the countdown panel. countDown
            // 0 or below gives l of 1000 or less, which shows the grab panel at once.
            long l = info.getCountDown() + 1000;
            if (l > 1000) {
                tvGiftGiving02.setText(getString(R.string.follow_anchor));
                tvHint.setText(getString(R.string.follow_anchor_hint));
                rly02.setVisibility(View.VISIBLE);
                createTime(l);
            } else {
                startScaleView();
                rly01.setVisibility(View.VISIBLE);
            }
        } else if (info.getStatus() == 2) {
            if (info.getAmount() > 0) {
                llyAmount.setVisibility(View.GONE);
                rly03.setVisibility(View.VISIBLE);
                // The tag holds the loaded packet's id, not mLrpId, so it is correct even when the
                // dialog was opened without an id.
                rly03.setTag(rly03.getId(), info.getLiveRedpackId());
                ivSeeEveryoneRedSuccess.setVisibility(View.VISIBLE);
                tvAmount.setText(info.getAmountStr());
                startResultView();
            } else {
                llyFail.setVisibility(View.GONE);
                rly04.setVisibility(View.VISIBLE);
                ivSeeEveryoneRedFail.setVisibility(View.VISIBLE);
                rly04.setTag(rly04.getId(), info.getLiveRedpackId());
                startFailResultView();
            }
        } else if (info.getStatus() == 3) {
            llyFail.setVisibility(View.GONE);
            rly04.setVisibility(View.VISIBLE);
            ivSeeEveryoneRedFail.setVisibility(View.VISIBLE);
            rly04.setTag(rly04.getId(), info.getLiveRedpackId());
            startFailResultView();
        }
        // Follow-related views are updated only when following; when not following they keep the
        // visibility given by the layout.
        if (mFollow) {
            if (mLiveRedPacketInfo.getStatus() != 1 && mLiveRedPacketInfo.getStatus() != 2) {
                tvRobHint.setVisibility(View.VISIBLE);
                llyGiftGiving01.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                llyGiftGiving02.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
                llyGiftGiving02.setVisibility(View.GONE);
                tvRobHint.setVisibility(View.GONE);
                llyGiftGiving01.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which later callbacks check before touching views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its ticks stop once the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 设置数据
     */
    public void setData(long lId, long lrpId, boolean follow) {
        mLId = lId;
        mLrpId = lrpId;
        mFollow = follow;
    }

    /**
     * 倒计时
     */
    private void createTime(long l) {
        // Any running timer is cancelled so only one timer updates tvEnd.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(l, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvEnd == null) {
                    return;
                }
                // The text shows one second more than the timer's remaining time, formatted by
                // DateUtil.get2Duration.
                tvEnd.setText(DateUtil.get2Duration(millisUntilFinished + 1000));
            }

            @Override
            public void onFinish() {
                // The timer can finish after the views are unbound; it then does nothing.
                if (rly02 == null) {
                    return;
                }
                // When the countdown ends, the countdown panel is replaced by the grab panel with
                // its scale-in animation.
                startScaleView();
                rly01.setVisibility(View.VISIBLE);
                rly02.setVisibility(View.GONE);
                mTimer.cancel();
            }
        };
        mTimer.start();
    }

    /**
     * 关注成功
     */
    public void setFollowStatus() {
        if (rly02 == null) {
            return;
        }
        mFollow = true;
        if (mLiveRedPacketInfo != null) {
            if (mLiveRedPacketInfo.getStatus() != 1 && mLiveRedPacketInfo.getStatus() != 2) {
                tvRobHint.setVisibility(View.VISIBLE);
                llyGiftGiving01.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                llyGiftGiving02.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
                llyGiftGiving02.setVisibility(View.GONE);
                tvRobHint.setVisibility(View.GONE);
                llyGiftGiving01.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 缩放动画
     */
    private void startScaleView() {
        // Header grows from 20% to 130% and settles at 100% over 400 ms, and then the amount area
        // becomes visible.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(rlyTop, "scaleX", 0.2f, 1.3f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(rlyTop, "scaleY", 0.2f, 1.3f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(400);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (llyAmount != null) {
                    llyAmount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * 动画
     */
    private void startResultView() {
        int[] start = new int[2];
        llyResult.getLocationInWindow(start);
        // The success panel slides up by 136 dp over 400 ms. At the end the amount is shown and
        // the host is asked to refresh its red packet state.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(llyResult, "translationY", 0.0f, -DensityUtil.dp2px(136));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorY);
        set.setDuration(400);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (llyAmount != null) {
                    llyAmount.setVisibility(View.VISIBLE);
                }
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * 动画
     */
    private void startFailResultView() {
        int[] start = new int[2];
        llyFailResult.getLocationInWindow(start);

        // The failure panel slides up by 136 dp over 400 ms. At the end the failure content is
        // shown and the host is asked to refresh.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(llyFailResult, "translationY", 0.0f, -DensityUtil.dp2px(136));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorY);
        set.setDuration(400);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (llyFail != null) {
                    llyFail.setVisibility(View.VISIBLE);
                }
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }


    /**
     * Callbacks to the host: gift-giving clicks, follow requests, syncing loaded data, opening the
     * result list for a packet id, and refreshing after a result is shown.
     */
    public interface OnGiftGivingListener {
        void clickGiftGiving();

        //同步数据
        void synchronizationData(LiveRedPacketInfo data);

        //查看大家手气
        void openRedPacketList(long id);

        void follow();

        //刷新红包
        void onRefreshRedPacket();
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }


    /**
     * Applies data pushed by the host only while it cannot overwrite a result. When nothing is
     * loaded yet it is always applied. Otherwise it needs the same packet id, with both the
     * current and the pushed status 0 or 1. For example, a pushed status 2 for the loaded packet
     * is ignored, and so is any push once setRedFail or setRedSuccess has run.
     */
    public void synchronizationData(LiveRedPacketInfo data) {
        if (rly02 == null || data == null) {
            return;
        }
        if (mLiveRedPacketInfo != null) {
            if (mLiveRedPacketInfo.getLiveRedpackId() == data.getLiveRedpackId() && (mLiveRedPacketInfo.getStatus() == 0 || mLiveRedPacketInfo.getStatus() == 1) && (data.getStatus() == 0 || data.getStatus() == 1)) {
                setRedPacketData(data);
            }
        } else {
            setRedPacketData(data);
        }

    }


    public void showDialogWith(String text) {
        // A single loading dialog is created lazily and reused, and it can be cancelled by the
        // user.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        // The isAdded check keeps the same fragment from being shown twice.
        if (!mDialog.isAdded()) {
            Bundle bundle = LoadingDialog.newArgs(text);
            mDialog.setArguments(bundle);
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    public void cancelDialog() {
        // Dismisses only when the loading dialog exists, is added and the activity is not
        // finishing; otherwise the call does nothing.
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }
}
