/*
 * Binds each PK invite entry to an item_online_invite row: the user's name, circular avatar,
 * gender icon and horizontal label strip, a match button styled from the entry's state
 * description, and the weekly win, draw and loss counts. Tapping the button posts a PKInviteEvent
 * with the entry and its adapter position on the default EventBus, then shows the waiting state on
 * that row.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.PKInviteList;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.event.PKInviteEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;

import org.greenrobot.eventbus.EventBus;

public class PKInviteListAdapter extends BaseQuickAdapter<PKInviteList, BaseViewHolder> {

    /**
     * Context for the per-row label adapter and its layout manager; avatar loading and colours use
     * the application instance instead.
     */
    public Context mContext;

    /**
     * Stored as given to the constructor.
     */
    public int tabIndex;


    public PKInviteListAdapter(Context context, int index) {
        super(R.layout.item_online_invite);
        mContext = context;
        tabIndex = index;
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, PKInviteList item) {
        UserManager.getInstance().getUser();
        UserBase userBase = item.getUser();
        if (userBase != null) {
            holder.setText(R.id.tv_name, userBase.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), (ImageView) holder.getView(R.id.iv_anchor_avatar), R.drawable.comm_head_round);
            // Only a gender of exactly "female" picks the lady icon; any other string, including
            // other casing, shows the man icon.
            holder.setImageResource(R.id.iv_gender, userBase.getGender().equals("female") ? R.mipmap.lady_icon : R.mipmap.man_icon);
            //标签列表
            if (userBase.getListLabel() != null && userBase.getListLabel().size() > 0) {
                // A fresh LabelInfoAdapter and horizontal LinearLayoutManager are built on every
                // bind and replace what the recycled row held.
                RecyclerView recyclerView = holder.getView(R.id.rv_table_list);
                BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(mContext);
                adapter.addData(userBase.getListLabel());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                // Detaching the adapter keeps a recycled row from showing the previous user's
                // labels.
                RecyclerView recyclerView = holder.getView(R.id.rv_table_list);
                recyclerView.setAdapter(null);
            }
            String desc = item.getStateDesc();
            holder.setText(R.id.tv_match, desc);
             // The two ready labels enable the button in white and the waiting label disables it
             // in grey; any other description leaves the enabled state and colour as the holder
             // last had them.
             if ("等待邀请".equals(desc) || "发起PK".equals(desc)) {
                holder.setEnabled(R.id.tv_match, true);
                holder.setTextColor(R.id.tv_match, FloatingApplication.getInstance().getResources().getColor(R.color.white));
            } else if ("等待回应".equals(desc)) {
                holder.setEnabled(R.id.tv_match, false);
                holder.setTextColor(R.id.tv_match, FloatingApplication.getInstance().getResources().getColor(R.color.dec_text_color));
            }
            holder.getView(R.id.tv_match).setOnClickListener(view -> {
                // The position is read at click time, so it reflects moves since binding; only the
                // views change here, not the entry, so a rebind shows getStateDesc again.
                PKInviteEvent pkInviteEvent = new PKInviteEvent(item,holder.getAdapterPosition());
                EventBus.getDefault().post(pkInviteEvent);
                holder.setEnabled(R.id.tv_match, false);
                holder.setTextColor(R.id.tv_match, FloatingApplication.getInstance().getResources().getColor(R.color.dec_text_color));
                holder.setText(R.id.tv_match,"等待回应");
            });
        }
        // Written for every entry, even when no user is attached.
        holder.setText(R.id.tv_week_victory, item.getWins())
                .setText(R.id.tv_week_draw, item.getTie())
                .setText(R.id.tv_week_defeat, item.getLose());


    }


}
