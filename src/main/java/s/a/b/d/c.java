package s.a.b.d;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loads through Glide.
 */
public class c {

    /**
     * Loads the avatar at url into imageView, cropped to a circle.
     */
    public static void b(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * Loads the image at url into imageView as it is.
     */
    public static void c(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
