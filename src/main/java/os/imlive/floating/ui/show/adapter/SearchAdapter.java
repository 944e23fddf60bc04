/*
 * Binds Anchor search results into rows showing bio, name, gender icon, circular avatar and a
 * horizontal label strip. Each bind gives the strip its own LabelInfoAdapter filled with the
 * user's labels. When the user has no labels, the strip's adapter is cleared instead.
 */
package os.imlive.floating.ui.show.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;

/**
 * 搜索
 */
public class SearchAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Anchor item) {
        AppCompatImageView ivAvatar = holder.getView(R.id.item_search_iv_avatar);
        AppCompatImageView ivGender = holder.getView(R.id.item_search_iv_gender);

        UserBase userBase = item.getUserBase();
        // A null bio becomes an empty string, so a recycled row's previous text is always
        // replaced.
        String bio = item.getBio() == null ? "" : item.getBio();
        holder.setText(R.id.item_search_tv_about, bio);
        holder.setText(R.id.item_search_tv_username, userBase.getName());
        // Only the exact string "female" selects the lady icon; any other value, including other
        // casing, shows the man icon.
        ivGender.setImageResource(userBase.getGender().equals("female") ? R.mipmap.lady_icon : R.mipmap.man_icon);

        ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), ivAvatar, R.drawable.comm_head_round);
        if (userBase.getListLabel() != null && userBase.getListLabel().size() > 0) {
            RecyclerView labelRecyclerView = holder.getView(R.id.rv_table_list);
            // A new adapter and horizontal layout manager are attached on every bind, so the strip
            // lists only this item's labels.
            LabelInfoAdapter adapter = new LabelInfoAdapter(getContext());
            adapter.addData(userBase.getListLabel());
            LinearLayoutManager managerTab = new LinearLayoutManager(getContext());
            managerTab.setOrientation(LinearLayoutManager.HORIZONTAL);
            labelRecyclerView.setLayoutManager(managerTab);
            labelRecyclerView.setAdapter(adapter);
        } else {
            RecyclerView labelRecyclerView = holder.getView(R.id.rv_table_list);
            // A null adapter empties the strip, so a recycled row shows no labels from its
            // previous user.
            labelRecyclerView.setAdapter(null);
        }
    }
}
