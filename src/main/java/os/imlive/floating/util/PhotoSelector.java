package os.imlive.floating.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

/**
 * Picks one image from the gallery or the camera for a fragment and hands the result to the
 * listener. The fragment must forward its onActivityResult here.
 */
public class PhotoSelector {

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(LocalMedia media);
    }

    /**
     * The picker opens and closes without a window animation.
     */
    public static final int NO_ANIM = 0;

    public Fragment fragment;
    public OnPhotoSelectedListener listener;

    public PhotoSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the gallery for a single image. Uncropped images are compressed.
     */
    public void openGallery(boolean crop) {
        openGallery(crop, false);
    }

    /**
     * Opens the gallery for a single image; with square set the crop frame is fixed at 1:1.
     * Cropped images are not compressed, so their resolution is kept.
     */
    public void openGallery(boolean crop, boolean square) {
        if (fragment == null) {
            return;
        }
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(crop)
                .withAspectRatio(square ? 1 : 0, square ? 1 : 0)
                .freeStyleCropEnabled(!square)
                .isCompress(!crop)
                .forResult(PictureConfig.CHOOSE_REQUEST, NO_ANIM, NO_ANIM);
    }

    /**
     * Takes one photo with the camera.
     */
    public void takePhoto(boolean crop) {
        if (fragment == null) {
            return;
        }
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isEnableCrop(crop)
                .isCompress(!crop)
                .forResult(PictureConfig.REQUEST_CAMERA, NO_ANIM, NO_ANIM);
    }

    /**
     * Passes the first picked image to the listener. Other requests and cancelled picks are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode != PictureConfig.CHOOSE_REQUEST && requestCode != PictureConfig.REQUEST_CAMERA) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result != null && !result.isEmpty() && listener != null) {
            listener.onPhotoSelected(result.get(0));
        }
    }

    /**
     * The file to upload: the cropped file, else the compressed one, else the original.
     */
    public File getFile(LocalMedia media) {
        String path = null;
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            path = media.getCutPath();
        } else if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            path = media.getAndroidQToPath();
        } else if (!TextUtils.isEmpty(media.getRealPath())) {
            path = media.getRealPath();
        } else if (media.getPath() != null) {
            path = media.getPath();
        }
        return new File(path != null ? path : "");
    }

    /**
     * Drops the fragment and listener so a late result reaches nobody.
     */
    public void release() {
        fragment = null;
        listener = null;
    }

    /**
     * Loads the picker's thumbnails and previews with Glide.
     */
    private static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
