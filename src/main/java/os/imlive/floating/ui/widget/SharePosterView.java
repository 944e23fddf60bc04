/*
 * Lays out poster cards of a fixed 180 by 320dp size in a horizontal scrolling row, keeps track of
 * which one is picked, and turns the picked card into an image file on request. setContent refills
 * posterInfos and posters in the same order and selects the first card. select marks the pick
 * through each card's foreground. shareImg draws the picked card into a bitmap, writes it to the
 * cache, and then calls the listener given to the constructor.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.InviteSharePosterInfo;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;

/**
 * "Share a poster" page of the invite dialog: the posters side by side, each with its QR code in
 * the lower right corner. Sharing renders the selected poster to a PNG file and hands its path to
 * the listener.
 */
public class SharePosterView extends HorizontalScrollView {

    public interface OnShareListener {
        /**
         * Receives the absolute path of the written PNG, plus the share type passed to shareImg
         * unchanged.
         */
        void onShare(String imgPath, int shareType);
    }

    public LinearLayout container;
    public OnShareListener shareListener;
    public final List<InviteSharePosterInfo> posterInfos = new ArrayList<>();
    public final List<FrameLayout> posters = new ArrayList<>();
    /**
     * -1 means nothing is selected; otherwise this is an index into both posterInfos and posters.
     */
    public int currentIndex = -1;

    public SharePosterView(Context context, OnShareListener shareListener) {
        super(context);
        this.shareListener = shareListener;
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        int pad = DensityUtil.dp2px(12);
        container.setPadding(pad, pad, pad, pad);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the posters; the first one starts selected.
     */
    public void setContent(List<InviteSharePosterInfo> list) {
        // Cleared first so a second call never mixes old and new posters. A null list leaves
        // nothing selected.
        posterInfos.clear();
        posters.clear();
        container.removeAllViews();
        currentIndex = -1;
        if (list == null) {
            return;
        }
        posterInfos.addAll(list);
        int width = DensityUtil.dp2px(180);
        int height = DensityUtil.dp2px(320);
        for (int i = 0; i < posterInfos.size(); i++) {
            FrameLayout poster = buildPoster(posterInfos.get(i), i);
            posters.add(poster);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.rightMargin = DensityUtil.dp2px(10);
            container.addView(poster, params);
        }
        select(posterInfos.isEmpty() ? -1 : 0);
    }

    /**
     * The selected poster, or null when there is none.
     */
    public InviteSharePosterInfo getCurrentSharePosterInfo() {
        if (currentIndex < 0 || currentIndex >= posterInfos.size()) {
            return null;
        }
        return posterInfos.get(currentIndex);
    }

    /**
     * Saves the selected poster as an image in the cache directory and passes its path and the
     * share type to the listener. Nothing happens without a selection or when saving fails.
     */
    public void shareImg(int shareType) {
        if (currentIndex < 0 || currentIndex >= posters.size()) {
            return;
        }
        FrameLayout poster = posters.get(currentIndex);
        // A card that has not been laid out has zero size and cannot back a bitmap, so sharing
        // before layout does nothing.
        if (poster.getWidth() <= 0 || poster.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows through any transparent parts of the poster image.
        canvas.drawColor(Color.WHITE);
        // The selection frame is not part of the poster.
        android.graphics.drawable.Drawable frame = poster.getForeground();
        // The frame is removed just for this draw and put back straight after, so the on-screen
        // pink frame stays.
        poster.setForeground(null);
        poster.draw(canvas);
        poster.setForeground(frame);
        File dir = new File(getContext().getCacheDir(), "share");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        // The time in the name makes each share write a new file in the share folder of the cache.
        File file = new File(dir, "invite_poster_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Any write error lands here, including a folder that could not be created. The bitmap
            // is still recycled by the finally block, and the listener is not called.
            FloatingApplication.getInstance().showToast("海报保存失败");
            return;
        } finally {
            // The bitmap is recycled on both the success and the error path, since it only exists
            // to be written to the file.
            bitmap.recycle();
        }
        if (shareListener != null) {
            shareListener.onShare(file.getAbsolutePath(), shareType);
        }
    }

    private FrameLayout buildPoster(InviteSharePosterInfo info, int index) {
        Context context = getContext();
        FrameLayout poster = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(info.getShareImg())) {
            ImageLoader.load(context, info.getShareImg(), image);
        }
        ImageView qr = new ImageView(context);
        qr.setScaleType(ImageView.ScaleType.FIT_CENTER);
        qr.setBackgroundColor(Color.WHITE);
        int qrSize = DensityUtil.dp2px(56);
        FrameLayout.LayoutParams qrParams = new FrameLayout.LayoutParams(qrSize, qrSize,
                android.view.Gravity.BOTTOM | android.view.Gravity.END);
        qrParams.setMargins(0, 0, DensityUtil.dp2px(8), DensityUtil.dp2px(8));
        poster.addView(qr, qrParams);
        if (!TextUtils.isEmpty(info.getQrCode())) {
            ImageLoader.load(context, info.getQrCode(), qr);
        } else {
            // With no QR URL the square is hidden, so no white box is left on the poster.
            qr.setVisibility(GONE);
        }
        int pad = DensityUtil.dp2px(2);
        poster.setPadding(pad, pad, pad, pad);
        poster.setOnClickListener(v -> select(index));
        return poster;
    }

    private void select(int index) {
        currentIndex = index;
        for (int i = 0; i < posters.size(); i++) {
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.TRANSPARENT);
            // Every card gets a frame, and unpicked cards get a transparent stroke, so a change of
            // selection only changes stroke colours.
            frame.setStroke(DensityUtil.dp2px(2), i == index ? 0xFFFF5BA3 : Color.TRANSPARENT);
            posters.get(i).setForeground(frame);
        }
    }
}
