/*
 * Binds recommended live anchors into grid cells whose size is worked out once from the screen
 * width. Only items with item type 2 are bound, and other types are left as the layout inflated
 * them. A bound cell shows the cover, the anchor name, the audience count and a PK badge. Then a
 * branch chosen by the fixed tab value adds tags, a label and an animated WebP play icon that
 * Fresco loads through setWebpTab. The click listener is only stored here through its setter.
 */
package os.imlive.floating.ui.live.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.UserTagImgUtils;

public class CommLiveHotAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

  /**
   * Fixed at 0, so the case 0 branch in convert is the one taken.
   */
  public final int tab = 0;

  /**
   * Half of the screen width minus a 56dp padding allowance. For example, with a 1080px screen and
   * the padding converted to 168px, this gives (1080 - 168) / 2 = 456px.
   */
  public final int itemWidth;

  public CommLiveHotAdapter() {
    super(R.layout.item_live_recom);
    int widthP = DensityUtil.getScreenWidth();
    int paddingWidth = DensityUtil.dp2px2(56);
    int width = (widthP - paddingWidth) / 2;
    itemWidth = width;
  }


  public OnHotRecommendClickListener mlListener;

  public void setOnHotRecommendClickListener(OnHotRecommendClickListener l) {
    this.mlListener = l;

  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, Anchor item) {
    if (item.getItemType() == 2) {
      RelativeLayout content_rl = holder.getView(R.id.content_rl);
      // The cast assumes content_rl's parent is a FrameLayout.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content_rl.getLayoutParams();
      layoutParams.width = itemWidth;
      // Keeps a 175:192 aspect ratio. A width of 456 gives 456 * 192 / 175 = 500 after integer
      // division.
      layoutParams.height = layoutParams.width * 192 / 175;
      content_rl.setLayoutParams(layoutParams);
      AppCompatTextView tv_tag = holder.getView(R.id.tv_tag);
      AppCompatImageView iv_tag = holder.getView(R.id.iv_tag);
      Live mLive = item.getLive();
      AppCompatTextView tv_city = holder.getView(R.id.tv_city);
      AppCompatTextView tv_label = holder.getView(R.id.tv_label);
      AppCompatImageView iv_is_pking = holder.getView(R.id.iv_is_pking);
      RelativeLayout red_packet_layout = holder.getView(R.id.rly_red_packet);
      // This local named tab shadows the field, which is why the switch below reads this.tab.
      SimpleDraweeView tab = holder.getView(R.id.hot_sv_live);
      // Hidden by default so a recycled cell does not keep the play icon. Only the case 0 branch
      // shows it again.
      tab.setVisibility(View.GONE);
      ImageLoader.load(getContext(), mLive.getRectangleCoverUrl(), holder.getView(R.id.item_live_iv_cover), R.mipmap.default_live_bg);

      //直播间名称
      if (item.getUserBase() == null || item.getUserBase().getName() == null) {
        holder.setText(R.id.item_live_tv_name, "");
      } else {
        holder.setText(R.id.item_live_tv_name, item.getUserBase().getName());
      }

      // The PK badge shows only when the live id is positive and the room is in PK. Otherwise it
      // is hidden.
      if (mLive.getLiveId() > 0) {
        if (mLive.isPk()) {
          iv_is_pking.setVisibility(View.VISIBLE);
        } else {
          iv_is_pking.setVisibility(View.GONE);
        }
      } else {
        iv_is_pking.setVisibility(View.GONE);
      }


      holder.setText(R.id.item_live_tv_number, mLive.getAudienceCount() + "");
      // Hidden with INVISIBLE rather than GONE, so the red-packet area still takes up layout
      // space.
      red_packet_layout.setVisibility(View.INVISIBLE);
      switch (this.tab) {
        case 1:
          AppCompatTextView tv_liveing = holder.getView(R.id.tv_liveing);
          tv_liveing.setVisibility(View.VISIBLE);
          if (mLive.getLiveId() > 0) {
            tv_liveing.setVisibility(View.GONE);
            holder.setVisible(R.id.item_live_tv_number, true);
          } else {
            tv_liveing.setVisibility(View.VISIBLE);
            tv_liveing.setText(getContext().getString(R.string.no_liveing));
            holder.setVisible(R.id.item_live_tv_number, false);
          }
          iv_is_pking.setVisibility(View.GONE);
          break;
        case 0:
          // Like the name check above, this allows getUserBase() to be null.
          UserTagImgUtils.setLabel(tv_tag, iv_tag, mLive.getBaseTag(), item.getUserBase() != null ? item.getUserBase().getUid() : 0L);
          boolean redpack = item.getLive().isRedpack();
          red_packet_layout.setVisibility(View.INVISIBLE);
          // The free-text label shows only when the room has a tag and no base tag. A base tag is
          // already shown through setLabel above.
          if (TextUtils.isEmpty(mLive.getTag())) {
            tv_label.setVisibility(View.GONE);
          } else if (TextUtils.isEmpty(mLive.getBaseTag())) {
            tv_label.setVisibility(View.VISIBLE);
            UserTagImgUtils.setLabelBg(tv_label, mLive.getTag());
          } else {
            tv_label.setVisibility(View.GONE);
          }
          tab.setVisibility(View.VISIBLE);
          // The asset URI is resolved by Fresco, and setWebpTab turns on auto-play so the animated
          // icon runs without further calls.
          setWebpTab(Uri.parse("asset:///icon_play.webp"), tab);
          break;
        case 2:
          iv_is_pking.setVisibility(View.GONE);
          break;
      }

    }

  }

  public interface OnHotRecommendClickListener {
    void onHotRecommendClick(Anchor anchor);
  }

  private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
    AbstractDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
        .setUri(uri);
    pipelineDraweeControllerBuilder.setAutoPlayAnimations(true);
    simpleDraweeView
        .setController(pipelineDraweeControllerBuilder.build());
  }
}
