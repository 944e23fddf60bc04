package shared.app.base.tools;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Image loads through Glide.
 */
public class ImageLoadHelper {

    /**
     * Loads the drawable resource resId into imageView.
     */
    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }
}
