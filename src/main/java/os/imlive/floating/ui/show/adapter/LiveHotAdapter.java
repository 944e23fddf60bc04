/*
 * Binds the rows of a home live list whose item types depend on the tab passed at construction:
 * type 2 (an anchor card) is registered for every tab, tab 0 also registers types 1, 4, 5, 6 and
 * 7, and tab 1 registers types 8 and 9. convert dispatches on getItemType and casts each entity to
 * the model that type carries. Clicks from nested recommend and red-packet lists and from the PK
 * cards go out through OnHotRecommendClickListener, and follow-recommend actions go through
 * OnFollowRecomListener; both are checked at click time, so either may be set after binding. The
 * adapter keeps one BannerWebView reused across binds, the last bound banner so
 * bannerViewStopCount can stop it, and a map handed to the nested follow adapter.
 */
package os.imlive.floating.ui.show.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import k.o.a.a.y0.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Banner;
import os.imlive.floating.data.model.HomeBannerList;
import os.imlive.floating.data.model.HomeFollowRecomAnchor;
import os.imlive.floating.data.model.HomeRedPacketAnchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveHotBanner;
import os.imlive.floating.data.model.LiveHotPK;
import os.imlive.floating.data.model.SystemRecommendAnchor;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.activity.LivePKModuleActivity;
import os.imlive.floating.ui.live.widget.BannerWebView;
import os.imlive.floating.ui.login.adapter.RecommendFollowAdapter;
import os.imlive.floating.ui.widget.banner.HomeBannerView;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.UserTagImgUtils;

