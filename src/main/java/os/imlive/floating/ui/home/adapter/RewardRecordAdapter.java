/*
 * Binds every reward record into item_reward rows with no row cap. Each row is rendered like
 * RewardAdapter: the sender's name, a message split after four characters with the remainder in
 * dark_yellow, and a gift icon when a URL exists. It extends the library BaseQuickAdapter, so it
 * gets its context from getContext().
 */
package os.imlive.floating.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.WonderfulDynamicModel;
import os.imlive.framework.adapter.RxViewHolder;

import support.app.base.util.ColoredTextBuilder;

public class RewardRecordAdapter extends BaseQuickAdapter<WonderfulDynamicModel.RewardRecordListBean, RxViewHolder> {


    public RewardRecordAdapter(@Nullable List<WonderfulDynamicModel.RewardRecordListBean> data) {
        super(R.layout.item_reward, data);

    }

    @Override
    public void convert(@NonNull RxViewHolder helper, WonderfulDynamicModel.RewardRecordListBean bean) {
        if (bean != null) {
            helper.setVisible(R.id.reward_layout, true);

            // 送礼
            helper.setTextSafe(R.id.tv_reward_nick_name, bean.getSendUserName());
            // Looked up per row and kept local rather than stored in a field.
            AppCompatTextView mRewardMessage = helper.getView(R.id.tv_reward_message);
            // Same rule as RewardAdapter: a null getTextX, or one shorter than four characters,
            // makes substring throw before the icon is loaded.
            ColoredTextBuilder coloredTextBuilder = new ColoredTextBuilder(bean.getTextX().substring(0, 4), null);
            // 余下的礼物
            String lastSpace = bean.getTextX().substring(4);
            coloredTextBuilder.applyLast();
            coloredTextBuilder.text = lastSpace;
            coloredTextBuilder.foregroundColor = ContextCompat.getColor(getContext(), R.color.dark_yellow);
            coloredTextBuilder.applyLast();
            if (mRewardMessage != null) {
                mRewardMessage.setText(coloredTextBuilder.builder);
            }
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                helper.loadImage(getContext(), R.id.iv_reward_image, bean.getIconUrl());
            }
        } else {
            helper.setGone(R.id.reward_layout, false);
        }
    }
}
