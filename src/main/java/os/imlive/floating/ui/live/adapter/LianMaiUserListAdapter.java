/*
 * Shows the avatars of the users in the link-mic windows, with a microphone icon on each. The icon
 * comes first from the mute state and, when volume display is on, from a per-uuid voice status
 * map. initStatus seeds that map from the data and statusChange updates it; changes appear when
 * rows are rebound.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.util.EmptyUtil;

import support.app.base.image.ImageLoadHelper;

public class LianMaiUserListAdapter extends BaseQuickAdapter<LiveVoiceWindowList.LiveVoiceWindowInfo, BaseViewHolder> {

    /**
     * Voice status per uuid; getStatus reads 0 for users not present.
     */
    public Map<Long, Integer> surplusStatusMap = new HashMap<>();

    public LianMaiUserListAdapter(boolean isAnchor) {
        super(R.layout.item_live_lian_mai_user_view);
        this.isAnchor=isAnchor;

    }

    /**
     * Fixed at construction. An anchor always sees the volume status, while viewers follow the
     * application-wide isLiveVoice flag.
     */
    public boolean isAnchor=false;

    /**
     * Recomputed at the start of every convert, so it reflects isLiveVoice at the moment each row
     * binds.
     */
    public boolean isShowVoice=false;


    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveVoiceWindowList.LiveVoiceWindowInfo item) {
        getData().indexOf(item);
        //麦克状态
        AppCompatImageView ivMicrophone = helper.getView(R.id.iv_microphone_status);
        //主播模型显示音量
        if(isAnchor){
            isShowVoice=true;
        }else {
            //观众
            isShowVoice= FloatingApplication.getInstance().isLiveVoice;
        }

        //判断是否展示音量
        if(!isShowVoice){
            //闭麦状态 主播和观众都显示闭麦
            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
                // Without volume display, only states 1 and 2 show the muted icon and every other
                // state hides it.
                ivMicrophone.setVisibility(View.VISIBLE);
                ivMicrophone.setImageResource(R.drawable.icon_small_microphone_mute_cr);
            }else {
                //未展示音量，且不是闭麦 则隐藏
                ivMicrophone.setVisibility(View.INVISIBLE);
            }
        }else {
            // 展示音量,闭麦状态，如果是闭麦，主播和观众都展示闭麦
            if (item.getMikeStatus() == 1 || item.getMikeStatus() == 2) {
                // With volume display, mute still wins. Then status 0 hides the icon, 1 shows the
                // talking icon, and any other status leaves the icon as the reused row had it.
                ivMicrophone.setVisibility(View.VISIBLE);
                ivMicrophone.setImageResource(R.drawable.icon_small_microphone_mute_cr);
                //主播和观众的正常状态，且是无音量的情况，隐藏
            }else if (getStatus(item.getUuid()) == 0) {
                ivMicrophone.setVisibility(View.INVISIBLE);
                //展示音量
            }else if (getStatus(item.getUuid()) == 1) {
                ivMicrophone.setVisibility(View.VISIBLE);
                ivMicrophone.setImageResource(R.drawable.icon_microphone_conversation_cr);
            }
        }

        AppCompatImageView ivHead = helper.getView(R.id.iv_head_photo);
        //图片
        ImageLoadHelper.loadWithPlaceholder(getContext(), item.getAvatarUrl(), ivHead, R.mipmap.default_live_bg);
    }

    public void initStatus(){
        List<LiveVoiceWindowList.LiveVoiceWindowInfo> data = getData();
        if (EmptyUtil.isNotEmpty(data)) {
            for(int i=0;i<data.size();i++){
                LiveVoiceWindowList.LiveVoiceWindowInfo remoteUserInfo = data.get(i);
                // Entries are added or overwritten but never removed, so uuids from earlier lists
                // stay in the map.
                surplusStatusMap.put(remoteUserInfo.getUuid(), remoteUserInfo.getSurplusStstus());
            }
        }
    }


    public int getStatus(long uuid){
       Integer status = surplusStatusMap.get(uuid);
        if (status == null) {
            return 0;
        }
       return status;
    }

    public void statusChange(long uuid,int status) {

        surplusStatusMap.put(uuid,status);

    }


}
