/*
 * Static helpers that start Glide loads into image views: plain, rounded, center-cropped and
 * rounded, circular, a variant with a one-letter transform, GIF, and bitmap callbacks. Most
 * loaders return silently when the context or view is null or the URL is empty (or the resource id
 * is null), so callers can pass unchecked values. Placeholders are optional Integer resource ids,
 * applied only when non-null. Corner radii go through DensityUtil.dp2px before reaching
 * RoundedCorners. The last two methods forward memory-pressure events to the Glide singleton.
 */
package os.imlive.floating.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.util.BlurUtil;
import os.imlive.floating.util.DensityUtil;

import s.a.b.d.a;

public class ImageLoader {
    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Delegates with a null placeholder, so no placeholder is set.
     */
    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, (Integer) null);
    }

    /**
     * Uses Glide's AUTOMATIC disk cache strategy and a cross-fade; Glide.with binds the request to
     * the given context's lifecycle.
     */
    public static void load(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer placeholderResId) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            if (placeholderResId != null) {
                options = options.placeholder(placeholderResId.intValue());
            }
            Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * Default corner radius 16, passed to dp2px, and no placeholder.
     */
    public static void loadRect(Context context, String url, ImageView imageView) {
        loadRect(context, url, imageView, 16, null);
    }

    public static void loadRect(Context context, String url, ImageView imageView, int radius) {
        loadRect(context, url, imageView, radius, null);
    }

    /**
     * bitmapTransform sets RoundedCorners as the only transformation, so no crop step is added and
     * there is no cross-fade, unlike the resource-id overload.
     */
    public static void loadRect(Context context, String url, ImageView imageView, int radius, @DrawableRes @RawRes Integer placeholderResId) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(radius)));
            if (placeholderResId != null) {
                options = options.placeholder(placeholderResId.intValue());
            }
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * Defaults to radius 16 and a placeholder of 0; 0 is a non-null Integer, so placeholder(0) is
     * still called.
     */
    public static void loadRect(Context context, @DrawableRes @RawRes Integer resId, ImageView imageView) {
        loadRect(context, resId, imageView, 16, 0);
    }

    public static void loadRect(Context context, @DrawableRes @RawRes Integer resId, ImageView imageView, int radius) {
        loadRect(context, resId, imageView, radius, null);
    }

    /**
     * transform mutates this options object in place, so its return value is not needed.
     * CenterCrop runs first, so the corners are rounded on the cropped image rather than on the
     * original bounds.
     */
    public static void loadRectWithCenterCrop(Context context, String url, ImageView imageView, int radius, @DrawableRes @RawRes Integer placeholderResId) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(radius)));
            if (placeholderResId != null) {
                options.placeholder(placeholderResId.intValue());
            }
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * Same CenterCrop-then-RoundedCorners chain as loadRectWithCenterCrop, but the source is a
     * resource id and the image cross-fades in.
     */
    public static void loadRect(Context context, @DrawableRes @RawRes Integer resId, ImageView imageView, int radius, @DrawableRes @RawRes Integer placeholderResId) {
        if (context != null && resId != null && imageView != null) {
            BaseRequestOptions<RequestOptions> options = ((RequestOptions) new RequestOptions()).transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(radius)));
            if (placeholderResId != null) {
                options.placeholder(placeholderResId.intValue());
            }
            Glide.with(context).load(resId).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        loadCircle(context, url, imageView, null);
    }

    /**
     * circleCrop and diskCacheStrategy change the same options object, so their returned
     * references can be dropped.
     */
    public static void loadCircle(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer placeholderResId) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            ((RequestOptions) options.circleCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            if (placeholderResId != null) {
                options.placeholder(placeholderResId.intValue());
            }
            Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    public static void loadCircle(Context context, @DrawableRes @RawRes Integer resId, ImageView imageView) {
        loadCircle(context, resId, imageView, (Integer) null);
    }

    /**
     * Unlike the URL variant, no disk cache strategy is set here, so Glide's default applies.
     */
    public static void loadCircle(Context context, @DrawableRes @RawRes Integer resId, ImageView imageView, @DrawableRes @RawRes Integer placeholderResId) {
        if (context != null && resId != null && imageView != null) {
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.circleCrop();
            if (placeholderResId != null) {
                options.placeholder(placeholderResId.intValue());
            }
            Glide.with(context).load(resId).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * The comm_head_round error image is set only when a placeholder is given; with a null
     * placeholder, a failed load shows no error image. transforms(new a()) makes a the sole
     * transformation.
     */
    public static void loadCircleBlackWhite(Context context, String url, ImageView imageView, @DrawableRes @RawRes Integer placeholderResId) {
        if (context != null && !TextUtils.isEmpty(url) && imageView != null) {
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            if (placeholderResId != null) {
                options.placeholder(placeholderResId.intValue());
                options.error(R.drawable.comm_head_round);
            }
            options.transforms(new a());
            Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * Passes its arguments straight to Glide and forces decoding as an animated GIF.
     */
    public static void loadGift(Context context, @DrawableRes @RawRes Integer resId, ImageView imageView) {
        Glide.with(context).asGif().load(resId).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Only onResourceReady is overridden, so the listener hears about successful loads only: a
     * failure produces no call. A null listener is allowed.
     */
    public static void loadBitmap(Context context, String url, final OnBitmapLoadListener listener) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        });
    }

    /**
     * Loads through the application context, so the request is not tied to an activity's
     * lifecycle. The decoded bitmap is passed to BlurUtil.fastblur with 19, and only a non-null
     * result is shown.
     */
    public static void loadBitmapforUrl(final Context context, String url, final AppCompatImageView imageView) {
        if (context != null) {
            Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap fastblur = BlurUtil.fastblur(context, bitmap, 19);
                    if (fastblur != null && imageView != null) {
                        imageView.setImageBitmap(fastblur);
                    }
                }
            });
        }
    }

    /**
     * Shows comm_head at once, then loads into a custom target instead of the view, so the view's
     * size can be set from the drawable before it is shown.
     */
    public static void setImageWithWithRadiusReSize(String imgUrl, final AppCompatImageView img, int imageRadius, final int max_width_height) {
        img.setImageResource(R.drawable.comm_head);
        RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(R.drawable.comm_head)).transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(imageRadius)));
        Glide.with(FloatingApplication.getInstance()).load(imgUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Despite the names, imageWidth holds the intrinsic height and imagelongth the
                // intrinsic width.
                int imageWidth = resource.getIntrinsicHeight();
                int imagelongth = resource.getIntrinsicWidth();
                // The longer side becomes max_width_height and the shorter is scaled by the ratio
                // with integer division. Each division is by the strictly larger side, so it is
                // never zero there.
                if (imageWidth == imagelongth) {
                    ViewGroup.LayoutParams lp = img.getLayoutParams();
                    lp.height = max_width_height;
                    lp.width = max_width_height;
                    img.setLayoutParams(lp);
                } else if (imageWidth > imagelongth) {
                    ViewGroup.LayoutParams lp2 = img.getLayoutParams();
                    lp2.width = (max_width_height * imagelongth) / imageWidth;
                    lp2.height = max_width_height;
                    img.setLayoutParams(lp2);
                } else {
                    ViewGroup.LayoutParams lp3 = img.getLayoutParams();
                    lp3.width = max_width_height;
                    lp3.height = (max_width_height * imageWidth) / imagelongth;
                    img.setLayoutParams(lp3);
                }
                img.setImageDrawable(resource);
            }
        });
    }

    /**
     * Lets Glide shrink its memory caches under pressure; the trim level below is passed through
     * unchanged.
     */
    public static void onLowMemory(Context context) {
        Glide.get(context).onLowMemory();
    }

    public static void onTrimMemory(Context context, int level) {
        Glide.get(context).onTrimMemory(level);
    }
}
