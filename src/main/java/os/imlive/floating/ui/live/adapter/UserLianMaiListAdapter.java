/*
 * Binds each connected mic user in a live room to one row, showing the name, avatar, gender icon,
 * label chips, mute icons and, in voice mode, a remaining-time countdown. Which widgets show
 * depends on the application-wide isLiveVoice flag and on whether the row belongs to the current
 * user. initStatus copies each user's surplus status into surplusStatusMap, statusChange updates
 * it, and convert reads it back through getStatus. convert also records each countdown TextView in
 * leftDurationMap, with the bound user in its tag, so refreshTime can count every visible
 * countdown down in place. cancelAllTimers empties that map.
 */
package os.imlive.floating.ui.live.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shared.outline.support.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.CallingUser;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.EmptyUtil;

import support.image.load.helper.ImageLoadHelper;

public class UserLianMaiListAdapter extends BaseQuickAdapter<CallingUser, UserLianMaiListAdapter.CountDownTimerViewHolder> {
    /**
     * Read once when the adapter is built; convert and refreshTime read the application flag again
     * on each call instead of using this field.
     */
    public final boolean isVoice = FloatingApplication.getInstance().isLiveVoice;
    public boolean isInit;  //是否初始化 刷新头像图
    /**
     * Maps a user uuid to the countdown TextView most recently bound for that user. refreshTime
     * walks this map, so a row only ticks while an entry points at its view.
     */
    public final Map<Long, TextView> leftDurationMap = new HashMap<>();
    //做出不同麦位的状态数据
    public final Map<Long, Integer> surplusStatusMap = new HashMap<>();
    public final SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public UserLianMaiListAdapter() {
        super(R.layout.item_lian_mai_connecting);
    }


    @Override
    public void convert(@NonNull CountDownTimerViewHolder helper, CallingUser user) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        AppCompatTextView tvUsername = helper.getView(R.id.tv_username);
        AppCompatImageView ivGenderImg = helper.getView(R.id.iv_gender_img);
        AppCompatTextView tvHangUp = helper.getView(R.id.tv_hang_up);
        RelativeLayout rlyMicrophoneStatus = helper.getView(R.id.rly_microphone_status);
        AppCompatImageView ivMicrophoneStatus = helper.getView(R.id.iv_microphone_status);
        AppCompatImageView ivSmallMicrophoneStatus = helper.getView(R.id.iv_small_microphone_status);
        // Read fresh on each bind, so after a mode switch a rebind picks up the new mode even
        // though the field was fixed at construction.
        boolean isVoice = FloatingApplication.getInstance().isLiveVoice;

