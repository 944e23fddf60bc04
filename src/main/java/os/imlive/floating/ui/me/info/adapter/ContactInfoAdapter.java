/*
 * Binds each LiveUser to a contact row from its UserBase: name, bio, gender icon, optional
 * headwear, round avatar, follow state and a horizontal strip of label icons. The headwear view is
 * hidden when there is no headwear URL.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.LiveUser;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;

import app.image.load.helper.ImageLoadHelper;

public class ContactInfoAdapter extends BaseQuickAdapter<LiveUser,BaseViewHolder> {
    public ContactInfoAdapter() {
        super(R.layout.list_item_contact);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AppCompatImageView ivImg = helper.getView(R.id.item_search_iv_avatar);
        AppCompatImageView ivheadwear = helper.getView(R.id.iv_headwear);
        AppCompatImageView ivGender = helper.getView(R.id.item_search_iv_gender);
        AppCompatImageView followState = helper.getView(R.id.follow_state_img);
        // The user base is used without a null check, so every item must carry one.
        UserBase userBase = item.getUser();

        // A null bio shows as empty text.
        helper.setText(R.id.item_search_tv_about, item.getBio() == null ? "" : item.getBio());
        helper.setText(R.id.item_search_tv_username,userBase.getName());
        // Only the exact string "female" selects the lady icon; any other value shows the man
        // icon.
        ivGender.setImageResource(userBase.getGender().equals("female") ? R.mipmap.lady_icon : R.mipmap.man_icon);
        if (!TextUtils.isEmpty(userBase.getHeadwearUrl())) {
            ivheadwear.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadHeadwear(getContext(), userBase.getHeadwearUrl(), ivheadwear);
        } else {
            ivheadwear.setVisibility(View.GONE);
        }
        ImageLoader.loadCircle(getContext(), userBase.getAvatar(), ivImg, R.drawable.comm_head_round);
        Relation relation = item.getRelation();
        // A missing relation counts as not followed, so the row shows the follow button.
        followState.setImageResource((relation != null && relation.follow()) ? R.drawable.btn_list_following_42 : R.drawable.btn_list_follow_42);

        // An inner adapter is built only when there are labels. Otherwise the adapter is set to
        // null, which clears any labels left from the item this recycled row showed before.
        if (userBase.getListLabel() != null && userBase.getListLabel().size() > 0) {
            RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
            BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
            adapter.addData(userBase.getListLabel());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTableList.setLayoutManager(linearLayoutManager);
            rvTableList.setAdapter(adapter);
        } else {
            RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
            rvTableList.setAdapter(null);
        }
    }

}
