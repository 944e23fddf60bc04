/*
 * Renders each VoiceUserList applicant with nickname, gender icon, circular avatar and a
 * horizontal label strip. convert fills the simple views directly and hands the label list to
 * initLabelView. That method builds a new LabelInfoAdapter and layout manager on every bind, then
 * sets the list.
 */
package os.imlive.floating.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;

import support.app.base.image.ImageLoadHelper;

/**
 * 上麦申请
 */

public class ShangMaiApplicationAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {

    public ShangMaiApplicationAdapter() {
        super(R.layout.item_shang_mai_application);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, VoiceUserList item) {

        AppCompatImageView ivGender = baseViewHolder.getView(R.id.iv_gender);
        RecyclerView rvTableList = baseViewHolder.getView(R.id.rv_table_list);

        // 昵称
        baseViewHolder.setText(R.id.tv_name, item.getNickname());

        // 性别 item.getGender()  1男 2女
        boolean isMale = item.getGender() == 1;
        ivGender.setImageResource(isMale ? R.mipmap.man_icon : R.mipmap.lady_icon);

        // 头像
        CircleImageView ivHeadPhoto = baseViewHolder.getView(R.id.civ_head_photo);
        ImageLoadHelper.loadCircle(getContext(),
                item.getAvatarUrl(),
                ivHeadPhoto);

        // 标签
        initLabelView(rvTableList, item.getLabelList());
    }
    //初始化标签视图
    private void initLabelView(RecyclerView rvTableList, List<LabelInfo> labelList) {
       // A new adapter is attached on every bind, so a recycled row never keeps the previous
       // user's labels.
       BaseQuickAdapter<LabelInfo, BaseViewHolder> baseQuickAdapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTableList.setLayoutManager(layoutManager);
        rvTableList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setList(labelList);
    }
}
