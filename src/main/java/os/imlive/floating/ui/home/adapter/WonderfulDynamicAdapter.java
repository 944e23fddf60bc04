/*
 * Binds feed posts into item_wonderful_dynamic rows with load-more support: author avatar, name
 * and gender icon, text, image, formatted create time, a nested list of reward records and the
 * author's labels. Each bind builds a fresh RewardAdapter over the post's records, showing at most
 * five rows, and a more icon that opens the shared RewardDialog. The reward button notifies
 * OnRewardClickListener and, on API 23 and up, opens SendGiftDialog. A successful send notifies
 * the listener again, prepends a record to that row's RewardAdapter and refreshes the more icon.
 */
package os.imlive.floating.ui.home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.WonderfulDynamicModel;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.home.dialog.RewardDialog;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.floating.ui.msg.activity.PhotoPreviewActivity;
import os.imlive.floating.util.EmptyUtil;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.view.DialogView;

import support.app.base.util.ImageLoadHelper;
import support.app.base.util.TimeFormatter;

/**
 * 精彩动态
 */
public class WonderfulDynamicAdapter extends BaseQuickAdapter<WonderfulDynamicModel, RxViewHolder> implements LoadMoreModule {
    /**
     * Cast to FragmentActivity when the gift dialog opens, so it must be one for the reward button
     * to work; it is also used for image loading and the nested adapters.
     */
    public Context mContext;
    /**
     * Built again from the tapped row's records each time its "more" icon is tapped.
     */
    public DialogView rewardDialog;
    /**
     * Optional; both callbacks are null-checked before use.
     */
    public OnRewardClickListener onRewardClickListener;

    public WonderfulDynamicAdapter(@Nullable List<WonderfulDynamicModel> data, Context context) {
        super(R.layout.item_wonderful_dynamic, data);
        this.mContext = context;
    }

    /**
     * Passes its two flags straight to setGone for the text and image views; the publish-type
     * switch in convert is its only caller.
     */
    private void initItemView(RxViewHolder holder, boolean isTextGone, boolean isImageGone) {
        holder.setGone(R.id.tv_text, isTextGone);
        holder.setGone(R.id.iv_image, isImageGone);
    }

    /**
     * Marked for API 23; the reward button handler checks SDK_INT before calling it. The dialog
     * gets the viewer's uid, or 0 when nobody is signed in, plus the post's id, and judgeShow gets
     * the post author's uid and name.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showGiftDialog(RxViewHolder helper, List<WonderfulDynamicModel.RewardRecordListBean> rewardRecordList, RewardAdapter adapter, long uid, String nickName, long dynamicID) {
        User loginUser = UserManager.getInstance().getUser();
        SendGiftDialog sendGiftDialog = new SendGiftDialog((FragmentActivity) mContext, false, null == loginUser ? 0L : loginUser.getUid(), 0L, dynamicID, 1, false, false, false);
        sendGiftDialog.setSendGiftSuccessToListener(new SendGiftDialog.SendGiftSuccessToListener() {
            @Override
            public void sendSuccess(Gift info, long amount) {
                // 打赏成功
                if (onRewardClickListener != null) {
                    onRewardClickListener.onSendClick();
                }
                WonderfulDynamicModel.RewardRecordListBean bean = new WonderfulDynamicModel.RewardRecordListBean();
                // loginUser is captured when the dialog opens, so the record shows a null sender
                // name if nobody was signed in then.
                bean.setSendUserName(null != loginUser ? loginUser.getName() : null);
                bean.setTextX("送了一个" + info.getName());
                bean.setIconUrl(info.getIconUrl());
                // 添加打赏成功的view
                adapter.getData().add(0, bean);
                // Redraws the nested rows; getItemCount still limits them to five.
                adapter.notifyDataSetChanged();
                // The count includes the new record. For example, 5 existing records become 6,
                // which shows the more icon. The dialog is built from this row's list when "more"
                // is tapped, so the new record is already in it.
                int giftNum = adapter.getData().size();
                if (EmptyUtil.isNotEmpty(adapter.getData())) {
                    if (giftNum > 5) {
                        helper.setVisible(R.id.iv_more, true);
                    } else {
                        helper.setGone(R.id.iv_more, true);
                    }
                }
            }
        });
        sendGiftDialog.judgeShow(uid, nickName);
    }

    /**
     * Opens PhotoPreviewActivity with the post's image URL.
     */
    public void openImagePreview(WonderfulDynamicModel item, View view) {
        String imgUrl = item.getImgUrl();
        PhotoPreviewActivity.start(mContext, item.getImgUrl());
    }

    public void setOnRewardClickListener(OnRewardClickListener onRewardClickListener) {
        this.onRewardClickListener = onRewardClickListener;
    }

