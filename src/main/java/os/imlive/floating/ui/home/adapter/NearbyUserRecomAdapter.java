/*
 * Binds recommended users into item_nearby_recom rows with load-more support, showing an avatar
 * and name plus a follow control. The signed-in user is read once at construction and compared by
 * uid, so the viewer's own row gets no follow control. Avatar and follow taps go to an
 * ItemClickListener with the holder's adapter position. A follow tap also switches the control to
 * a loading spinner until the row is bound again.
 */
package os.imlive.floating.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import os.imlive.floating.R;
import os.imlive.floating.data.model.NearbyUserList;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;

/**
 * 发现-推荐用户
 */
public class NearbyUserRecomAdapter extends BaseQuickAdapter<NearbyUserList, BaseViewHolder> implements LoadMoreModule {

    /**
     * Snapshot of UserManager's user taken in the constructor; convert calls getUid on it for
     * every item that has both a relation and a user, so it must be non-null by then.
     */
    public User self;
    public Context mContext;
    /**
     * Exposed through getMap and setMap, which return and replace the reference itself.
     */
    public Map<Long, NearbyUserList> map = new HashMap<>();
    /**
     * Both tap handlers call this without a null check, so setItemClickListener must run before
     * the user can tap.
     */
    public ItemClickListener mItemClickListener;

    public NearbyUserRecomAdapter(Context context) {
        super(R.layout.item_nearby_recom);
        this.mContext = context;
        this.self = (UserManager.getInstance().getUser());
    }

    public Map<Long, NearbyUserList> getMap() {
        return map;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setMap(Map<Long, NearbyUserList> map) {
        this.map = map;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NearbyUserList item) {
        UserBase userBase = item.getUser();
        ImageView imgAvatar = (AppCompatImageView) holder.getView(R.id.iv_head);
        AppCompatTextView txtFollow = holder.getView(R.id.tv_follow);
        AppCompatImageView imgFollow = holder.getView(R.id.iv_follow);
        AppCompatImageView imgLoading = holder.getView(R.id.iv_loading);
        LinearLayoutCompat layFollow = holder.getView(R.id.ll_follow);
        // Rows are recycled, so the icon, text, spinner and background are reset first; without
        // this, state from the previous item's follow control could remain.
        imgFollow.setVisibility(View.GONE);
        txtFollow.setVisibility(View.GONE);
        imgLoading.setVisibility(View.GONE);
        layFollow.setBackground(null);
        if (null != userBase) {
            ImageLoader.loadCircle(mContext, userBase.getAvatar(), imgAvatar, R.drawable.comm_head_round);
            holder.setText(R.id.tv_name, userBase.getName());
            imgAvatar.setOnClickListener(view -> {
                mItemClickListener.headClick(holder.getAdapterPosition(), item);
            });
        } else {
            imgAvatar.setImageDrawable(null);
            holder.setText(R.id.tv_name, "");
            imgAvatar.setOnClickListener(null);
        }
        Relation relation = item.getRelation();
        // The follow control shows only when a relation and a user exist and the user is not the
        // viewer; otherwise it becomes INVISIBLE and keeps its space in the layout.
        if (null != relation && userBase != null && userBase.getUid() != self.getUid()) {
            layFollow.setVisibility(View.VISIBLE);
            if (relation.follow()) {
                // 已关注显示图标
                layFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_gray_stroke));
                imgFollow.setVisibility(View.VISIBLE);
            } else {
                // 未关注显示文字
                txtFollow.setVisibility(View.VISIBLE);
                layFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_stroke_pink_12));
            }
            // The listener is told first, then only the spinner shows on the pink outline; the
            // reset at the top of convert clears the spinner on the next bind.
            layFollow.setOnClickListener(view -> {
                mItemClickListener.followClick(holder.getAdapterPosition(), item);
                imgFollow.setVisibility(View.GONE);
                txtFollow.setVisibility(View.GONE);
                imgLoading.setVisibility(View.VISIBLE);
                layFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_stroke_pink_12));
            });
        } else {
            layFollow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both callbacks get getAdapterPosition() read at tap time, which can be
     * RecyclerView.NO_POSITION if the row is being removed.
     */
    public interface ItemClickListener {

        void headClick(int pos, NearbyUserList item);

        void followClick(int pos, NearbyUserList item);
    }
}
