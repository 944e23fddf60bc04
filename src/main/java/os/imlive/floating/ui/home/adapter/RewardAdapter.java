/*
 * Shows up to five reward records under a post, each with the sender's name, an optional gift icon
 * and a message. The message keeps its first four characters plain and draws the rest in
 * dark_yellow. getItemCount caps the visible rows, while WonderfulDynamicAdapter compares
 * getData().size() with five to decide whether to show its more icon.
 */
package os.imlive.floating.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.WonderfulDynamicModel;
import os.imlive.framework.adapter.BaseQuickAdapter;
import os.imlive.framework.adapter.RxViewHolder;

import support.app.base.util.ColoredTextBuilder;

public class RewardAdapter extends BaseQuickAdapter<WonderfulDynamicModel.RewardRecordListBean> {
    /**
     * Holds the message view of the most recently bound row; each convert overwrites it.
     */
    public AppCompatTextView mRewardMessage;

    public RewardAdapter(@Nullable List<WonderfulDynamicModel.RewardRecordListBean> data) {
        super(data);
    }


    @Override
    public int getItemCount() {
        // Seven records give five rows; three records give three.
        if (mDatas.size() > 5) {
            return 5;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public Object getLayoutId(int itemViewType) {
        return R.layout.item_reward;
    }

    @Override
    public void convert(WonderfulDynamicModel.RewardRecordListBean bean, RxViewHolder helper, int itemViewType, int positon) {
        if (bean != null) {
            helper.setVisible(R.id.reward_layout, true);

            // 送礼
            helper.setTextSafe(R.id.tv_reward_nick_name, bean.getSendUserName());
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                helper.loadImage(mContext, R.id.iv_reward_image, bean.getIconUrl());
            }
            mRewardMessage = helper.getView(R.id.tv_reward_message);
            // getTextX must be non-null and at least four characters long, or substring throws.
            // Records that WonderfulDynamicAdapter builds start with a four-character prefix, so
            // the gift name becomes the coloured part.
            ColoredTextBuilder coloredTextBuilder = new ColoredTextBuilder(bean.getTextX().substring(0, 4), null);
            // 余下的礼物
            String lastSpace = bean.getTextX().substring(4);
            coloredTextBuilder.applyLast();
            coloredTextBuilder.text = lastSpace;
            coloredTextBuilder.foregroundColor = ContextCompat.getColor(mContext, R.color.dark_yellow);
            coloredTextBuilder.applyLast();
            if (mRewardMessage != null) {
                mRewardMessage.setText(coloredTextBuilder.builder);
            }
        } else {
            helper.setGone(R.id.reward_layout, false);
        }
    }
}
