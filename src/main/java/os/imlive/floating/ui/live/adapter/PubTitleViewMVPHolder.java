/*
 * Holds the text view and the LinearLayoutCompat container of a title row. ButterKnife fills both
 * in the constructor, so they are usable once construction returns.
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

public class PubTitleViewMVPHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_pub_text_tv_text)
    public TextView textTv;

    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;

    public PubTitleViewMVPHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
