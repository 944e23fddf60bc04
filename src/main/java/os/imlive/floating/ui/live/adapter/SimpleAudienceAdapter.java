/*
 * Shows audience members as circular avatars with a headwear frame and gives the first three
 * adapter positions a contribution badge. convert hides the badge first, then calls
 * setTvContribution for positions 0 to 2 with a rank-specific background. The badge becomes
 * visible only when the count is positive.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.util.VipResourceUtils;

public class SimpleAudienceAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    /**
     * Used to load the badge backgrounds; avatar loading uses the application instance instead.
     */
    public Context mContext;

    public SimpleAudienceAdapter(Context context) {
        super(R.layout.item_audience_simple);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveUser item) {
        AppCompatImageView headboxImg = baseViewHolder.getView(R.id.head_box_img);
        // 头像
        ImageView ivAvatar = baseViewHolder.getView(R.id.item_audience_simple_iv_avatar);
        ImageLoader.loadCircle(FloatingApplication.getInstance(),
                item.getAvatar(),
                ivAvatar, R.drawable.comm_head_round);

        VipResourceUtils.setHeadwear(getContext(), item.getHeadwearUrl(), headboxImg);

        AppCompatTextView tvContribution = baseViewHolder.getView(R.id.tv_contribution);
        // Hiding first keeps a recycled row beyond position 2 from still showing a badge left by
        // an earlier bind.
        tvContribution.setVisibility(View.GONE);
        // A position outside 0 to 2, including -1 when the row has no adapter position, matches no
        // case and leaves the badge hidden.
        switch (baseViewHolder.getAdapterPosition()){
            case 0:
                setTvContribution(item, tvContribution, R.drawable.shape_audience_top1);
                break;
            case 1:
                setTvContribution(item, tvContribution, R.drawable.shape_audience_top2);
                break;

            case 2:
                setTvContribution(item, tvContribution, R.drawable.shape_audience_top3);
                break;
        }

    }

    /**
     * 设置贡献值及其背景，贡献值大于0时显示
     */
    private void setTvContribution(LiveUser item, AppCompatTextView tvContribution, int i) {
        tvContribution.setBackground(ContextCompat.getDrawable(mContext, i));
        tvContribution.setText(NumberFormater.formatAudienceContribution(item.getCount()));
        // A count of 0 or less leaves the badge hidden even though its text and background were
        // set.
        if(item.getCount() > 0){
            tvContribution.setVisibility(View.VISIBLE);
        }
    }
}
