/*
 * Renders a list of VoiceUserList users with invite status, nickname, round avatar, gender icon
 * and a horizontal row of labels. convert runs for each bound row and sets every state-dependent
 * view in both branches, because recycled rows keep whatever the previous user left. The label
 * list gets a fresh LabelInfoAdapter and layout manager on every bind.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;

/**
 *最近活跃
 */

public class RecentlyActiveAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {

    /**
     * The context passed in, used for the label adapter and its layout manager; the status colours
     * come from getContext() instead.
     */
    public Context mContext;

    public RecentlyActiveAdapter(Context context) {
        super(R.layout.item_recently_active);
        mContext = context;
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, VoiceUserList item) {
        TextView tvInvitationStatus = baseViewHolder.getView(R.id.tv_invitation_status);
        // Status 1 gets grey text on a transparent background. Any other value, including 0, gets
        // white text on the pink drawable.
        if(item.getStatus() == 1){
            tvInvitationStatus.setText("已邀请");
            tvInvitationStatus.setTextColor(getContext().getResources().getColor(R.color.color_C5C5C6));
            tvInvitationStatus.setBackgroundColor(Color.TRANSPARENT);
        }else{
            tvInvitationStatus.setText("邀请");
            tvInvitationStatus.setTextColor(getContext().getResources().getColor(R.color.white));
            tvInvitationStatus.setBackgroundResource(R.drawable.bg_drak_pink_14);
        }
        // 昵称
        baseViewHolder.setText(R.id.tv_name, item.getNickname());
        // 头像
        ImageView ivHeadPhoto = baseViewHolder.getView(R.id.civ_head_photo);
        ImageLoader.loadCircle(FloatingApplication.getInstance(),
                item.getAvatarUrl(),
                ivHeadPhoto, R.drawable.comm_head_round);

        // 性别 item.getGender()  1男 2女
        boolean isFemale = item.getGender() == 2;
        baseViewHolder.setImageResource(R.id.iv_gender, isFemale ? R.mipmap.lady_icon : R.mipmap.man_icon);
        // 标签
        if(item.getLabelList() != null && item.getLabelList().size() > 0){
            RecyclerView rvTableList = baseViewHolder.getView(R.id.rv_table_list);
            BaseQuickAdapter<LabelInfo, BaseViewHolder> baseQuickAdapter = new LabelInfoAdapter(mContext);
            baseQuickAdapter.addData(item.getLabelList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTableList.setLayoutManager(layoutManager);
            rvTableList.setAdapter(baseQuickAdapter);
        }else{
            RecyclerView rvTableList = baseViewHolder.getView(R.id.rv_table_list);
            rvTableList.setAdapter(null);
        }

    }

}
