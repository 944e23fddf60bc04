/*
 * Lists family members with a circular avatar and a nickname. convert sets each row's vertical
 * padding from its position in the list, then loads the avatar and sets the name from the member's
 * UserBase.
 */
package os.imlive.floating.ui.live.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.util.DensityUtil;
import os.imlive.framework.adapter.RxViewHolder;

import shared.image.loader.util.ImageLoadHelper;

public class FamilyMembersAdapter extends BaseQuickAdapter<Anchor, RxViewHolder> {

    public FamilyMembersAdapter(@Nullable List<Anchor> data) {
        super(R.layout.item_family_members, data);
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, Anchor item) {
        // A lone row gets 12dp top and 8dp bottom. Otherwise the first row gets 12dp top, middle
        // rows 8dp top, and the last row 8dp top with a bottom of 20dp when there are more than 4
        // members, or 12dp otherwise. For example, 3 members give (12, 0), (8, 0), (8, 12).
        if (getData().size() == 1) {
            helper.itemView.setPadding(0, DensityUtil.dp2px(12), 0, DensityUtil.dp2px(8));
        } else {
            // Position comes from indexOf, which matches by equals, so equal members resolve to
            // the first one's index.
            if (getData().indexOf(item) == 0) {
                helper.itemView.setPadding(0, DensityUtil.dp2px(12), 0, 0);
            } else if (getData().indexOf(item) == getData().size() - 1) {
                if (getData().size() > 4)
                    helper.itemView.setPadding(0, DensityUtil.dp2px(8), 0, DensityUtil.dp2px(20));
                else
                    helper.itemView.setPadding(0, DensityUtil.dp2px(8), 0, DensityUtil.dp2px(12));
            } else {
                helper.itemView.setPadding(0, DensityUtil.dp2px(8), 0, 0);
            }
        }
        // getUserBase must be non-null here, since it is read without a check. An empty avatar URL
        // skips the image load.
        if (!TextUtils.isEmpty(item.getUserBase().getAvatar()))
            ImageLoadHelper.loadCircleImage(getContext(), item.getUserBase().getAvatar(), (CircleImageView) helper.getView(R.id.civ_family_head_photo));
        helper.setViewText(R.id.tv_family_nick_name, item.getUserBase().getName());
    }
}
