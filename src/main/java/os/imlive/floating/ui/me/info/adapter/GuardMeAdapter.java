/*
 * Binds each GuardInfo to a guard row showing an avatar (with a default when the URL is empty), a
 * nickname cut to 8 characters, a guard icon, the guarded day count and a note of how long the
 * guard has left.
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

import app.image.load.helper.ImageLoadHelper;

public class GuardMeAdapter extends BaseQuickAdapter<GuardListInfo.GuardInfo, BaseViewHolder> {

    public GuardMeAdapter() {
        super(R.layout.item_guard_me_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GuardListInfo.GuardInfo item) {
        CircleImageView ivHead = helper.getView(R.id.civ_head_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        AppCompatImageView ivGuard = helper.getView(R.id.iv_guard);
        TextView tvGuardDays = helper.getView(R.id.tv_guard_day);
        TextView tvSurplusGuardDays = helper.getView(R.id.tv_surplus_guard_day);
        TextView tvRenew = helper.getView(R.id.tv_renew);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), item.getAvatar(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }
        // A nickname longer than 8 characters shows its first 8 characters followed by "...".
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname().length() > 8 ? (item.getNickname().substring(0, 8) + "...") : item.getNickname());
        // The guard icon is loaded into a fixed 47 by 14 dp box, converted to pixels.
        ImageLoadHelper.loadIcon(FloatingApplication.getInstance(), item.getGuardIcon(), DensityUtil.dp2px(47), DensityUtil.dp2px(14), ivGuard, true);
        tvGuardDays.setText(item.getGuardedDay());
        // A validDay of 5 shows "（5天后到期）". Zero or a negative value shows the text for expiring
        // today instead.
        if (item.getValidDay() > 0) {
            tvSurplusGuardDays.setText("（"
                    + item.getValidDay()
                    + "天后到期）");
        } else {
            tvSurplusGuardDays.setText("（今天到期）");
        }
    }
}
