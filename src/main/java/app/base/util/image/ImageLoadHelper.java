package app.base.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loads through Glide.
 */
public class ImageLoadHelper {

    /**
     * Loads the head at url into imageView, cropped to a circle.
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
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
     * Loads the image at url decoded at width x height pixels. With fitInside the whole image is
     * kept inside that box at its own aspect ratio; otherwise it is cropped to fill the box.
     */
    public static void loadSizedImage(Context context, String url, int width, int height, ImageView imageView, boolean fitInside) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().override(width, height);
        options = fitInside ? options.fitCenter() : options.centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
