/*
 * Static helpers with a private constructor. The notification flow runs as isSupported and
 * shouldRequest to decide, markRequested to record the ask in private SharedPreferences, and
 * requestPermission, which adds a RequestFragment that asks and reports through
 * PermissionCallback. The background flow keeps no state: isBackgroundPermissionRequired reads
 * PowerManager and requestBackgroundPermission opens settings. Nothing here calls markRequested
 * itself, so the caller has to, or shouldRequest keeps answering true.
 */
package com.obralix.news.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's two permission asks.
 * - The notification permission (Android 13+), asked once after the splash, so the daily news
 *   notification can be shown. The answer comes back through a small headless fragment.
 * - The "background service" row of the profile tab: leaving battery optimisation (Android 6+),
 *   so the daily job can run while the app is idle. That answer is given on a settings screen.
 */
public final class PermissionUtils {

    /** Receives the answer to requestPermission. */
    public interface PermissionCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    /** Receives the answer to requestBackgroundPermission. */
    public interface BackgroundPermissionCallback {
        void onResult(String permission, int[] grantResults);
    }

    /**
     * Passed to checkSelfPermission and requestPermissions; package-private, so other code in this
     * package can compare against it.
     */
    static final String NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS";
    /**
     * Never passed to requestPermissions; it is only the name reported to
     * BackgroundPermissionCallback.
     */
    static final String BACKGROUND_PERMISSION = "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";

    private static final String PREFS_NAME = "permission_utils";
    /**
     * Once true, shouldRequest returns false even while the permission is still missing.
     */
    private static final String KEY_REQUESTED = "notification_permission_requested";
    /**
     * Each requestPermission adds its own fragment under this tag.
     */
    private static final String FRAGMENT_TAG = "permission_request";

    private PermissionUtils() {
    }

    /**
     * The notification permission exists from Android 13 on; the answer needs a FragmentActivity.
     */
    public static boolean isSupported(Activity activity) {
        return Build.VERSION.SDK_INT >= 33 && activity instanceof FragmentActivity;
    }

    /**
     * True while the permission is not granted and has never been asked for.
     */
    public static boolean shouldRequest(Activity activity) {
        // Denied and never asked gives true; denied after markRequested gives false; granted gives
        // false whatever the flag says.
        return ContextCompat.checkSelfPermission(activity, NOTIFICATION_PERMISSION) != PackageManager.PERMISSION_GRANTED
                && !prefs(activity).getBoolean(KEY_REQUESTED, false);
    }

    public static void markRequested(Activity activity) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a following shouldRequest already sees the flag.
        prefs(activity).edit().putBoolean(KEY_REQUESTED, true).apply();
    }

    /**
     * Asks for the notification permission. Where it cannot be asked, the callback gets the
     * current state at once.
     */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        String[] permissions = {NOTIFICATION_PERMISSION};
        if (!isSupported(activity)) {
            if (callback != null) {
                // The same permission array is passed back with the current state, so the caller
                // can handle this like a real answer.
                callback.onResult(permissions, new int[]{currentState(activity, NOTIFICATION_PERMISSION)});
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray(RequestFragment.ARG_PERMISSIONS, permissions);
        fragment.setArguments(args);
        // The callback lives only in this field, not in the arguments, so it does not survive the
        // fragment being recreated. The transaction allows state loss so the fragment is added
        // even after the activity saved its state, and its onCreate then starts the ask.
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * True when the app is still under battery optimisation (Android 6+).
     */
    public static boolean isBackgroundPermissionRequired(Context context) {
        // Below SDK 23 there is no battery optimisation to leave, so nothing is required.
        if (context == null || Build.VERSION.SDK_INT < 23) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager also reads as not required.
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Opens the battery optimisation settings, where the user lets the app run in the background.
     * That screen gives no answer back, so the callback is called only when the answer is known at
     * once: granted when nothing is needed, denied when the screen cannot be opened.
     */
    public static void requestBackgroundPermission(Context context, BackgroundPermissionCallback callback) {
        if (context == null) {
            return;
        }
        if (!isBackgroundPermissionRequired(context)) {
            if (callback != null) {
                callback.onResult(BACKGROUND_PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
            }
            return;
        }
        // This opens the list of all apps' battery settings, where the user has to find this app.
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            if (callback != null) {
                callback.onResult(BACKGROUND_PERMISSION, new int[]{PackageManager.PERMISSION_DENIED});
            }
        }
    }

    private static int currentState(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Asks for the permissions in its arguments when first created, hands the answer to the
     * callback and removes itself. After being recreated by the system it has no callback and only
     * removes itself.
     */
    public static class RequestFragment extends Fragment {
        static final String ARG_PERMISSIONS = "permissions";
        /**
         * Checked in onRequestPermissionsResult, so results of the host's other requests are
         * ignored.
         */
        private static final int REQUEST_CODE = 4101;

        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getArguments() != null ? getArguments().getStringArray(ARG_PERMISSIONS) : null;
            // A non-null savedInstanceState means the system recreated the fragment, and its
            // callback field is gone; asking again would have nowhere to report.
            if (savedInstanceState == null && callback != null && permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                removeSelf();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (callback != null) {
                callback.onResult(permissions, grantResults);
                // Cleared after use, so a repeated result cannot call it twice.
                callback = null;
            }
            removeSelf();
        }

        private void removeSelf() {
            // getFragmentManager is null once the fragment is detached; there is then nothing to
            // remove it from.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
