/*
 * Supplies images for Html-parsed text. getDrawable returns an empty placeholder at once. When
 * ImageLoader delivers the bitmap, it is scaled to the fixed tag height and stored in the
 * placeholder. The TextView's text is then set again, so the span is laid out and drawn with the
 * new bounds.
 */
package os.imlive.floating.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.loader.ImageLoader;

public class HtmlImageGetter implements Html.ImageGetter {
    public static final String TAG = "HtmlImageGetter";
    public TextView mTextView;
    public int mTagHeight;

    public HtmlImageGetter(TextView textView, int height) {
        mTextView = textView;
        mTagHeight = height;
    }

    /**
     * Scales each axis on its own to exactly newWidth by newHeight. Returns null if createBitmap
     * throws, and draw then paints nothing extra.
     */
    private Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
        return newBitmap;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        ImageLoader.loadBitmap(FloatingApplication.getInstance(), source, (resource) -> {
            // Keeps the aspect ratio with integer math: a 300x100 image with a tag height of 40
            // gives 40*300/100 = 120 pixels wide.
            int newWidth = mTagHeight * resource.getWidth() / resource.getHeight();
            urlDrawable.setBounds(0, 0, newWidth, mTagHeight);
            urlDrawable.setBitmap(resizeBitmap(resource, newWidth, mTagHeight));
            mTextView.invalidate();
            // Setting the same text again makes the TextView lay out the span with its new bounds;
            // invalidate alone only redraws the old layout.
            mTextView.setText(mTextView.getText());
        });
        return urlDrawable;
    }

    public class UrlDrawable extends BitmapDrawable {
        public Bitmap mBitmap;

        private UrlDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (mBitmap != null) {
                // Paints the scaled bitmap at the drawable's top-left origin, over whatever the
                // base BitmapDrawable drew.
                canvas.drawBitmap(mBitmap, 0, 0, getPaint());
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }
    }
}
