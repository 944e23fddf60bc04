/*
 * Binds each ManageMemberInfo to an admin row showing an avatar, the nickname and the operate time
 * after a fixed label. An empty avatar URL falls back to a default image.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.ManageMemberListInfo;

import app.image.load.helper.ImageLoadHelper;

public class AdminListAdapter extends BaseQuickAdapter<ManageMemberListInfo.ManageMemberInfo, BaseViewHolder> {

    public AdminListAdapter() {
        super(R.layout.item_admin_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ManageMemberListInfo.ManageMemberInfo item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        AppCompatTextView tvTime = helper.getView(R.id.tv_time);
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), item.getAvatarUrl(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }
        // A 9-character nickname shows its first 8 characters followed by "..."; names of 8 or
        // fewer characters show unchanged, and a null or empty name shows empty text.
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname().length() > 8 ? (item.getNickname().substring(0, 8) + "...") : item.getNickname());
        // The operate time is appended as returned, with no formatting.
        tvTime.setText("操作时间：" + item.getOperateTime());
    }
}