    @Override
    public void convert(@NonNull RxViewHolder holder, WonderfulDynamicModel item) {

        // getYoyoUser() is dereferenced without checks here, so it must be non-null.
        if (!TextUtils.isEmpty(item.getYoyoUser().getHead())) {
            ImageLoadHelper.loadAvatar(mContext, item.getYoyoUser().getHead(), (CircleImageView) holder.getView(R.id.civ_photo));
        }

        String gender = item.getYoyoUser().getGender();
        boolean isFemale = "female".equals(gender);

        holder.setTextSafe(R.id.tv_nickname, item.getYoyoUser().getName());
        holder.setImageResource(R.id.iv_gender, isFemale ? R.mipmap.lady_icon : R.mipmap.man_icon);
        if (!TextUtils.isEmpty(item.getContent())) {
            holder.setTextSafe(R.id.tv_text, item.getContent());
        } else {
            holder.setGone(R.id.tv_text, false);
        }

        if (!TextUtils.isEmpty(item.getImgUrl())) {
            holder.setVisible(R.id.iv_image, true);
            ImageView iv = holder.getView(R.id.iv_image);
            // default_live_bg is the placeholder while the image loads; a tap on the image opens
            // the preview.
            ImageLoader.loadRect(mContext, item.getImgUrl(), iv, 10, R.mipmap.default_live_bg);
            holder.getView(R.id.iv_image).setOnClickListener(v -> {
                openImagePreview(item, v);
            });
        } else {
            holder.setGone(R.id.iv_image, false);
        }

        //时间转换String
        holder.setTextSafe(R.id.tv_time, TimeFormatter.formatTime(item.getCreateTime()));

        List<WonderfulDynamicModel.RewardRecordListBean> rewardRecordList = item.getRewardRecordList();

        RecyclerView rvReward = holder.getView(R.id.rv_reward);
        // A new layout manager and RewardAdapter are set on every bind, so a recycled row does not
        // keep the previous post's records.
        rvReward.setLayoutManager(new LinearLayoutManager(mContext));
        RewardAdapter adapter = new RewardAdapter(rewardRecordList);
        rvReward.setAdapter(adapter);

        // getItemCount is capped at 5, so the full data size decides: the more icon shows only
        // when more than five records exist.
        if (adapter.getData().size() > 5) {
            holder.setVisible(R.id.iv_more, true);
        } else if (adapter.getItemCount() < 6) {
            holder.setGone(R.id.iv_more, true);
        }
        // RewardDialog is a shared instance, re-initialised with this row's full record list on
        // each tap, so a row that reaches six records by a gift opens its own records too.
        holder.getView(R.id.iv_more).setOnClickListener(view -> {
            rewardDialog = RewardDialog.getInstance().initView(mContext, rewardRecordList);
            RewardDialog.getInstance().show(rewardDialog);
        });
        // onRewardClick fires on every tap, even below API 23, where no gift dialog opens.
        holder.getView(R.id.bt_reward).setOnClickListener(v -> {
            if (onRewardClickListener != null) {
                onRewardClickListener.onRewardClick();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showGiftDialog(holder, rewardRecordList, adapter, item.getYoyoUser().getUid(), item.getYoyoUser().getName(), item.getId());
            }
        });

        // Publish types other than 0 or 1 skip the switch and keep the visibility set by the
        // content and image checks above. Type 1 loads the image URL even when it is empty.
        switch (item.getPublishType()) {
            case 0:
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    if (!TextUtils.isEmpty(item.getContent())) {
                        initItemView(holder, true, true);
                    } else {
                        initItemView(holder, false, true);
                    }
                    holder.loadImage(mContext, R.id.iv_image, item.getImgUrl());
                } else {
                    initItemView(holder, true, false);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(item.getContent())) {
                    initItemView(holder, true, true);
                } else {
                    initItemView(holder, false, true);
                }
                holder.loadImage(mContext, R.id.iv_image, item.getImgUrl());
                break;
        }

        WonderfulDynamicModel.YoyoUserBean yoyoUserBean = item.getYoyoUser();
        // Labels are bound only when the list has entries. With none, rv_table_list's adapter is
        // cleared.
        if (null != yoyoUserBean && yoyoUserBean.getListLabel() != null && yoyoUserBean.getListLabel().size() > 0) {
            RecyclerView recyclerView = holder.getView(R.id.rv_table_list);
            // A fresh LabelInfoAdapter is filled with the labels and laid out horizontally on each
            // bind.
            BaseQuickAdapter<LabelInfo, BaseViewHolder> labelAdapter = new LabelInfoAdapter(mContext);
            labelAdapter.addData(yoyoUserBean.getListLabel());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(labelAdapter);
        } else {
            ((RecyclerView) holder.getView(R.id.rv_table_list)).setAdapter(null);
        }
    }

    /**
     * onRewardClick runs when the reward button is tapped, before any dialog opens; onSendClick
     * runs after a gift is sent, before the new record is inserted.
     */
    public interface OnRewardClickListener {
        void onRewardClick();

        void onSendClick();
    }
}
