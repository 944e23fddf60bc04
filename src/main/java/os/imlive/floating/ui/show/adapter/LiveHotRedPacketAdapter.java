/*
 * Binds each Anchor into a red-packet cell with fixed width and a 110:132 aspect ratio. convert
 * sizes the container and fills in the cover, audience count and name. It then shows either the
 * default location alone or the city plus a rounded km distance. Finally it starts an animated
 * webp overlay through setWebpTab.
 */
package os.imlive.floating.ui.show.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;

/**
 *
 * 直播热门红包列表
 */
public class LiveHotRedPacketAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    public int itemWidth;//单个item宽度

    public LiveHotRedPacketAdapter() {
        super(R.layout.item_hot_redpacket);
        // A third of the screen width less 24dp, minus a further 8dp gap. For example, a 1080px
        // screen where the two dp values are 72px and 24px gives (1080 - 72) / 3 - 24 = 312px.
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(24)) / 3 - DensityUtil.dp2px(8);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor anchor) {

        RelativeLayout relContent = helper.getView(R.id.content_rl);
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) relContent.getLayoutParams();
        linearParams.width = itemWidth;
        // Height is width scaled by 132/110, multiplied before dividing to keep integer precision.
        // For example, 312 gives 41184 / 110 = 374.
        linearParams.height = (132 * linearParams.width / 110);
        relContent.setLayoutParams(linearParams);
        Live live = anchor.getLive();

        if (live != null) {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), helper.getView(R.id.item_live_iv_cover), R.mipmap.default_live_bg);
            // Audience count with the 人 suffix appended.
            helper.setText(R.id.item_live_tv_number, live.getAudienceCount() + "人");
        }

        if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
        }
        AppCompatTextView tvCity = helper.getView(R.id.tv_city);

        // An empty city and a city equal to the location_default text lead to the same result: the
        // default text shows, and the distance and its divider line are hidden.
        if (TextUtils.isEmpty(anchor.getCity())) {

            tvCity.setText(getContext().getString(R.string.location_default));
            helper.setVisible(R.id.tv_distance, false);
            helper.setVisible(R.id.view_line, false);
        } else {
            if (getContext().getString(R.string.location_default).equals(anchor.getCity())) {

                tvCity.setText(getContext().getString(R.string.location_default));
                helper.setVisible(R.id.tv_distance, false);
                helper.setVisible(R.id.view_line, false);
            } else {
                tvCity.setText(anchor.getCity());
                String streamID = anchor.getCity();
                helper.setVisible(R.id.tv_distance, true);
                helper.setVisible(R.id.view_line, true);
                // From the rounding below, the raw distance is in metres.
                double distance = anchor.getDistance();
                // Zero skips rounding and shows "0.0km". Halves round up, e.g.
                // 1250 becomes 13, then 1.3; 1350 becomes 14, then 1.4.
                if (distance != 0) {
                    //四舍五入到百米
                    distance = Math.floor(anchor.getDistance() / 100.0 + 0.5);
                    //km距离
                    distance = distance / 10;
                }
                // Truncated to a whole number only for the check below; the label uses the
                // un-truncated double.
                int distanceInt = (int) distance;

                // Any rounded distance from 12401.0 to 12401.9 truncates to 12401, which hides the
                // distance and divider instead of showing a value.
                if (distanceInt == 12401) {

                    helper.setVisible(R.id.view_line, false);
                    helper.setVisible(R.id.tv_distance, false);
                } else {
                    // Double concatenation always shows one decimal, e.g. "1.3km", or "2.0km" for
                    // a whole value.
                    helper.setText(R.id.tv_distance, distance + "km");

                }
            }
        }
        RelativeLayout relationPacket = helper.getView(R.id.rly_red_packet);
        // The red-packet overlay is made visible on every bind, whatever the item.
        relationPacket.setVisibility(View.VISIBLE);
        SimpleDraweeView svPacket = helper.getView(R.id.hot_sv_red_packet);
        Uri uri = Uri.parse("asset:///" + "red_packet_home.webp");
        setWebpTab(uri, svPacket);
    }

    //使用webp格式图片开启背景
    private void setWebpTab(Uri uri, SimpleDraweeView sdv) {
        sdv.setVisibility(View.VISIBLE);

        // A new controller is built on each call; auto-play starts the animated webp as soon as it
        // has loaded.
        AbstractDraweeControllerBuilder mBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
        mBuilder.setAutoPlayAnimations(true);
        sdv.setController(mBuilder.build());
    }

}
