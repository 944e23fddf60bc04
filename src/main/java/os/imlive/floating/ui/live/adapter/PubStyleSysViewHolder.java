/*
 * Holds a row's text view, image view and LinearLayoutCompat container as public fields that
 * ButterKnife fills by ID when the holder is built.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.R;

public class PubStyleSysViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_style_sys)
    public AppCompatTextView tvStyleSys;

    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;

    @BindView(R.id.iv_style_sys)
    public AppCompatImageView ivStyleSys;


    public PubStyleSysViewHolder(@NonNull View itemView) {
        super(itemView);
        // Runs after super so itemView is set; the fields are null before this line.
        ButterKnife.bind(this,itemView);
    }
}
