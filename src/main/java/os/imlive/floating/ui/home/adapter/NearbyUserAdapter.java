/*
 * Binds NearbyUserList items into item_nearby_user rows for a list that supports load-more paging.
 * convert either blanks a row whose item has no user, or fills in the avatar, the name, an age
 * badge whose background follows gender, the city and the bio. City and bio fall back to string
 * resources when empty. A tap on the row opens UserInfoActivity with the user's uid.
 */
package os.imlive.floating.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.NearbyUserList;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.framework.adapter.RxViewHolder;

import support.app.base.util.ImageLoadHelper;

public class NearbyUserAdapter extends BaseQuickAdapter<NearbyUserList, RxViewHolder> implements LoadMoreModule {
    /**
     * Used for avatar loading, resource strings and starting UserInfoActivity, so it must be a
     * context that can start activities.
     */
    public Context mContext;

    public NearbyUserAdapter(@Nullable List<NearbyUserList> data, Context context) {
        super(R.layout.item_nearby_user, data);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, NearbyUserList item) {
        // Items without a user get an empty row with no text, image or click listener.
        UserBase userBase = item.getUser();
        if (null == userBase) {
            helper.getView(R.id.ll_parent).setOnClickListener(null);
            ((CircleImageView) helper.getView(R.id.iv_head)).setImageDrawable(null);
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_gender_age, "");
            helper.setBackgroundResource(R.id.tv_gender_age, 0);
            helper.setText(R.id.tv_address, "");
            helper.setText(R.id.tv_sign, "");
            return;
        }
        CircleImageView imgAvatar = helper.getView(R.id.iv_head);
        ImageLoadHelper.loadAvatar(mContext, userBase.getAvatar(), imgAvatar);
        // Only the exact string "female" counts; any other value, null included, gets the man
        // badge.
        boolean isFemale = "female".equals(userBase.getGender());
        helper.setTextSafe(R.id.tv_name, userBase.getName());
        // Concatenating with "" turns the numeric age into text, so it shows as digits: an age of
        // 23 becomes "23".
        helper.setText(R.id.tv_gender_age, userBase.getAge() + "");
        helper.setBackgroundResource(R.id.tv_gender_age, isFemale ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);
        if (TextUtils.isEmpty(item.getCity())) {
            helper.setTextSafe(R.id.tv_address, mContext.getString(R.string.location_default));
        } else {
            helper.setTextSafe(R.id.tv_address, item.getCity());
        }
        if (TextUtils.isEmpty(item.getAbout())) {
            helper.setTextSafe(R.id.tv_sign, mContext.getString(R.string.bio_empty));
        } else {
            helper.setTextSafe(R.id.tv_sign, item.getAbout());
        }
        // The lambda captures this item's userBase, so each bind replaces the listener with one
        // for the current uid; rows without a user had it cleared above.
        helper.getView(R.id.ll_parent).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("uid", userBase.getUid()));
        });
    }
}
