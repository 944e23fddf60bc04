/*
 * Holds the views of a title-style list row and picks an icon and a vertical placement for the
 * text from the row's view type. ButterKnife.bind must fill the three fields first, because the
 * constructor reads the text view's layout params right after.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.R;

public class PubTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_pub_text_tv_text)
    public TextView textTv;

    @BindView(R.id.iv_title_mark)
    public AppCompatImageView textIv;

    @BindView(R.id.content_ll)
    public RelativeLayout contentLl;

    public PubTitleViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cast requires the text view to sit in a RelativeLayout. For view types other than
        // PK_BEGIN_END and TITLE, the icon and rules are left unchanged.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textTv.getLayoutParams();
        // viewType is compared against enum ordinals, so reordering PubViewType changes which rows
        // match here.
        if (viewType == PubViewType.PK_BEGIN_END.ordinal()) {
            textIv.setImageResource(R.mipmap.icon_pk_pub);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (viewType == PubViewType.TITLE.ordinal()) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            textIv.setImageResource(R.mipmap.notice_icon);
        }
        textTv.setLayoutParams(layoutParams);
    }


}
