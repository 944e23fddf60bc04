/*
 * Holds references to one row's views, including portrait, headwear, VIP and corner images, text
 * and a follow area, as public fields that ButterKnife fills from the item view by ID.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.R;

public class PubFollowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_pub_follow_tv_follow)
    public AppCompatTextView followTv;

    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;

    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;

    /**
     * Bound as RelativeLayout, so the view with this ID in the row layout must be one, or binding
     * fails.
     */
    @BindView(R.id.content_ll)
    public RelativeLayout contentLl;

    @BindView(R.id.user_portrait_layout)
    public FrameLayout userPortraitLayout;

    @BindView(R.id.item_pub_text_tv_text)
    public TextView pubTextView;

    @BindView(R.id.iv_vip_top)
    public AppCompatImageView ivVipTop;

    @BindView(R.id.iv_vip_bottom)
    public AppCompatImageView ivVipBottom;

    @BindView(R.id.iv_top_left)
    public AppCompatImageView ivTopLeft;

    @BindView(R.id.iv_bottom_right)
    public AppCompatImageView ivBottomRight;

    @BindView(R.id.ll_follow)
    public LinearLayoutCompat followLl;

    public PubFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        // Must follow super so itemView exists; ButterKnife finds PubFollowViewHolder_ViewBinding
        // by name and fills every field here, and the returned Unbinder is not kept.
        ButterKnife.bind(this, itemView);
    }
}
