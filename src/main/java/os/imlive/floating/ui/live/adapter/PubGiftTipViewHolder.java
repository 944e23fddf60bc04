/*
 * Holds a row's text view and its LinearLayoutCompat container as public fields that ButterKnife
 * fills from the item view.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.R;

public class PubGiftTipViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_pub_text_tv_text)
    public TextView textTv;

    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;
    public PubGiftTipViewHolder(@NonNull View itemView) {
        super(itemView);
        // Fills both fields through PubGiftTipViewHolder_ViewBinding; they stay null until this
        // runs.
        ButterKnife.bind(this,itemView);

    }
}