        tvUsername.setText(user.getNickname());
        // Avatars load on every bind. Binding the last position clears isInit.
        if (isInit) {
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                isInit = false;
            }
        }
        ImageLoadHelper.loadImage(getContext(), user.getAvatarUrl(), ivHead);
        RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
        RecyclerView rvTableListUser = helper.getView(R.id.rv_table_list_user);


        TextView tvCountdown = helper.getView(R.id.tv_countdown_time);
        // Mike status 1 or 2 shows the mute icon in both modes. Only voice mode then checks the
        // surplus status: 0 hides the icon and 1 shows the conversation icon.
        if (!FloatingApplication.getInstance().isLiveVoice) {
            if (user.getMikeStatus() == 1 || user.getMikeStatus() == 2) {
                ivMicrophoneStatus.setVisibility(View.VISIBLE);
                ivMicrophoneStatus.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            } else {
                ivMicrophoneStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            if (user.getMikeStatus() == 1 || user.getMikeStatus() == 2) {
                ivMicrophoneStatus.setVisibility(View.VISIBLE);
                ivMicrophoneStatus.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            } else {
                if (getStatus(user.getUuid()) == 0) {
                    ivMicrophoneStatus.setVisibility(View.INVISIBLE);
                } else if (getStatus(user.getUuid()) == 1) {
                    ivMicrophoneStatus.setVisibility(View.VISIBLE);
                    ivMicrophoneStatus.setImageResource(R.drawable.icon_microphone_conversation_cr);
                }
            }
        }

        // Only the small icon and the background set here last, because the own-user check below
        // decides the hang-up visibility again. A status outside 0 to 2 keeps whatever the
        // recycled row showed before.
        switch (user.getMikeStatus()) {
            case 0:
                ivSmallMicrophoneStatus.setImageResource(R.drawable.icon_microphone_conversation);
                rlyMicrophoneStatus.setBackgroundResource(R.drawable.bg_f8faf8_14);
                tvHangUp.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivSmallMicrophoneStatus.setImageResource(R.drawable.icon_microphone_mute);
                rlyMicrophoneStatus.setBackgroundResource(R.drawable.bg_faf5f5_14);
                tvHangUp.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivSmallMicrophoneStatus.setImageResource(R.drawable.icon_microphone_mute);
                rlyMicrophoneStatus.setBackgroundResource(R.drawable.bg_faf5f5_14);
                break;
        }


        // The mic panel and the hang-up button appear only on the current user's own row in voice
        // mode; every other row hides both.
        if (UserManager.getInstance().getMyUid() == user.getUuid() && isVoice) {
            rlyMicrophoneStatus.setVisibility(View.VISIBLE);
            tvHangUp.setVisibility(View.VISIBLE);
        } else {
            rlyMicrophoneStatus.setVisibility(View.GONE);
            tvHangUp.setVisibility(View.GONE);
        }

        // Voice mode shows labels in rvTableList and hides the gender icon. Video mode uses
        // rvTableListUser and shows the gender icon.
        rvTableList.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        rvTableListUser.setVisibility(isVoice ? View.GONE : View.VISIBLE);

        // Both lists get the same labels; the mode decides which one is visible. An empty or null
        // list clears that RecyclerView.
        initLabelView(rvTableList, user.getLabelList());
        initLabelView(rvTableListUser, user.getLabelList());

        ivGenderImg.setVisibility(isVoice ? View.GONE : View.VISIBLE);
        // Gender 2 picks the lady icon; any other value, including 0, picks the man icon.
        helper.setImageResource(R.id.iv_gender_img, user.getGender() == 2 ? R.mipmap.lady_icon : R.mipmap.man_icon);
        if (isVoice) {
            tvCountdown.setVisibility(View.VISIBLE);
            // A duration of zero or less shows the fixed zero text instead of a formatted time.
            if (user.getLeftDuration() > 0) {
                tvCountdown.setText(IntentFactory.builderOf("剩余：").append(DateUtil.getFormatDate(user.getLeftDuration(), "mm分ss秒")).toString());
            } else {
                tvCountdown.setText("剩余00分00秒");
            }
            // The tag, keyed by the view's own id, holds the bound CallingUser. refreshTime reads
            // it back and changes that same object, so a later rebind shows the reduced time.
            tvCountdown.setTag(tvCountdown.getId(), user);
            // A recycled TextView may still be stored under the previous user's uuid, and removing
            // that entry first keeps one view from ticking for two users. Example: a view that
            // showed user A is rebound to user B, so A's entry is dropped and B's is added.
            leftDurationMap.values().remove(tvCountdown);
            leftDurationMap.put(user.getUuid(), tvCountdown);
        } else {
            tvCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new LabelInfoAdapter and a horizontal LinearLayoutManager on every call. Clearing
     * the adapter on empty input stops a recycled row from showing the previous user's labels.
     */
    private void initLabelView(RecyclerView rvLable, List<LabelInfo> labelInfos) {
        if (EmptyUtil.isEmpty(labelInfos)) {
            rvLable.setAdapter(null);
            return;
        }

        LabelInfoAdapter labelInfoAdapter = new LabelInfoAdapter(getContext());
        labelInfoAdapter.addData(labelInfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLable.setLayoutManager(linearLayoutManager);
        rvLable.setAdapter(labelInfoAdapter);
    }


    /**
     * Only empties leftDurationMap, so refreshTime finds nothing to update until rows are bound
     * again.
     */
    public void cancelAllTimers() {
        if (leftDurationMap != null) {
            leftDurationMap.clear();
        }
    }

    /**
     * A uuid with no entry counts as status 0.
     */
    public int getStatus(long uuid) {
        Integer s = surplusStatusMap.get(uuid);
        return s != null ? s : 0;
    }

    /**
     * Snapshots each user's surplus status and sets isInit, so call
     * it after new data is set. Entries for users no longer listed stay in the map.
     */
    public void initStatus() {
        List<CallingUser> callingUsers = getData();
        isInit = true; //标识没渲染头像图
        if (EmptyUtil.isNotEmpty(callingUsers)) {
            for (int i = 0; i < callingUsers.size(); i++) {
                CallingUser callingUser = callingUsers.get(i);
                surplusStatusMap.put(callingUser.getUuid(), callingUser.getSurplusStstus());
            }
        }
    }

    /**
     * Only records the status. A row shows the new status on its next bind, so callers must
     * trigger a refresh.
     */
    public void statusChange(long uuid, int status) {
        surplusStatusMap.put(uuid, status);
    }

    /**
     * Does nothing outside voice mode, so durations stay where they are there.
     */
    public void refreshTime() {
        boolean isVoice = FloatingApplication.getInstance().isLiveVoice;
        if (!isVoice) {
            return;
        }

        // Count every bound countdown down by one second
        for (Long key : leftDurationMap.keySet()) {
            TextView textView = leftDurationMap.get(key);
            // Skips views whose tag was never set, because they have no user to count down.
            if (textView == null || textView.getTag(textView.getId()) == null) {
                continue;
            }
            CallingUser callingUser = (CallingUser) textView.getTag(textView.getId());
            long leftDuration = callingUser.getLeftDuration();
            // Example: 65000 becomes 64000. A value of 1000 or less, such as 800, becomes 0
            // because the difference is not above 0, and the zero text is shown.
            if (leftDuration - 1000 > 0) {
                callingUser.setLeftDuration(leftDuration - 1000);
                textView.setText("剩余：" + DateUtil.getFormatDate(leftDuration - 1000, "mm分ss秒"));
            } else {
                callingUser.setLeftDuration(0);
                textView.setText("剩余00分00秒");
            }
        }
    }

    /**
     * Holder type the adapter is declared with; it only adds a countDownTimer slot to
     * BaseViewHolder.
     */
    public static class CountDownTimerViewHolder extends BaseViewHolder {
        public CountDownTimer countDownTimer;

        public CountDownTimerViewHolder(View view) {
            super(view);
        }
    }


}
