/*
 * Groups the runtime permissions that each feature needs. Each group comes with a has-check and a
 * request method, and each request carries a distinct code from 1300 to 1305 for the activity's
 * result callback. Most request methods ask only for the permissions not yet granted and ask
 * nothing when all are granted, so no result callback follows in that case. The location and
 * splash requests are different: they always call requestPermissions, so a callback always
 * arrives.
 */
package os.imlive.floating.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission groups the app asks for, each with the request code its activity's
 * onRequestPermissionsResult handles.
 */
public class PermissionUtils {

    /**
     * The activity's onRequestPermissionsResult tells the groups apart by these codes, so each
     * code must stay unique.
     */
    public static final int REQUEST_STORAGE = 1300;
    public static final int REQUEST_STORAGE_CAMERA = 1301;
    public static final int REQUEST_LOCATION = 1302;
    public static final int REQUEST_LIVE = 1303;
    public static final int REQUEST_ENTER_APP = 1304;
    public static final int REQUEST_LIVE_LIAN_MAI = 1305;

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] STORAGE_CAMERA = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Pushing a stream needs the camera and the microphone.
     */
    public static final String[] LIVE = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    /**
     * Voice link (lian mai) needs the microphone.
     */
    public static final String[] LIVE_LIAN_MAI = {
            Manifest.permission.RECORD_AUDIO};
    /**
     * Asked on the splash screen: storage for images and resources, phone state for the device id
     * sent with requests.
     */
    public static final String[] ENTER_APP = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Returns false for a null context. This reading holds for every has-method built on hasAll.
     */
    public static boolean hasStoragePermission(Context context) {
        return hasAll(context, STORAGE);
    }

    public static void checkStoragePermission(Activity activity) {
        requestMissing(activity, STORAGE, REQUEST_STORAGE);
    }

    public static boolean hasStorageCameraPermission(Context context) {
        return hasAll(context, STORAGE_CAMERA);
    }

    public static void checkStorageCameraPermission(Activity activity) {
        requestMissing(activity, STORAGE_CAMERA, REQUEST_STORAGE_CAMERA);
    }

    /**
     * Either location permission is enough.
     */
    public static boolean hasLocationPermission(Context context) {
        // Returns true as soon as one permission is granted, unlike hasAll, which needs every one.
        for (String permission : LOCATION) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void checkLocationPermission(Activity activity) {
        // Both location permissions are always requested, granted or not, and the activity is not
        // checked for null here.
        ActivityCompat.requestPermissions(activity, LOCATION, REQUEST_LOCATION);
    }

    public static boolean hasLivePermission(Context context) {
        return hasAll(context, LIVE);
    }

    public static void checkLivePermission(Activity activity) {
        requestMissing(activity, LIVE, REQUEST_LIVE);
    }

    public static boolean hasLiveLianMaiPermission(Context context) {
        return hasAll(context, LIVE_LIAN_MAI);
    }

    public static void checkLiveLianMaiPermission(Activity activity) {
        requestMissing(activity, LIVE_LIAN_MAI, REQUEST_LIVE_LIAN_MAI);
    }

    /**
     * Asks for the splash permissions. With all of them granted the request is still made, so the
     * splash continues through its onRequestPermissionsResult.
     */
    public static void checkEnterAppPermission(Activity activity) {
        // Example: with storage granted but phone state not, only READ_PHONE_STATE is requested.
        // With everything granted, the missing list is empty, so the full ENTER_APP set is sent to
        // trigger the callback.
        List<String> missing = getMissing(activity, ENTER_APP);
        String[] permissions = missing.isEmpty() ? ENTER_APP : missing.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_ENTER_APP);
    }

    private static boolean hasAll(Context context, String[] permissions) {
        // The null check comes first, because getMissing would pass a null context on to
        // checkSelfPermission.
        return context != null && getMissing(context, permissions).isEmpty();
    }

    /**
     * Keeps the input order, so the requested array lists the missing permissions in the same
     * order as the group.
     */
    private static List<String> getMissing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private static void requestMissing(Activity activity, String[] permissions, int requestCode) {
        // A null activity is ignored quietly, and no request or callback follows.
        if (activity == null) {
            return;
        }
        List<String> missing = getMissing(activity, permissions);
        // Skipping the call when nothing is missing means callers that wait for the result
        // callback never get one if everything is already granted.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
