/*
 * Shows a grid of recommended anchors, each with an avatar, a name, an optional live tag and a
 * follow toggle. The toggle state comes from the uid-keyed map: a click adds or removes the row's
 * anchor, then every row is rebound so each icon and click handler is rebuilt from the new map
 * contents. With type 1, each click is also reported to the registered listener, and rows whose
 * live has a positive id show an animated playing badge. With any other type, the map changes
 * silently and the badge is hidden.
 */
package os.imlive.floating.ui.login.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.UserTagImgUtils;

public class RecommendFollowAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Uids mapped to their anchors. What membership means depends on mType, and setMap swaps in
     * the caller's map, so both sides see the same toggles.
     */
    public Map<Long, Anchor> map = new HashMap<>();
    public OnRecomFollowListener mOnRecomFollowListener = null;
    /**
     * Only the value 1 selects the listener-reporting mode; 0 and every other value take the
     * default branch in convert.
     */
    public int mType = 0;

    public RecommendFollowAdapter() {
        super(R.layout.grid_item_recommend_follow);
    }

    public RecommendFollowAdapter(int type) {
        super(R.layout.grid_item_recommend_follow);
        mType = type;
    }

    public Map<Long, Anchor> getMap() {
        return map;
    }

    public void setMap(Map<Long, Anchor> map) {
        this.map = map;
    }

    public void setOnRecomFollowListener(OnRecomFollowListener onRecomFollowListener) {
        mOnRecomFollowListener = onRecomFollowListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final Anchor item) {
        UserBase userBase = item.getUserBase();
        Live live = item.getLive();

        AppCompatImageView headImg = helper.getView(R.id.head_img);
        AppCompatImageView followStateImg = helper.getView(R.id.follow_state_img);
        AppCompatTextView tagTv = helper.getView(R.id.tag_tv);
        SimpleDraweeView hotSvLive = helper.getView(R.id.hot_sv_live);

        if (live != null) {
            UserTagImgUtils.setLabel64(tagTv, live.getTag(), item.getRandomTagColor());
        }
        if (userBase != null) {
            ImageLoader.loadCircle(getContext(), userBase.getAvatar(), headImg, R.drawable
                    .comm_head_round);
            helper.setText(R.id.name_tv, userBase.getName());
        }


        if (mType == 1) {
            // 关注列表模式，点击时通知监听器
            item.getRelation();
            if (userBase != null) {
                // In this mode a uid in the map shows the follow icon, and a click reports
                // onFollow(true, uid) and then removes it. A uid not in the map shows the
                // following icon, and a click reports false and adds it. The map changes only when
                // a listener is set.
                if (map.containsKey(userBase.getUid())) {
                    followStateImg.setImageResource(R.drawable.btn_list_follow_42);
                    followStateImg.setOnClickListener(v -> {
                        if (mOnRecomFollowListener != null) {
                            mOnRecomFollowListener.onFollow(true, item.getUserBase().getUid());
                            map.remove(item.getUserBase().getUid());
                            // Rebinding all rows is what re-runs convert, so this row gets the
                            // opposite icon and a handler matching its new map state. Without it
                            // the old lambda would stay attached.
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    followStateImg.setImageResource(R.drawable.btn_list_following_42);
                    followStateImg.setOnClickListener(v -> {
                        if (mOnRecomFollowListener != null) {
                            mOnRecomFollowListener.onFollow(false, item.getUserBase().getUid());
                            map.put(item.getUserBase().getUid(), item);
                            notifyDataSetChanged();
                        }
                    });
                }
            }


            // For example, liveId 0, a negative id or a null live hides the badge, and only an id
            // of 1 or more shows it.
            if (live != null && live.getLiveId() > 0) {
                setWebpTab(Uri.parse("asset:///icon_playing.webp"), hotSvLive);
            } else {
                // Rows are recycled, so the badge is hidden explicitly; otherwise a view that
                // showed it for a live anchor would keep it here.
                hotSvLive.clearAnimation();
                hotSvLive.setVisibility(View.GONE);
            }

        } else {
            // 默认模式
            hotSvLive.clearAnimation();
            hotSvLive.setVisibility(View.GONE);

            if (userBase != null) {
                // In the default mode, membership means the following icon. A click just toggles
                // the uid in the map and rebinds, without telling any listener.
                if (map.containsKey(userBase.getUid())) {
                    followStateImg.setImageResource(R.drawable.btn_list_following_42);
                    followStateImg.setOnClickListener(v -> {
                        map.remove(item.getUserBase().getUid());
                        notifyDataSetChanged();
                    });
                } else {
                    followStateImg.setImageResource(R.drawable.btn_list_follow_42);
                    followStateImg.setOnClickListener(v -> {
                        map.put(item.getUserBase().getUid(), item);
                        notifyDataSetChanged();
                    });
                }
            }
        }


    }

    /**
     * Makes the view visible before attaching a new Fresco controller for the animated image, with
     * autoplay turned on so it animates as soon as it loads.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
        controllerBuilder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(controllerBuilder.build());
    }

    /**
     * Receives the flag chosen in convert's type-1 branch together with the anchor's uid. The call
     * happens before the map is changed.
     */
    public interface OnRecomFollowListener {
        void onFollow(boolean isFollow, long uid);
    }
}
