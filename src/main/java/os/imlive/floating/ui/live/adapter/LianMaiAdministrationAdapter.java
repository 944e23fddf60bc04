/*
 * Lists the users on the voice link for management, showing each user's avatar, name, labels,
 * microphone state and remaining time. convert binds one VoiceUserList and registers the row's
 * countdown TextView under the user's uuid. refreshTime, called from outside, walks those
 * registered views, takes one second off the item stored in each view's tag and redraws the text.
 * initStatus seeds the per-user voice status map and arms a full avatar load, and statusChange
 * updates that map for later binds.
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

import os.imlive.floating.R;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.EmptyUtil;

import support.app.base.image.ImageLoadHelper;

public class LianMaiAdministrationAdapter extends BaseQuickAdapter<VoiceUserList, LianMaiAdministrationAdapter.CountDownTimerViewHolder> {

    /**
     * Maps each uuid to the countdown TextView currently bound to that user; convert keeps each
     * TextView under at most one uuid.
     */
    public final Map<Long, TextView> leftDurationMap = new HashMap<>();

    /**
     * Voice status per uuid, read through getStatus. When the mic is not muted, 0 hides the status
     * icon and 1 shows the talking icon.
     */
    public final Map<Long, Integer> surplusStatusMap = new HashMap<>();

    public final SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Set by initStatus. While true, avatars are loaded. It is cleared when the last position
     * binds, so later rebinds reload an avatar only when the row's avatar url changes.
     */
    public boolean isInit;

    public LianMaiAdministrationAdapter() {
        super(R.layout.item_lian_mai_administration);
    }

    public static class CountDownTimerViewHolder extends BaseViewHolder {
        public CountDownTimer countDownTimer;

        public CountDownTimerViewHolder(View view) {
            super(view);
        }

    }

    /**
     * 设置标签
     */
    private void initLabelView(RecyclerView rvTableList,List<LabelInfo> labelInfos) {
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(adapter);
        adapter.setList(labelInfos);
    }

    @Override
    public void convert(@NonNull CountDownTimerViewHolder viewHolder, VoiceUserList item) {
        //用户头像
        CircleImageView ivHead = viewHolder.getView(R.id.iv_head);
        //用户昵称
        AppCompatTextView tvUsername = viewHolder.getView(R.id.tv_username);
        //用户标签
        RecyclerView rvTableList = viewHolder.getView(R.id.rv_table_list);
        // 用户挂断
        AppCompatTextView tvHangUp = viewHolder.getView(R.id.tv_hang_up);
        //麦拉 layout
        RelativeLayout rlyMicrophone = viewHolder.getView(R.id.rly_microphone_status);
        //麦的状态
        AppCompatImageView ivMicrophoneStatus = viewHolder.getView(R.id.iv_microphone_status);
        //小麦的状态
        AppCompatImageView ivSmallMicrophone = viewHolder.getView(R.id.iv_small_microphone_status);
        //倒计时时间
        TextView tvCountdownTime = viewHolder.getView(R.id.tv_countdown_time);
        //用户昵称
        tvUsername.setText(item.getNickname());
        // On the initial pass every row loads its avatar, and the flag drops once the last
        // position binds; after that, the tag holding the last url decides. String.valueOf turns a
        // null url into "null" on both sides, so the comparison needs no null check.
        if(isInit){
            if(viewHolder.getAdapterPosition()==getItemCount()-1){
                isInit=false;
            }
            ImageLoadHelper.load(getContext(),item.getAvatarUrl(),ivHead);
        }else if(!String.valueOf(item.getAvatarUrl()).equals(ivHead.getTag(R.id.iv_head))){
            ImageLoadHelper.load(getContext(),item.getAvatarUrl(),ivHead);
        }
        ivHead.setTag(R.id.iv_head, String.valueOf(item.getAvatarUrl()));
        //设置标签
        initLabelView(rvTableList,item.getLabelList());
        //闭麦状态
        if (item.getMikeStatus()==1||item.getMikeStatus()==2){
            ivMicrophoneStatus.setVisibility(View.VISIBLE);
            ivMicrophoneStatus.setImageResource(R.drawable.icon_small_microphone_mute_cr);
        }else {
            //如果是正常状态、
            if (getStatus(item.getUuid())==0){
                ivMicrophoneStatus.setVisibility(View.INVISIBLE);
                //没有音量值
            }else if (getStatus(item.getUuid())==1){
                ivMicrophoneStatus.setVisibility(View.VISIBLE);
                ivMicrophoneStatus.setImageResource(R.drawable.icon_microphone_conversation_cr);
            }
        }
        // States 0 and 1 show the hang-up button, while state 2 leaves its visibility untouched.
        // Any other value changes none of the three views.
        switch (item.getMikeStatus()){
            //开麦
            case 0:
                ivSmallMicrophone.setImageResource(R.drawable.icon_microphone_conversation);
                rlyMicrophone.setBackgroundResource(R.drawable.bg_f8faf8_14);
                tvHangUp.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivSmallMicrophone.setImageResource(R.drawable.icon_microphone_mute);
                rlyMicrophone.setBackgroundResource(R.drawable.bg_faf5f5_14);
                tvHangUp.setVisibility(View.VISIBLE);
                break;
            //关麦
            case 2:
                ivSmallMicrophone.setImageResource(R.drawable.icon_microphone_mute);
                rlyMicrophone.setBackgroundResource(R.drawable.bg_faf5f5_14);
                break;
        }

        if (item.getLeftDuration() > 0L) {
            tvCountdownTime.setText(new StringBuilder("剩余：")
                    .append(DateUtil.getFormatDate(item.getLeftDuration(), "mm分ss秒")).toString());
        } else {
            tvCountdownTime.setText("剩余00分00秒");
        }
        // The item itself is stored on the view so that refreshTime can decrement it in place; a
        // later bind then starts from the reduced remainder.
        tvCountdownTime.setTag(tvCountdownTime.getId(), item);
        // A recycled TextView may still be registered under the uuid it showed before. Removing it
        // first stops refreshTime from ticking one view for two users.
        leftDurationMap.values().remove(tvCountdownTime);
        leftDurationMap.put(item.getUuid(),tvCountdownTime);
    }
    /**
     * 取消计时
     */
    public void cancelAllTimers() {
        if (leftDurationMap != null) {
            // Only the view registry is emptied; after that, refreshTime updates nothing until
            // rows bind again.
            leftDurationMap.clear();
        }
    }

    /**
     * 刷新时间
     */
    public void refreshTime(){
        for (Long uid : leftDurationMap.keySet()) {
            TextView tvTime = leftDurationMap.get(uid);
            if (tvTime != null && tvTime.getTag(tvTime.getId()) != null) {
                VoiceUserList info = (VoiceUserList) tvTime.getTag(tvTime.getId());
                // Each call subtracts 1000 ms. A remainder of 1500 becomes 500 and is formatted,
                // while 800 would drop to -200, so 0 is stored and the zero text is shown.
                long leftDuration = info.getLeftDuration() - 1000;
                if (leftDuration <= 0) {
                    info.setLeftDuration(0);
                    tvTime.setText("剩余00分00秒");
                } else {
                    info.setLeftDuration(leftDuration);
                    tvTime.setText("剩余："+DateUtil.getFormatDate(leftDuration,"mm分ss秒"));
                }
            }
        }
    }
    public int getStatus(long uuid){
        Integer status = surplusStatusMap.get(uuid);
        // Users absent from the map count as status 0, which hides the talking icon.
        if (status == null) {
            return 0;
        }
        return status;
    }
    /**
     * Call this after the data is set and before the rows bind, so that isInit forces avatar loads
     * and getStatus sees each user's starting value. Entries for users no longer in the list are
     * not removed.
     */
    public void initStatus(){
        isInit=true;
        List<VoiceUserList> data = getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for(int i=0;i<data.size();i++){
                VoiceUserList remoteUserInfo = data.get(i);
                surplusStatusMap.put(remoteUserInfo.getUuid(), remoteUserInfo.getSurplusStstus());
            }
        }
    }
    /**
     * 切换语音状态
     */
    public void statusChange(long uuid,int status) {

        // Only the map changes; rows show the new status after they are rebound.
        surplusStatusMap.put(uuid,status);
    }

}
