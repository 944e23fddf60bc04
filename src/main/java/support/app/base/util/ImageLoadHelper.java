package support.app.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loads through Glide.
 */
public class ImageLoadHelper {

    /**
     * Loads the avatar at url into imageView, cropped to a circle.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