public class LiveHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Half the screen width after a 5dp gap, computed once. For example, 1080px wide at density 3
     * gives (1080 - 15) / 2 = 532.
     */
    public final int itemLength;
    public FragmentActivity mContext;
    public HomeBannerView mBanner;
    public OnFollowRecomListener mOnFollowRecomListener = null;
    /**
     * Created on the first type-4 bind and reused on every later one.
     */
    public BannerWebView mBannerWebView = null;
    public final int tab;//0热门1关注2附近

    /**
     * Shared by reference with every RecommendFollowAdapter built for a type-8 row. setMap swaps
     * the reference, which reaches only rows bound afterwards.
     */
    public Map<Long, Anchor> map = new HashMap<>();

    public void setMap(Map<Long, Anchor> map) {
        this.map = map;
    }

    public LiveHotAdapter(FragmentActivity context, List<MultiItemEntity> list, int tab) {
        super(list);
        mContext = context;
        this.tab = tab;
        int screenWidth = DensityUtil.getScreenWidth();
        int padding = DensityUtil.dp2px2(5);
        itemLength = (screenWidth - padding) / 2;

        // convert has no branch for type 9, so that row shows its layout as inflated.
        addItemType(2, R.layout.item_live);
        switch (tab) {
            case 0:
                addItemType(1, R.layout.item_live_hot_title);
                addItemType(4, R.layout.item_banner_webview);
                addItemType(5, R.layout.header_banner);
                addItemType(6, R.layout.item_layout_pk_module);
                addItemType(7, R.layout.item_live_red_packet);
                break;
            case 1:
                addItemType(8, R.layout.foot_follow_recom);
                addItemType(9, R.layout.empty_follow);
                break;
        }

    }

    /**
     * Stops only the banner from the most recent type-5 bind, and does nothing before any has been
     * bound.
     */
    public void bannerViewStopCount() {
        if (mBanner != null) {
            mBanner.stopCountDown();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity itemEntity) {
        if (itemEntity.getItemType() == 2) {
            Anchor anchor = (Anchor) itemEntity;
            RelativeLayout itemRl = holder.getView(R.id.content_rl);
            // Assumes content_rl sits in a FrameLayout. The height keeps a 175:210 ratio,
            // multiplying first so integer division loses less; a width of 532 gives 210 * 532 /
            // 175 = 638.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemRl.getLayoutParams();
            layoutParams.width = itemLength;
            layoutParams.height = 210 * itemLength / 175;
            itemRl.setLayoutParams(layoutParams);
            AppCompatTextView textView = holder.getView(R.id.tv_tag);
            AppCompatImageView appCompatImageView = holder.getView(R.id.iv_tag);
            Live live = anchor.getLive();
            TextView city = holder.getView(R.id.tv_city);
            AppCompatTextView tvLabel = holder.getView(R.id.tv_label);
            ImageView itemIsPking = holder.getView(R.id.iv_is_pking);
            RelativeLayout rlyRedPacket = holder.getView(R.id.rly_red_packet);
            SimpleDraweeView simpleDraweeView = holder.getView(R.id.hot_sv_red_packet);
            // Holders are recycled, so the red-packet animation is reset and hidden on every bind;
            // only the tab-0 path shows it again.
            simpleDraweeView.clearAnimation();
            simpleDraweeView.setVisibility(View.GONE);
            //加载主播封面
            {
                ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(),
                        (ImageView) holder.getView(R.id.item_live_iv_cover), R.mipmap.default_live_bg);
            }
            //主播Name
            if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
                holder.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
            }
            // An empty city and the default location string both show the default text and hide
            // the distance and its separator.
            if (TextUtils.isEmpty(anchor.getCity())) {
                city.setText(getContext().getString(R.string.location_default));
                holder.setVisible(R.id.tv_distance, false);
                holder.setVisible(R.id.view_line, false);
            } else if (getContext().getString(R.string.location_default).equals(anchor.getCity())) {
                city.setText(getContext().getString(R.string.location_default));
                holder.setVisible(R.id.tv_distance, false);
                holder.setVisible(R.id.view_line, false);
            } else {
                city.setText(anchor.getCity());
                anchor.getCity();
                holder.setVisible(R.id.tv_distance, true);
                holder.setVisible(R.id.view_line, true);
                anchor.getDistance();
                double distance = anchor.getDistance();
                // Divides by 100, rounds halves up, then divides by 10 to get one decimal place. For
                // example, 1234 becomes 12.34, rounds to 12, and is shown as 1.2km.
                double v = Math.floor(distance / 100 + 0.5) / 10;
                // When the rounded distance truncates to 12401, the distance and separator are
                // hidden instead of showing a value.
                if ((int) v != 12401) {
                    holder.setText(R.id.tv_distance, v + "km");
                } else {
                    holder.setVisible(R.id.view_line, false);
                    holder.setVisible(R.id.tv_distance, false);
                }
            }
            // Made visible on every bind because tab 1 hides it for anchors who are off air, and
            // the holder may be reused.
            holder.setVisible(R.id.item_live_tv_number, true);
            holder.setText(R.id.item_live_tv_number, live.getAudienceCount() + "人");
            //PK标识
            {
                // The PK badge shows only when the live id is positive and the live is in PK.
                if (live.getLiveId() > 0) {
                    if (live.isPk()) {
                        itemIsPking.setVisibility(View.VISIBLE);
                    } else {
                        itemIsPking.setVisibility(View.GONE);
                    }
                } else {
                    itemIsPking.setVisibility(View.GONE);
                }
            }
            // Hidden by default so only tab 0 can show the red-packet badge.
            rlyRedPacket.setVisibility(View.INVISIBLE);
            switch (tab) {
                case 0:
                    UserTagImgUtils.setLabel(textView, appCompatImageView, live.getBaseTag(), anchor.getUserBase().getUid());
                    rlyRedPacket.setVisibility(anchor.getLive().isRedpack() ? View.VISIBLE : View.INVISIBLE);
                    if (anchor.getLive().isRedpack()) {
                        setWebpTab(Uri.parse("asset:///red_packet_home.webp"), simpleDraweeView);
                    }


                    // The text label appears only when a tag is set and no base tag is set; a base
                    // tag is drawn by setLabel above instead.
                    if (TextUtils.isEmpty(live.getTag())) {
                        tvLabel.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(live.getBaseTag())) {
                            tvLabel.setVisibility(View.VISIBLE);
                            UserTagImgUtils.setLabelBg(tvLabel, live.getTag());
                        } else {
                            tvLabel.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 1:
                    TextView tvLiveOff = holder.getView(R.id.tv_liveing);
                    tvLiveOff.setVisibility(View.VISIBLE);

                    // A positive live id counts as on air. Otherwise the off-air text is shown and
                    // the audience count is hidden.
                    if (live.getLiveId() > 0) {
                        tvLiveOff.setVisibility(View.GONE);
                    } else {
                        tvLiveOff.setVisibility(View.VISIBLE);
                        tvLiveOff.setText(getContext().getString(R.string.no_liveing));
                        holder.setVisible(R.id.item_live_tv_number, false);
                    }

                    itemIsPking.setVisibility(View.GONE);
                    break;
                case 2:
                    itemIsPking.setVisibility(View.GONE);
                    break;
            }
        } else if (itemEntity.getItemType() == 1) {
            SystemRecommendAnchor systemRecommendAnchor = (SystemRecommendAnchor) itemEntity;
            // A null or empty list returns early, leaving whatever the recycled holder last
            // showed.
            if (systemRecommendAnchor.getRecommendAnchor() == null || systemRecommendAnchor.getRecommendAnchor().size() <= 0) {
                return;
            }
            RecyclerView rvRoomList = holder.getView(R.id.rv_list);
            // A new nested adapter is built on every bind. Its click uses the position in the same
            // list it was given.
            LiveHotRecommendAdapter liveHotRecommendAdapter = new LiveHotRecommendAdapter();
            rvRoomList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvRoomList.setAdapter(liveHotRecommendAdapter);
            liveHotRecommendAdapter.setList(systemRecommendAnchor.getRecommendAnchor());

            liveHotRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mlListener != null) {
                    mlListener.onHotRecommendClick(systemRecommendAnchor.getRecommendAnchor().get(position));
                }
            });
        } else if (itemEntity.getItemType() == 4) {
            LiveHotBanner liveHotBanner = (LiveHotBanner) itemEntity;
            FrameLayout flBannerWebView = holder.getView(R.id.fl_banner_webview);
            // The shared WebView is detached from any earlier parent before being added here,
            // since a view can have only one parent; later binds reload it with the new URL
            // instead of recreating it.
            flBannerWebView.removeAllViews();
            liveHotBanner.getRankUrl();
            if (mBannerWebView == null) {
                mBannerWebView = new BannerWebView(mContext, liveHotBanner.getRankUrl());
            } else {
                mBannerWebView.loadUrl(liveHotBanner.getRankUrl());
            }
            if (mBannerWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBannerWebView.getParent()).removeView(mBannerWebView);
            }
            flBannerWebView.addView(mBannerWebView);
        } else if (itemEntity.getItemType() == 5) {
            HomeBannerList bannerList = (HomeBannerList) itemEntity;
            initBannerView(bannerList.getBanners(), holder);
        } else if (itemEntity.getItemType() == 6) {
            LiveHotPK liveHotPK = (LiveHotPK) itemEntity;
            setPKModuleData(liveHotPK, holder);
        } else if (itemEntity.getItemType() == 7) {
            final HomeRedPacketAnchor homeRedPacketAnchor = (HomeRedPacketAnchor) itemEntity;
            if (homeRedPacketAnchor.getHomeRedPacketAnchor() == null || homeRedPacketAnchor.getHomeRedPacketAnchor().size() <= 0) {
                return;
            }
            RecyclerView rvRoomList = holder.getView(R.id.rv_list);
            LiveHotRedPacketAdapter liveHotRecommendAdapter = new LiveHotRedPacketAdapter();
            // Red-packet anchors are shown as a horizontal strip; clicks go through the same
            // listener as the recommend grid.
            rvRoomList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            rvRoomList.setAdapter(liveHotRecommendAdapter);
            liveHotRecommendAdapter.setList(homeRedPacketAnchor.getHomeRedPacketAnchor());

            liveHotRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mlListener != null) {
                    mlListener.onHotRecommendClick(homeRedPacketAnchor.getHomeRedPacketAnchor().get(position));
                }
            });
        } else if (itemEntity.getItemType() == 8) {
            LinearLayoutCompat llFollowRecom = holder.getView(R.id.ll_follow_recom);
            final HomeFollowRecomAnchor homeFollowRecomAnchor = (HomeFollowRecomAnchor) itemEntity;
            // The whole follow-recommend section is hidden when its list is null or empty.
            if (homeFollowRecomAnchor.getHomeFollowRecom() != null && homeFollowRecomAnchor.getHomeFollowRecom().size() > 0) {
                llFollowRecom.setVisibility(View.VISIBLE);
                AppCompatTextView textView = holder.getView(R.id.tv_more);
                RecyclerView rvList = holder.getView(R.id.rv);
                rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                RecommendFollowAdapter adapter = new RecommendFollowAdapter(1);
                adapter.addChildClickViewIds(R.id.follow_state_img);
                adapter.setList(homeFollowRecomAnchor.getHomeFollowRecom());
                rvList.setAdapter(adapter);
                // Passes the adapter's map reference, not a copy taken at this point.
                adapter.setMap(map);
                adapter.setOnRecomFollowListener((follow, uid) -> {
                    if (mOnFollowRecomListener != null) {
                        mOnFollowRecomListener.onFollow(follow, uid);
                    }
                });
                // The "more" text asks the listener to refresh the recommendations rather than
                // opening another screen.
                textView.setOnClickListener(v -> {
                    if (mOnFollowRecomListener != null) {
                        mOnFollowRecomListener.onRefresh();
                    }
                });
            } else {
                llFollowRecom.setVisibility(View.GONE);
            }
        }
    }

    private void initBannerView(List<Banner> mList, BaseViewHolder holder) {
        // Overwritten on every type-5 bind, so only the latest banner is tracked.
        mBanner = holder.getView(R.id.header_banner);
        CardView cardView = holder.getView(R.id.cv_view);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) cardView.getLayoutParams();
        // The card height keeps a 359:101 ratio to its width; a width of 1032 gives 101 * 1032 /
        // 359 = 290.
        int parentWidth = a.y0(mContext) - DensityUtil.dp2px2(16);
        layoutParams.width = parentWidth;
        layoutParams.height = 101 * parentWidth / 359;

        // Passes the same width and height that were just set on the card.
        mBanner.setSize(a.y0(mContext) - DensityUtil.dp2px2(16), 101 * layoutParams.width / 359);

        cardView.setLayoutParams(layoutParams);

        mBanner.setOnBannerListener(o -> {
            //跳转界面
            if (mList == null || mList.isEmpty()) {
                return;
            }
            final String url = ((Banner) o).getmPoPoUrl();
            if (mContext instanceof MainActivity) {
                MainActivity activity = (MainActivity) mContext;
                PageRouter.jump(activity, url);
                MobAgent.pushClickLiveBanner(activity, url);
            }
        });

        mBanner.setImageList(mList);
        // Starts the banner's cycling with an interval argument of 5 * 1000, that is 5000 ms.
        mBanner.start(5 * 1000);
    }

    public OnHotRecommendClickListener mlListener;

    public void setOnHotRecommendClickListener(OnHotRecommendClickListener listener) {
        this.mlListener = listener;
    }

    private void setPKModuleData(LiveHotPK liveHotPK, BaseViewHolder holder) {
        // Binds nothing unless both sides of the PK pair are present.
        if (liveHotPK == null || liveHotPK.getLiveInfo() == null || liveHotPK.getTargetLiveInfo() == null) {
            return;
        }
        final Anchor anchor = liveHotPK.getLiveInfo();
        final Live live = anchor.getLive();
        TextView city = holder.getView(R.id.tv_city);

        {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(),
                    (ImageView) holder.getView(R.id.item_live_iv_cover), R.mipmap.default_live_bg);
        }
        //主播Name
        if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
            holder.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
        }
        if (TextUtils.isEmpty(anchor.getCity())) {
            city.setText(getContext().getString(R.string.location_default));
        } else {
            city.setText(anchor.getCity());
            anchor.getCity();
        }
        holder.setText(R.id.item_live_tv_number, live.getAudienceCount() + "人");
        //第2个
        final Anchor targetLiveInfo = liveHotPK.getTargetLiveInfo();
        final Live live2 = targetLiveInfo.getLive();
        TextView city2 = holder.getView(R.id.tv_city2);
        {
            ImageLoader.load(FloatingApplication.getInstance(), live2.getRectangleCoverUrl(),
                    (ImageView) holder.getView(R.id.item_live_iv_cover2), R.mipmap.default_live_bg);
        }
        //主播Name
        if (targetLiveInfo.getUserBase() != null && targetLiveInfo.getUserBase().getName() != null) {
            holder.setText(R.id.item_live_tv_name2, targetLiveInfo.getUserBase().getName());
        }
        if (TextUtils.isEmpty(targetLiveInfo.getCity())) {
            city2.setText(getContext().getString(R.string.location_default));
        } else {
            city2.setText(targetLiveInfo.getCity());
            targetLiveInfo.getCity();
        }
        holder.setText(R.id.item_live_tv_number2, live2.getAudienceCount() + "人");
        //更多
        holder.getView(R.id.tv_more).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LivePKModuleActivity.class);
            mContext.startActivity(intent);
        });
        //直播间
        holder.getView(R.id.cv_1).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onHotRecommendClick(anchor);
            }
        });
        holder.getView(R.id.cv_2).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onHotRecommendClick(targetLiveInfo);
            }
        });
    }

    public interface OnHotRecommendClickListener {
        void onHotRecommendClick(Anchor info);
    }

    public void setOnFollowRecomListener(OnFollowRecomListener listener) {
        mOnFollowRecomListener = listener;
    }

    public interface OnFollowRecomListener {
        void onFollow(boolean follow, long uid);

        void onRefresh();
    }

    /**
     * Shows the view and builds a Fresco controller with auto-play on, so an animated image starts
     * as soon as it loads.
     */
    private void setWebpTab(Uri imgUri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(imgUri);
        builder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(builder.build());
    }
}
