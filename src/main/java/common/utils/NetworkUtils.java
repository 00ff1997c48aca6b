/*
 * Static helpers that return quietly when a context or system service is missing. They cover
 * connectivity checks, a null-or-empty test for collections, short toasts, plain-text clipboard
 * copy, hiding the soft keyboard, and checking or opening the location settings. The three
 * connectivity methods all share isConnected, and DeviceUtils.isLocationAvailable relies on
 * isLocationEnabled here.
 */
package common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Collection;

/**
 * The app's helpers for the network state, short messages, the clipboard, the keyboard and the
 * location settings.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        // A null context or a missing ConnectivityManager both give false rather than throwing, so
        // callers treat an unknown state as offline.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Only the active network counts; a network that exists but is not yet connected reports
        // false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isEmpty(Collection<?> items) {
        // Null counts as empty, so callers need no separate null check.
        return items == null || items.isEmpty();
    }

    public static void showToast(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageId) {
        // A null context is caught here, before getString would be called on it.
        if (context != null) showToast(context, context.getString(messageId));
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Needs a non-null context; a missing clipboard service is skipped without a message.
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the view is null, because the window token comes from it; flags 0
        // asks for no special hide behaviour.
        if (manager != null && view != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or the network provider is enough; with both off this is false even when
        // permission is granted.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
