/*
 * Binds one hot-PK pairing per row as two side-by-side cards: the first card is the anchor from
 * getLiveInfo and the second is the target anchor. Each card shows an audience count, a cover, a
 * name and a city. convert fills both halves the same way and falls back to the default live
 * background, empty text or the default location string when a value is missing. Tapping a card
 * passes that card's Anchor, the row's current position and a first-or-second flag to the listener
 * set through setPKModuleClickListener. Taps do nothing while no listener is set.
 */
package os.imlive.floating.ui.live.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveHotPK;
import os.imlive.floating.loader.ImageLoader;

public class LivePKModuleAdapter extends BaseQuickAdapter<LiveHotPK, BaseViewHolder> {
    /**
     * Read when a card is tapped, not when the row is bound, so setting the listener after binding
     * still takes effect.
     */
    public OnPKModuleClickListener mlListener = null;

    public LivePKModuleAdapter() {
        super(R.layout.item_pk_module);
    }

    public void setPKModuleClickListener(OnPKModuleClickListener listener) {
        this.mlListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveHotPK liveHotPK) {
        // getLiveInfo, and later getTargetLiveInfo, are dereferenced without a null check, so
        // every LiveHotPK bound here must carry both anchors.
        Anchor anchor = liveHotPK.getLiveInfo();
        Live live = anchor.getLive();
        AppCompatTextView tvCity = baseViewHolder.getView(R.id.tv_city);
        // Serves as the placeholder while a cover loads and as the whole image when there is no
        // live.
        Integer res = R.mipmap.default_live_bg;
        // Holders are recycled, so both branches set the count and the cover rather than leaving
        // either with an earlier row's values.
        if (live != null) {
            // The count gets the 人 suffix, so an audience of 128 shows "128人".
            baseViewHolder.setText(R.id.item_live_tv_number, live.getAudienceCount() + "人");
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverUrl(), baseViewHolder.getView(R.id.item_live_iv_cover), res);
        } else {
            baseViewHolder.setText(R.id.item_live_tv_number, "");
            baseViewHolder.setImageResource(R.id.item_live_iv_cover, res);
        }
        if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
            baseViewHolder.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
        } else {
            baseViewHolder.setText(R.id.item_live_tv_name, "");
        }
        // isEmpty treats null and "" alike; both fall back to location_default.
        if (TextUtils.isEmpty(anchor.getCity())) {
            tvCity.setText(getContext().getString(R.string.location_default));
        } else {
            tvCity.setText(anchor.getCity());
            anchor.getCity();
        }
        Anchor target = liveHotPK.getTargetLiveInfo();
        Live live2 = target.getLive();

        AppCompatTextView tvCity2 = baseViewHolder.getView(R.id.tv_city2);
        if (live2 != null) {
            baseViewHolder.setText(R.id.item_live_tv_number2, live2.getAudienceCount() + "人");
            ImageLoader.load(FloatingApplication.getInstance(), live2.getRectangleCoverUrl(), baseViewHolder.getView(R.id.item_live_iv_cover2), res);
        } else {
            baseViewHolder.setText(R.id.item_live_tv_number2, "");
            baseViewHolder.setImageResource(R.id.item_live_iv_cover2, res);
        }
        if (target.getUserBase() != null && target.getUserBase().getName() != null) {
            baseViewHolder.setText(R.id.item_live_tv_name2, target.getUserBase().getName());
        } else {
            baseViewHolder.setText(R.id.item_live_tv_name2, "");
        }
        if (TextUtils.isEmpty(target.getCity())) {
            tvCity2.setText(getContext().getString(R.string.location_default));
        } else {
            tvCity2.setText(target.getCity());
            target.getCity();
        }
        // The lambda captures this row's item but reads the position at tap time, so the position
        // still matches if rows moved after binding.
        baseViewHolder.getView(R.id.cv_1).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onPKModuleClick(liveHotPK.getLiveInfo(), baseViewHolder.getAdapterPosition(), true);
            }
        });

        baseViewHolder.getView(R.id.cv_2).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onPKModuleClick(liveHotPK.getTargetLiveInfo(), baseViewHolder.getAdapterPosition(), false);
            }
        });
    }

    /**
     * isFirst is true for the cv_1 card (getLiveInfo) and false for the cv_2 card
     * (getTargetLiveInfo).
     */
    public interface OnPKModuleClickListener {
        void onPKModuleClick(Anchor anchor, int pos, boolean isFirst);
    }
}
