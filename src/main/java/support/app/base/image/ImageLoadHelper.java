package support.app.base.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Image loads through Glide.
 */
public class ImageLoadHelper {

    /**
     * Loads the image at url into imageView as it is.
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image at url into imageView, cropped to a circle.
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * Loads the image at url into imageView as it is.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image at url into imageView, showing placeholderResId while it loads and when the
     * load fails.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
