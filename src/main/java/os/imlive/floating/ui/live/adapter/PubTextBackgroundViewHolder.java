/*
 * Holds the views of one text row: text, portrait, headwear, prize image, a content layout, a text
 * background layout, a portrait frame and further VIP and corner images, all as public fields
 * ButterKnife fills by ID from the item view.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.R;

public class PubTextBackgroundViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_pub_text_tv_text)
    public AppCompatTextView textTv;

    @BindView(R.id.iv_prize)
    public AppCompatImageView prizeImage;

    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;

    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;

    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;

    /**
     * FrameLayout here, unlike PubTextViewHolder, which binds the same ID as RelativeLayout, so
     * the two holders need different row layouts.
     */
    @BindView(R.id.user_portrait_layout)
    public FrameLayout userPortraitLayout;

    @BindView(R.id.text_background_layout)
    public LinearLayoutCompat textBackgroundLayout;

    @BindView(R.id.iv_red_packet_top)
    public AppCompatImageView ivRedPacketTop;

    @BindView(R.id.iv_vip_top)
    public AppCompatImageView ivVipTop;

    @BindView(R.id.iv_vip_bottom)
    public AppCompatImageView ivVipBottom;

    @BindView(R.id.iv_ic_true_love)
    public AppCompatImageView ivIcTrueLove;

    @BindView(R.id.iv_top_left)
    public AppCompatImageView ivTopLeft;

    @BindView(R.id.iv_bottom_right)
    public AppCompatImageView ivBottomRight;

    /**
     * ivVipTopContent and ivVipBottomContent use IDs separate from iv_vip_top and iv_vip_bottom,
     * so both pairs must exist in the layout.
     */
    @BindView(R.id.iv_vip_top_content)
    public AppCompatImageView ivVipTopContent;

    @BindView(R.id.iv_vip_bottom_content)
    public AppCompatImageView ivVipBottomContent;

    public PubTextBackgroundViewHolder(@NonNull View itemView) {
        super(itemView);
        // Fills all fifteen fields through PubTextBackgroundViewHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }
}
