/*
 * Lists lucky red packet reward records, each with a nickname, an amount string and a round
 * avatar, using default_head_photo when the avatar is empty. A bottom footer appears under the
 * last row, and only when the list holds more than seven records.
 */
package os.imlive.floating.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveRedPacketRewardInfo;
import os.imlive.floating.loader.ImageLoader;

/**
 * 幸运红包记录列表
 */

public class LuckyRedPacketListAdapter extends BaseQuickAdapter<LiveRedPacketRewardInfo, BaseViewHolder> {
    public LuckyRedPacketListAdapter() {
        super(R.layout.item_red_packet_result_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveRedPacketRewardInfo liveRedPacketRewardInfo) {
        // indexOf scans from the start of the list for an equal element, so duplicate records all
        // receive the first copy's position.
        int pos = getData().indexOf(liveRedPacketRewardInfo);
        AppCompatTextView tvBottom = baseViewHolder.getView(R.id.tv_bottom);
        // With 8 records, the row at index 7 gives 8 == 7 + 1 and 8 > 7, so its footer shows. With
        // 7 records, no row shows the footer.
        if (getData().size() == pos + 1 && getData().size() > 7) {//最后一条
            tvBottom.setVisibility(View.VISIBLE);
        } else {
            tvBottom.setVisibility(View.GONE);
        }
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        AppCompatImageView ivHead = baseViewHolder.getView(R.id.iv_head);
        tvName.setText(liveRedPacketRewardInfo.getNickname());
        tvPrice.setText(liveRedPacketRewardInfo.getAmountStr());
        // The placeholder is set explicitly, which also replaces a recycled holder's earlier
        // avatar; isEmpty covers both null and "".
        if (TextUtils.isEmpty(liveRedPacketRewardInfo.getAvatar())) {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        } else {
            ImageLoader.loadCircle(getContext(), liveRedPacketRewardInfo.getAvatar(), ivHead);
        }
    }
}
