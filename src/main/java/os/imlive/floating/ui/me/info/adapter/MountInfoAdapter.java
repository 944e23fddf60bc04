/*
 * Binds each UserMountBean to an item_my_mount row, choosing texts, colours and visibility from
 * the bean's flags. convert first sets the optional section title, name, remark and image. It then
 * branches on isSelf: owned mounts get an equip/unequip button, a remaining-days line coloured by
 * urgency and an optional renew view, while other mounts get a buy or obtain button and hide the
 * bottom bar. It ends by calling setMountType to fill the category label, which depends only on
 * carType and vipLevel.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.UserMountBean;
import os.imlive.framework.view.RoundImageView;

import sdk.app.base.image.ImageLoadHelper;

public class MountInfoAdapter extends BaseQuickAdapter<UserMountBean, BaseViewHolder> {

    /**
     * Every row inflates the same item_my_mount layout; there is only one item type.
     */
    public MountInfoAdapter() {
        super(R.layout.item_my_mount);
    }

    /**
     * Maps carType 1 to 4 onto a coloured category label: 1 ordinary, 2 nobility-exclusive, 3
     * rare, 4 event. For type 2 the text comes from vipLevel 1 to 5, running from knight to king.
     * For example, carType 2 with vipLevel 3 gives the earl label in the colour_EBC520 colour.
     */
    private void setMountType(AppCompatTextView tv_mount_type, UserMountBean data) {
        if (data.getCarType() == 1) {
            tv_mount_type.setTextColor(getContext().getResources().getColor(R.color.color_8B8B8E));
            tv_mount_type.setText("普通座驾");
        } else if (data.getCarType() == 2) {
            tv_mount_type.setTextColor(getContext().getResources().getColor(R.color.color_EBC520));
            if (data.getVipLevel() == 1) {
                tv_mount_type.setText("骑士贵族专属");
            } else if (data.getVipLevel() == 2) {
                tv_mount_type.setText("子爵贵族专属");
            } else if (data.getVipLevel() == 3) {
                tv_mount_type.setText("伯爵贵族专属");
            } else if (data.getVipLevel() == 4) {
                tv_mount_type.setText("公爵贵族专属");
            } else if (data.getVipLevel() == 5) {
                tv_mount_type.setText("国王贵族专属");
            }
        } else if (data.getCarType() == 3) {
            tv_mount_type.setTextColor(getContext().getResources().getColor(R.color.color_FB2E37));
            tv_mount_type.setText("稀有座驾");
        } else if (data.getCarType() == 4) {
            tv_mount_type.setTextColor(getContext().getResources().getColor(R.color.color_C54BF4));
            tv_mount_type.setText("活动座驾");
        } else {
            // Any carType outside 1 to 4 clears the text and leaves the colour as it was.
            tv_mount_type.setText("");
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserMountBean data) {
        AppCompatTextView tv_title = helper.getView(R.id.tv_title);
        AppCompatTextView tv_status = helper.getView(R.id.tv_status);
        AppCompatTextView tv_mount_name = helper.getView(R.id.tv_mount_name);
        AppCompatTextView tv_mount_price = helper.getView(R.id.tv_mount_price);
        AppCompatTextView tv_mount_type = helper.getView(R.id.tv_mount_type);
        AppCompatTextView tv_mount_time = helper.getView(R.id.tv_mount_time);
        AppCompatTextView tv_renew = helper.getView(R.id.tv_renew);
        RoundImageView iv_img = helper.getView(R.id.iv_img);
        AppCompatImageView iv_select = helper.getView(R.id.iv_select);
        LinearLayout lly_bottom = helper.getView(R.id.lly_bottom);

        // Only rows flagged isTop show a heading: the obtained string when the mount is owned, the
        // not-available string otherwise. All other rows hide the title view.
        if (data.isTop() && data.isSelf()) {
            tv_title.setText(getContext().getResources().getString(R.string.obtained));
            tv_title.setVisibility(View.VISIBLE);
        } else if (data.isTop() && !data.isSelf()) {
            tv_title.setText(getContext().getResources().getString(R.string.not_available));
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        tv_mount_name.setText(data.getCarName());
        tv_mount_price.setText(data.getRemark());
        // Clears the selection mark first, because a recycled holder may still show the previous
        // item's state. The owned branch below sets it again.
        iv_select.setSelected(false);

        ImageLoadHelper.loadImage(getContext(), data.getImgUrl(), iv_img);
        
        if (data.isSelf()) {
            // isWear == 1 means the mount is currently worn, so the button offers to unequip it in
            // pink on white and the mark is selected. Any other value offers to equip it on the
            // gradient background.
            if (data.getIsWear() == 1) {
                tv_status.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                tv_status.setText("取消装备");
                tv_status.setTextColor(getContext().getResources().getColor(R.color.text_pink));
                iv_select.setSelected(true);
            } else {
                tv_status.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                tv_status.setText("装备");
                tv_status.setTextColor(getContext().getResources().getColor(R.color.white));
                iv_select.setSelected(false);
            }

            // More than 3 days left uses the normal dark colour. For example, endTimes 3 is not
            // above 3, so it switches to the warning colour.
            if (data.getEndTimes() > 3) {
                tv_mount_time.setTextColor(getContext().getResources().getColor(R.color.color_3E3E43));
            } else {
                tv_mount_time.setTextColor(getContext().getResources().getColor(R.color.color_F8BA07));
            }

            // Event mounts (carType 4) never show renew. Every other type shows it only when
            // renewal is exactly 1.
            if (data.getCarType() == 4) {
                tv_renew.setVisibility(View.GONE);
            } else {
                if (data.getRenewal() == 1) {
                    tv_renew.setVisibility(View.VISIBLE);
                } else {
                    tv_renew.setVisibility(View.GONE);
                }
            }

            // Days are shown as the raw endTimes number with a remaining-time prefix and a day
            // suffix.
            tv_mount_time.setText("剩余时间：" + data.getEndTimes() + "天");
            lly_bottom.setVisibility(View.VISIBLE);
        } else {
            // Unowned ordinary mounts (carType 1) offer purchase. Every other type offers obtain;
            // both use the same white-on-gradient style.
            if (data.getCarType() == 1) {
                tv_status.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                tv_status.setText("购买");
                tv_status.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                tv_status.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                tv_status.setText("获取");
                tv_status.setTextColor(getContext().getResources().getColor(R.color.white));
            }
            lly_bottom.setVisibility(View.GONE);
        }

        // Runs after both branches, so the category label is set the same way for owned and
        // unowned mounts.
        setMountType(tv_mount_type, data);
    }
}
