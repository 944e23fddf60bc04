/*
 * Binds each Anchor into a hot-recommend cell of fixed width. The constructor computes that width
 * once, and convert applies it to the row container. convert then loads the live cover, shows or
 * hides the tag label, and sets the anchor name.
 */
package os.imlive.floating.ui.show.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;

/**
 * 直播热门推荐列表
 */
public class LiveHotRecommendAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    public int itemWidth;//单个item宽度

    public LiveHotRecommendAdapter() {
        super(R.layout.item_hot_recom);
        // Screen width minus 32dp, split into three equal columns. For example, a 1080px screen
        // where 32dp is 96px gives (1080 - 96) / 3 = 328px.
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(32)) / 3;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor anchor) {

        RelativeLayout relContent = helper.getView(R.id.content_rl);
        // The cast requires content_rl's parent in item_hot_recom to be a FrameLayout; any other
        // parent throws ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) relContent.getLayoutParams();
        linearParams.width = itemWidth;
        linearParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        relContent.setLayoutParams(linearParams);
        Live live = anchor.getLive();
        AppCompatTextView tvLabel = helper.getView(R.id.tv_label);

        if (live != null) {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), helper.getView(R.id.item_live_iv_cover), R.mipmap.default_live_bg);
            // A null or empty tag hides the label with GONE, so it takes no space. Any other tag
            // shows the label with that text.
            if (TextUtils.isEmpty(live.getTag())) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(live.getTag());
            }
        }
        // The name is written only when both the user base and its name are non-null.
        if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
        }


    }
}
