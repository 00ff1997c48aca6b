/*
 * Reports whether the app may use location and asks for it. Permission counts if either fine or
 * coarse location is granted, and isLocationAvailable also needs a GPS or network provider
 * switched on, which it checks through NetworkUtils. A request is sent only from an Activity, and
 * it carries REQUEST_LOCATION_PERMISSION as its code.
 */
package common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's helpers for the location permission. Holding either coarse or fine location counts as
 * permitted.
 */
public class DeviceUtils {

    /** The request code the weather screen waits for in onRequestPermissionsResult. */
    public static final int REQUEST_LOCATION_PERMISSION = 1004;

    public static boolean hasLocationPermission(Context context) {
        // Fine is checked first, but coarse alone is enough, so a user who granted only
        // approximate location still passes.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for both location permissions; only an Activity can ask, other contexts do nothing. */
    public static void requestLocationPermission(Context context) {
        if (context instanceof Activity) {
            // The answer arrives later in the activity's onRequestPermissionsResult with code
            // 1004; this method returns before the user has chosen.
            ActivityCompat.requestPermissions((Activity) context, new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, REQUEST_LOCATION_PERMISSION);
        }
    }

    /** True when location is permitted and a location provider is switched on. */
    public static boolean isLocationAvailable(Context context) {
        return hasLocationPermission(context) && NetworkUtils.isLocationEnabled(context);
    }
}
