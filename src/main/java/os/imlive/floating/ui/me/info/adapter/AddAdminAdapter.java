/*
 * Binds each CommonFollowFansInfo to a row showing an avatar, a shortened nickname, an add button
 * and a horizontal strip of label icons. An empty avatar URL falls back to a default image. The
 * button reads 已添加 on a grey background when addSign is 1, and 添加 on pink for any other value.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.CommonFollowFansInfo;
import os.imlive.floating.data.model.LabelInfo;

import app.image.load.helper.ImageLoadHelper;

public class AddAdminAdapter extends BaseQuickAdapter<CommonFollowFansInfo, BaseViewHolder> {

    public AddAdminAdapter() {
        super(R.layout.item_fans_follow_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommonFollowFansInfo item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatTextView tvAdd = helper.getView(R.id.tv_add);
        RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), item.getAvatarUrl(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }

        // Names longer than 8 characters are cut, so a 10-character name shows its first 8
        // characters followed by "...". A null or empty name shows as empty text.
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname().length() > 8 ? (item.getNickname().substring(0, 8) + "...") : item.getNickname());
        List<LabelInfo> labelList = item.getLabelList();
        // A null label list is replaced with an empty one so that addData always receives a list.
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        if (item.getAddSign() == 1) {
            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.btn_c6c6c6_16);
        } else {
            tvAdd.setText("添加");
            tvAdd.setBackgroundResource(R.drawable.btn_pink_16);
        }
        // A new LabelInfoAdapter and layout manager are built on every bind, so a recycled row
        // never keeps the previous item's labels.
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        adapter.addData(labelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(adapter);
    }
}
