/*
 * Holds a row's text view and LinearLayoutCompat container, the same two IDs the gift tip holder
 * uses, as public fields ButterKnife fills from the item view.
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

public class PubPKTipViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_pub_text_tv_text)
    public TextView textTv;

    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;
    public PubPKTipViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both fields are null before this call.
        ButterKnife.bind(this,itemView);

    }
}
