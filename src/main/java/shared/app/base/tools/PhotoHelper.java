package shared.app.base.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app, picks one from the gallery and crops one. The results come
 * back to the activity's onActivityResult with the request codes below: the photo is written to
 * cameraFile, the gallery returns the picked image's Uri, and the crop is written to cropPath.
 * The camera and crop apps reach these files through the app's FileProvider.
 */
public class PhotoHelper {

    public static final int REQUEST_CAMERA = 1004;
    public static final int REQUEST_ALBUM = 1005;
    public static final int REQUEST_CROP = 1008;

    private static PhotoHelper sInstance;

    /** Where the camera app writes the last photo taken. */
    public File cameraFile;

    /** Where the crop app writes the last cropped image. */
    public String cropPath;

    private PhotoHelper() {
    }

    public static synchronized PhotoHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PhotoHelper();
        }
        return sInstance;
    }

    public void takePhoto(Activity activity) {
        cameraFile = new File(photoDir(activity), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Opens the crop app on source; the cropped JPEG goes to a new file whose path is cropPath.
     */
    public void startCrop(Activity activity, File source) {
        File output = new File(photoDir(activity), "crop_" + System.currentTimeMillis() + ".jpg");
        cropPath = output.getPath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(activity, source), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, output));
        // The grant flags reach the output only through the clip data.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uriOf(activity, output)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private static Uri uriOf(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static File photoDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
