/*
 * Fills item_my_guard_view rows with one guard entry each: avatar, shortened nickname, guard-level
 * icon, guarded days and days until expiry. All images load through the application instance
 * rather than the adapter's context.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.GuardListInfo;
import os.imlive.floating.util.DensityUtil;

import sdk.app.base.image.ImageLoadHelper;

public class MyGuardAdapter extends BaseQuickAdapter<GuardListInfo.GuardInfo, BaseViewHolder> {

    public MyGuardAdapter() {
        super(R.layout.item_my_guard_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GuardListInfo.GuardInfo item) {
        CircleImageView civHeadPhoto = holder.getView(R.id.civ_head_photo);
        TextView tvName = holder.getView(R.id.tv_name);
        AppCompatImageView ivGuard = holder.getView(R.id.iv_guard);
        TextView tv_guard_day = holder.getView(R.id.tv_guard_day);
        TextView tv_surplus_guard_day = holder.getView(R.id.tv_surplus_guard_day);

        // An empty or null avatar URL falls back to the bundled default head, so a recycled row
        // does not keep the previous user's photo.
        if(!TextUtils.isEmpty(item.getAvatar())){
            ImageLoadHelper.loadCircleImage(
                    FloatingApplication.getInstance(), item.getAvatar(), civHeadPhoto);
        }else{
            civHeadPhoto.setImageResource(R.mipmap.default_head_photo);
        }

        // Nicknames longer than 8 characters are cut to their first 8 plus "...". A 10-character
        // name shows 8 characters and the dots, and a null or empty name gives empty text.
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" :
                item.getNickname().length()>8?item.getNickname().substring(0,8)+"...":item.getNickname());

        // 使用工具类加载守护等级图片
        int w = DensityUtil.dp2px(47);
        // Sizes the icon at 47 by 14 dp, converted to pixels for the current screen density.
        int h = DensityUtil.dp2px(14);
        ImageLoadHelper.loadGuardIcon(FloatingApplication.getInstance(),
                item.getGuardIcon(),
                w,
                h,
                ivGuard,
                true );

        ImageLoadHelper.loadImage(FloatingApplication.getInstance(), item.getGuardIcon(), ivGuard);

        tv_guard_day.setText(item.getGuardedDay());

        // validDay of 0 or below shows the expires-today text. A value like 5 shows that it
        // expires in 5 days.
        if (item.getValidDay() > 0) {
            tv_surplus_guard_day.setText("（" + item.getValidDay() + "天后到期）");
        } else {
            tv_surplus_guard_day.setText("（今天到期）");
        }
    }
}
