/*
 * Shows a list of hot-key strings, putting each one into the tv_hot_key text of an
 * item_live_hot_key row.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;

public class LiveHotKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiveHotKeyAdapter(Context context) {
        super(R.layout.item_live_hot_key);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hot_key,item);
    }

}
