/*
 * Glide bitmap transformation that circle-crops the source to the requested size, then redraws it
 * through a zero-saturation colour matrix, giving a grey circle. The intermediate circle goes back
 * to Glide's pool unless circleCrop returned the input itself. Every instance counts as equal and
 * they all share one ID, so memory and disk cache keys match across instances.
 */
package s.a.b.d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to a circle and turns it black and white.
 */
public class a extends BitmapTransformation {

    private static final String ID = "s.a.b.d.a.BlackWhiteCircle";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        // The pooled bitmap is reused, so marking it as having alpha keeps the circle's
        // transparent corners.
        result.setHasAlpha(true);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(circle, 0f, 0f, paint);
        // Detaches result from the canvas before it is returned.
        canvas.setBitmap(null);
        if (circle != toTransform) {
            pool.put(circle);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
