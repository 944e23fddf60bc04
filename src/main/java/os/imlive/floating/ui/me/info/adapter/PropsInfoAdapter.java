/*
 * Binds each PropsListInfo to a square item_my_props cell showing the item image, worn badge,
 * current user's avatar, name and expiry time. selectPosition is set from outside and highlights
 * one cell's background. width is fixed in the constructor and sets each cell's side length.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.PropsListInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DateUtil;

import sdk.app.base.image.ImageLoadHelper;

public class PropsInfoAdapter extends BaseQuickAdapter<PropsListInfo, BaseViewHolder> {

    /**
     * -1 matches no list index, so no cell is highlighted until a position is set.
     */
    public int selectPosition = -1;
    public int width;

    /**
     * Only stores the index; rows keep their old background until the caller triggers a rebind.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public PropsInfoAdapter(int width) {
        super(R.layout.item_my_props);
        this.width = width;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PropsListInfo item) {
        AppCompatImageView iconView = holder.getView(R.id.iv_head);
        AppCompatTextView wear = holder.getView(R.id.tv_wear);
        CircleImageView headImg = holder.getView(R.id.civ_head_photo);

        ImageLoader.loadRect(getContext(), item.getUrl(), iconView);
        RelativeLayout rly = holder.getView(R.id.rly_view);

        // The item's position comes from indexOf, which compares with equals and returns the first
        // match.
        if (selectPosition == getData().indexOf(item)) {
            rly.setBackgroundResource(R.drawable.bg_f9f9fa_ff5ba3_14);
        } else {
            rly.setBackgroundResource(R.drawable.bg_f9f9fa_14);
        }

        // The cast requires rly's parent to be a LinearLayout. Setting height equal to width makes
        // every cell a square of the constructor's size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rly.getLayoutParams();
        layoutParams.width = layoutParams.height = width;
        rly.setLayoutParams(layoutParams);

        // status 1 marks the item as worn and shows the badge; any other value hides it.
        wear.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);

        // The avatar comes from the logged-in user and is skipped when there is none.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            ImageLoadHelper.loadCircleImage(FloatingApplication.getInstance(), user.getAvatar(), headImg);
        }

        // When the formatted effective time is empty, the cell shows the expired text instead.
        String dateTime = DateUtil.getTime(item.getEffective());
        holder.setText(R.id.tv_name, item.getWearName());
        holder.setText(R.id.tv_time, TextUtils.isEmpty(dateTime) ? "已过期" : dateTime);
    }
}
