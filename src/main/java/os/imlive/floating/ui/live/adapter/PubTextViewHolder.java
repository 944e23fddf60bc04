/*
 * Holds one text row's views (text, circular portrait with headwear, a message layout, VIP images
 * and two corner images) as public fields ButterKnife fills by ID from the item view.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.R;

public class PubTextViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_pub_text_tv_text)
    public AppCompatTextView textTv;

    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;

    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;

    /**
     * Bound as RelativeLayout; other holders here bind user_portrait_layout as FrameLayout, so
     * this holder's row layout differs from theirs.
     */
    @BindView(R.id.user_portrait_layout)
    public RelativeLayout userPortraitLayout;

    @BindView(R.id.content_ll)
    public RelativeLayout contentLl;

    @BindView(R.id.live_message_layout)
    public LinearLayoutCompat liveMeassageLayout;

    @BindView(R.id.iv_vip_top)
    public AppCompatImageView ivVipTop;

    @BindView(R.id.iv_vip_bottom)
    public AppCompatImageView ivVipBottom;

    @BindView(R.id.iv_top_left)
    public AppCompatImageView ivTopLeft;

    @BindView(R.id.iv_bottom_right)
    public AppCompatImageView ivBottomRight;


    public PubTextViewHolder(@NonNull View itemView) {
        super(itemView);
        // Fields stay null until this call completes.
        ButterKnife.bind(this,itemView);
    }
}
