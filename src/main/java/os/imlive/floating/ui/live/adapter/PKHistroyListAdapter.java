/*
 * Lists the logged-in user's PK history. Each row shows the time, the opponent's name and round
 * avatar, and a colored win, draw or loss label. The outcome compares each record's winUid with
 * the uid from UserManager, and the label is not set when there is no current user.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.PKHistroy;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;

public class PKHistroyListAdapter extends BaseQuickAdapter<PKHistroy, BaseViewHolder> {
    public Context mContext;

    public PKHistroyListAdapter(Context context) {
        super(R.layout.item_my_pk_history);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PKHistroy pkHistroy) {
        baseViewHolder.setText(R.id.tv_time, pkHistroy.getPkTime());
        UserBase userBase = pkHistroy.getMatch();
        // Without a match, the name and avatar views are not touched.
        if (userBase != null) {
            baseViewHolder.setText(R.id.tv_name, userBase.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), baseViewHolder.getView(R.id.iv_anchor_avatar), Integer.valueOf(R.drawable.comm_head_round));
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // The user's own uid is checked before the zero test. For example, winUid 42 with uid
            // 42 gives 胜利 (win) in pk_victory, winUid 0 gives 平局 (draw), and any other value gives
            // 失败 (loss).
            if (user.getUid() == pkHistroy.getWinUid()) {
                baseViewHolder.setText(R.id.tv_status, "胜利");
                baseViewHolder.setTextColor(R.id.tv_status, FloatingApplication.getInstance().getResources().getColor(R.color.pk_victory));
            } else {
                if (pkHistroy.getWinUid() == 0) {
                    baseViewHolder.setText(R.id.tv_status, "平局");
                    baseViewHolder.setTextColor(R.id.tv_status, FloatingApplication.getInstance().getResources().getColor(R.color.pk_draw));
                } else {
                    baseViewHolder.setText(R.id.tv_status, "失败");
                    baseViewHolder.setTextColor(R.id.tv_status, FloatingApplication.getInstance().getResources().getColor(R.color.pk_defeat));
                }
            }

        }
    }
}
