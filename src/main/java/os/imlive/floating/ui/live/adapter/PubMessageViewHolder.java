/*
 * Holds one message row's views (text, circular portrait with headwear, prize image, container and
 * portrait frame) as public fields that ButterKnife fills by ID from the item view.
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

public class PubMessageViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_pub_text_tv_text)
    public AppCompatTextView textTv;

    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;

    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;

    @BindView(R.id.iv_prize)
    public AppCompatImageView prize;

    /**
     * Bound as LinearLayoutCompat here, while other holders bind the same ID as RelativeLayout, so
     * each holder needs its own row layout.
     */
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;

    @BindView(R.id.user_portrait_layout)
    public FrameLayout userPortraitLayout;

    public PubMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
