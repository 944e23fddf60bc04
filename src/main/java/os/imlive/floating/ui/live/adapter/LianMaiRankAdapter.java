/*
 * Shows the link-mic ranking, one VoiceUserList per row, with rank number, avatar, name, gender
 * icon, labels and a badge. The rank shown is the row's adapter position plus one, so the data
 * must already be in rank order.
 */
package os.imlive.floating.ui.live.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;

import support.app.base.image.ImageLoadHelper;

public class LianMaiRankAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {

    public LianMaiRankAdapter() {
        super(R.layout.item_lian_mai_rank);
    }


    /**
     * The current user's own rank is coloured pink and all others grey. Gender 1 picks the man
     * icon and any other value the lady icon, and the badge shows only when showArrow is 1. The
     * avatar is loaded on every bind without checking the url.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder viewHolder, VoiceUserList item) {
        //排名
        AppCompatTextView tvCurRank = viewHolder.getView(R.id.tv_cur_rank);
        //头像
        CircleImageView ivHead = viewHolder.getView(R.id.iv_head);
        // 用户昵称
        AppCompatTextView tvUsername = viewHolder.getView(R.id.tv_username);
        //用户性别
        AppCompatImageView ivGender = viewHolder.getView(R.id.iv_gender_img);
        //用户标签
        RecyclerView rvTableList = viewHolder.getView(R.id.rv_table_list);
        //至尊标识
        ImageView iv_rank_vip = viewHolder.getView(R.id.iv_rank_vip);
        //设置排名
        tvCurRank.setText(String.valueOf(viewHolder.getAdapterPosition()+1));
        // 设置用户排名的颜色
        tvCurRank.setTextColor(ContextCompat.getColor(getContext(), item.getUuid() == UserManager.getInstance().getMyUid()? R.color.text_pink : R.color.color_8B8B8E));
        //设置用户昵称
        tvUsername.setText(item.getNickname());
        //设置用户性别
        ivGender.setBackgroundResource( item.getGender() == 1 ? R.mipmap.man_icon : R.mipmap.lady_icon);
        //设置用户头像
        ImageLoadHelper.load(getContext(),item.getAvatarUrl(),ivHead);
        //设置标签
        initLabelView(rvTableList,item.getLabelList());
        //是否显示至尊标识0否1是
        iv_rank_vip.setVisibility(item.getShowArrow()==1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标签
     */
    private void initLabelView(RecyclerView rvTableList,List<LabelInfo> labelInfos) {
        // Each bind builds a new horizontal LabelInfoAdapter and layout manager for the row's
        // label strip, replacing whatever the reused row held.
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(adapter);
        adapter.setList(labelInfos);
    }
}
