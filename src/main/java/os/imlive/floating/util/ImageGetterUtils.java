/*
 * Provides an Html.ImageGetter backed by Glide. getDrawable hands back an empty URLDrawable at
 * once. Once Glide delivers the bitmap, it is scaled to 14dp tall keeping its aspect ratio, the
 * bounds are set and the TextView's text is set again so the image appears. The context is held
 * weakly; if it has been collected, no load starts and the placeholder stays empty. Only the most
 * recent drawable is remembered, and deinit recycles its bitmap.
 */
package os.imlive.floating.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class ImageGetterUtils {

    /**
     * 返回ImageGetter
     *
     * @param context  传入activity上下文，而不是application
     * @param textView
     */
    public static MyImageGetter getImageGetter(Context context, TextView textView) {
        return new MyImageGetter(context, textView);
    }

    /**
     * 通过Glide异步加载图片的ImageGetter
     */
    public static class MyImageGetter implements Html.ImageGetter {
        /**
         * Held weakly so a pending getter does not keep the activity alive; Glide.with needs it to
         * still exist when getDrawable runs.
         */
        public final WeakReference<Context> context;
        /**
         * Overwritten on every getDrawable call, so with several images in one text only the last
         * one is reached by deinit.
         */
        public URLDrawable urlDrawable = null;
        public TextView textView;

        public MyImageGetter(Context context, TextView textView) {
            this.textView = textView;
            this.context = new WeakReference<Context>(context);
        }

        private Bitmap changeBitmapSize(Bitmap bitmap) {
            // If dp2px(14) is 28, a 200x100 bitmap gives ratio 2, width 56 and scale 0.28 on both
            // axes, producing a 56x28 bitmap.
            float ratio = bitmap.getWidth() / (float)bitmap.getHeight();
            // The target width is truncated to whole pixels before the scale factor is taken.
            float width = (int)(ratio * (float)DensityUtil.dp2px(14));
            float height = (float)DensityUtil.dp2px(14);
            float scaleWidht = ((float) width) / bitmap.getWidth();
            float scaleHeight = ((float) height) / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidht, scaleHeight);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            int newWidth = newBitmap.getWidth();
            int newHeight = newBitmap.getHeight();
            return newBitmap;
        }

        /**
         * 释放已加载的bitmap
         */
        public void deinit() {
            if (urlDrawable != null) {
                // Recycles only a bitmap that is present and not yet recycled. The drawable
                // reference is cleared only in this branch, so a drawable whose bitmap never
                // loaded stays referenced.
                if (urlDrawable.bitmap != null && (!urlDrawable.bitmap.isRecycled())) {
                    urlDrawable.bitmap.recycle();
                    urlDrawable.bitmap = null;
                    urlDrawable = null;
                }
            }
        }

        @Override
        public Drawable getDrawable(String url) {
            final URLDrawable drawable = new URLDrawable();
            urlDrawable = drawable;
            if (context.get() != null) {
                Glide.with(context.get())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                drawable.bitmap = changeBitmapSize(resource);
                                // The width follows the 14dp-scaled bitmap while the height comes
                                // from dp2px2(15). The bitmap is drawn from the top-left corner of
                                // this box.
                                drawable.setBounds(0, 0,changeBitmapSize(resource).getWidth(), DensityUtil.dp2px2(15));
                                textView.setIncludeFontPadding(false);
                                textView.invalidate();

                                //此时，textview不会重新刷新内部的text，需要手动刷新一下
                                textView.setText(textView.getText());
                            }
                        });
            }
            return drawable;
        }

        public class URLDrawable extends BitmapDrawable {
            public Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                if (bitmap != null) {
                    // Paints the loaded bitmap at the drawable's origin; until Glide delivers it,
                    // only the empty base drawable is drawn.
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }
}
