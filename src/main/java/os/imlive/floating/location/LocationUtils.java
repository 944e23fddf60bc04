/*
 * Gets one device position and hands it, with its address text, to a single callback. getInstance
 * with a callback stores that callback and calls startLocation. startLocation prefers the network
 * provider over GPS, answers at once from a last known fix, or registers the listener, which
 * unregisters itself on the first update. onLocation geocodes on a worker thread and posts report
 * back to the main looper. The singleton shares one mAddressCallback, so a newer caller replaces
 * the older one, and cleareAddressCallback also stops pending updates.
 */
package os.imlive.floating.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 定位工具：用系统 LocationManager 取一次位置，再用 Geocoder 转成地址文字，经 AddressCallback 返回。
 * 无定位权限或没有可用的定位服务时，回调的经纬度为 Double.MIN_VALUE、地址为空串。
 */
public class LocationUtils {

    public interface AddressCallback {
        void onGetAddress(String address, double latitude, double longitude);
    }

    public static LocationUtils sInstance;

    public Context mContext;
    public LocationManager mLocationManager;
    public AddressCallback mAddressCallback;

    public final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // One position is enough: stop listening and report it.
            removeUpdates();
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        // Keeping only the application context lets the process-wide singleton outlive the
        // caller's activity without holding on to it.
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationUtils(context);
        }
        return sInstance;
    }

    /**
     * Sets the callback and starts locating.
     */
    public static synchronized LocationUtils getInstance(Context context, AddressCallback addressCallback) {
        LocationUtils utils = getInstance(context);
        // The callback is swapped before locating, so a report from an earlier request still in
        // flight goes to the new callback.
        utils.mAddressCallback = addressCallback;
        utils.startLocation();
        return utils;
    }

    /**
     * Drops the callback and stops locating.
     */
    public void cleareAddressCallback() {
        removeUpdates();
        mAddressCallback = null;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (!hasPermission() || mLocationManager == null) {
            report("", Double.MIN_VALUE, Double.MIN_VALUE);
            return;
        }
        String provider = null;
        List<String> providers = mLocationManager.getProviders(true);
        // With both providers enabled the network one wins; with neither enabled the caller gets
        // the empty-address sentinel report.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            report("", Double.MIN_VALUE, Double.MIN_VALUE);
            return;
        }
        try {
            // A cached fix, possibly old, answers at once, and no listener is registered for it.
            Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocation(last);
                return;
            }
            // Zero interval and distance ask for an update as soon as possible; it arrives on the
            // main looper.
            mLocationManager.requestLocationUpdates(provider, 0L, 0f, mLocationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // This catches permission revoked between the check and the call, or a provider the
            // manager rejects.
            report("", Double.MIN_VALUE, Double.MIN_VALUE);
        }
    }

    public boolean hasPermission() {
        // Either fine or coarse permission is enough to try.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void removeUpdates() {
        if (mLocationManager != null) {
            try {
                mLocationManager.removeUpdates(mLocationListener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The address lookup may block, so it runs off the main thread; the callback is posted back.
     */
    public void onLocation(final Location location) {
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        new Thread(() -> {
            String address = getAddress(latitude, longitude);
            // report runs on the main thread and reads the callback at that moment, so a callback
            // cleared during the lookup receives nothing.
            new android.os.Handler(Looper.getMainLooper()).post(() -> report(address, latitude, longitude));
        }, "LocationUtils").start();
    }

    /**
     * 地址文字，如 "广东省深圳市南山区"；查不到时为空串
     */
    public String getAddress(double latitude, double longitude) {
        try {
            if (!Geocoder.isPresent()) {
                return "";
            }
            // Only the first match is asked for.
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{address.getAdminArea(), address.getLocality(), address.getSubLocality()}) {
                // A part already contained in the text is skipped. For example, admin area "A",
                // locality "A" and sub-locality "B" give "AB".
                if (part != null && sb.indexOf(part) < 0) {
                    sb.append(part);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void report(String address, double latitude, double longitude) {
        // Reading the field once means a clear between the null check and the call cannot leave a
        // null to invoke.
        AddressCallback callback = mAddressCallback;
        if (callback != null) {
            callback.onGetAddress(address, latitude, longitude);
        }
    }
}
