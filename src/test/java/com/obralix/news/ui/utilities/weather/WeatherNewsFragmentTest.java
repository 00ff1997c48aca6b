/*
 * Drives the app's weather screen from the launcher through the utilities tab and checks what it
 * shows and stores for each server answer. Helpers open the screen, read its text views and wait
 * until a forecast request has been counted and its data drawn. Each test reads the server's
 * recorded request paths to tell which geocode and forecast calls were made, and reads the weather
 * store to see the saved address and forecast. Tests pass the forecast count seen so far to the
 * wait helper, so it returns only after a later request.
 */
package com.obralix.news.ui.utilities.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obralix.news.ServerTest;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;
import com.obralix.weathersdk.models.weather.Currently;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.database.WeatherStore;
import lib.weather.core.WeatherManager;

/** The weather screen, opened from the utilities menu, against the stand-in weather server. */
public class WeatherNewsFragmentTest extends ServerTest {
    /**
     * The forecast query the default place produces, with its coordinates as the server receives
     * them.
     */
    private static final String HANOI_FORECAST = "/weather.php?lat=21.0285&lng=105.8542";

    /**
     * Looked up on every call, so each read sees the store's current address and forecast rather
     * than a copy taken earlier.
     */
    private static WeatherStore store() {
        return WeatherManager.getInstance().getWeatherStore();
    }

    /**
     * The second wait lets the weather screen's click run and its view attach before callers look
     * it up.
     */
    private static MainActivity openWeather() {
        MainActivity activity = startFromLauncher();
        activity.findViewById(R.id.ll_tab_utilities).performClick();
        idleFor(2100); // the click guard's wait
        activity.findViewById(R.id.layout_weather).performClick();
        idleFor(100);
        return activity;
    }

    /**
     * Looks inside the main content view, so a view with the same id elsewhere in the activity is
     * not read.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(R.id.content_main).findViewById(id)).getText().toString();
    }

    /**
     * Three conditions: a forecast request beyond the given count, a hidden message layout, and a
     * non-empty temperature. For example, after the first load the count is 1, so passing 1 waits
     * for the reload.
     */
    private static void waitForForecast(MainActivity activity, long requests) {
        waitUntil("the forecast shows", () -> forecastRequests() > requests
                && activity.findViewById(R.id.content_main).findViewById(R.id.ll_content_message).getVisibility() == View.GONE
                && !text(activity, R.id.tv_temperature).isEmpty());
    }

    /**
     * Counts under the list's own lock, so another thread adding a request cannot change the list
     * while it is streamed, as long as that thread locks it too.
     */
    private static long forecastRequests() {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.startsWith("/weather.php")).count();
        }
    }

    /**
     * A null network makes the app see itself offline; passing the saved one back restores the
     * connection.
     */
    private static void setNetwork(NetworkInfo network) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /**
     * The message layout is shown and the data layout hidden at the same time, so the retry text
     * never sits over stale data.
     */
    private static void assertRetryTextShows(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_main).findViewById(R.id.ll_content_message).getVisibility());
        assertEquals("No connection. Please try again.\nTouch here to reload", text(activity, R.id.tv_content_message));
        assertEquals(View.GONE, activity.findViewById(R.id.content_main).findViewById(R.id.ln_content_data).getVisibility());
    }

    @Test
    public void showsTheCurrentAddressConditionsAndForecasts() {
        // Taken before the screen opens, to show later that loading a forecast leaves the
        // process's default zone as it was.
        TimeZone deviceZone = TimeZone.getDefault();
        MainActivity activity = openWeather();
        waitForForecast(activity, 0);
        assertEquals("the forecast's zone dates the toolbar alone", deviceZone, TimeZone.getDefault());
        // a fresh install: the server's default place became the current address
        assertTrue(server.requests.containsAll(Arrays.asList("/geocode.php", HANOI_FORECAST)));
        assertEquals("Hoan Kiem, Ha Noi", store().getCurrentAddress().getAddressName());
        Currently currently = store().getWeatherEntity(store().getCurrentAddress().getId()).getCurrently();
        // The server's time is in seconds, so now is divided by 1000 and may differ by under five
        // minutes.
        assertTrue("the server's time follows now", Math.abs(currently.getTime() - System.currentTimeMillis() / 1000) < 300);
        assertEquals("Hoan Kiem, Ha Noi", text(activity, R.id.tv_location));
        // The stored temperature is Fahrenheit and the screen shows rounded Celsius: 77 gives (77
        // - 32) * 5 / 9 = 25, shown as "25°C".
        assertEquals(Math.round((currently.getTemperature() - 32) * 5 / 9) + "°C", text(activity, R.id.tv_temperature));
        assertFalse(currently.getSummary().isEmpty());
        assertEquals(currently.getSummary(), text(activity, R.id.tv_summary));
        // "KK" is the hour from 0 to 11 in the default zone, so 13:05 reads "01:05 PM".
        assertEquals("Updated\n" + new SimpleDateFormat("KK:mm a").format(new Date(currently.getTime() * 1000)),
                text(activity, R.id.tv_time));
        // 3.5 m/s from 135 degrees in the data
        assertEquals("Wind speed\n12 km/h", text(activity, R.id.tv_detail_wind_direction));
        // 3.5 m/s is 12.6 km/h, and the expected "12" keeps only the whole part; 135 degrees is
        // southeast.
        assertTrue(text(activity, R.id.tv_wind_direction).endsWith("\nSoutheast"));
        // the next 24 hours of the 48, and the 7 days after today
        assertEquals(24, ((RecyclerView) activity.findViewById(R.id.rv_hour)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.rv_day)).getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsTheForecast() throws Exception {
        MainActivity activity = openWeather();
        waitForForecast(activity, 0);
        // The stored row's id, compared after the reload to show a new row took its place.
        long firstEntity = store().getWeatherEntity(store().getCurrentAddress().getId()).getId();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        pull(refresh);
        waitForForecast(activity, 1);
        assertFalse(refresh.isRefreshing());
        assertTrue("the new forecast replaces the stored one",
                store().getWeatherEntity(store().getCurrentAddress().getId()).getId() != firstEntity);
    }

    @Test
    public void withoutNetworkTheRetryTextShowsAndItsTapReloads() {
        MainActivity activity = startFromLauncher();
        // Saved before going offline so the same network can be restored for the retry.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setNetwork(null);
        activity.findViewById(R.id.ll_tab_utilities).performClick();
        idleFor(2100);
        activity.findViewById(R.id.layout_weather).performClick();
        // No forecast request is expected here, so a plain wait stands in for the forecast wait.
        idleFor(500);
        assertRetryTextShows(activity);
        setNetwork(network);
        activity.findViewById(R.id.content_main).findViewById(R.id.tv_content_message).performClick();
        // Passing 0 fits because no forecast request went out while offline, so the tap's request
        // is the first.
        waitForForecast(activity, 0);
        assertEquals("Hoan Kiem, Ha Noi", text(activity, R.id.tv_location));
    }

    @Test
    public void withoutAForecastTheRetryTextShows() {
        // a current address the server has no forecast for
        store().updateCurrentAddress("Null Island", "", 0, 0, true);
        MainActivity activity = openWeather();
        waitUntil("the forecast fails", () -> forecastRequests() == 1
                && text(activity, R.id.tv_content_message).startsWith("No connection"));
        // The coordinates are doubles, so zero reaches the server as "0.0".
        assertTrue(server.requests.contains("/weather.php?lat=0.0&lng=0.0"));
        assertRetryTextShows(activity);
        // A failed load leaves the temperature empty, which waitForForecast also checks.
        assertEquals("", text(activity, R.id.tv_temperature));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSavesAScreenshotAndSendsItThroughTheFileProvider() throws Exception {
        MainActivity activity = openWeather();
        waitForForecast(activity, 0);
        // The click guard's wait again, so the share click is not ignored after the screen's
        // opening click.
        idleFor(2100);
        screenshot(activity, "weather");
        activity.findViewById(R.id.iv_share).performClick();
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] chooser = new Intent[1];
        // Started activities are drained one per check until a chooser turns up; anything else
        // started is passed over.
        waitUntil("the share chooser starts", () -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        });
        assertEquals("Share using", chooser[0].getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.obralix.newspaper.provider", uri.getAuthority());
        assertEquals("screenshots", uri.getPathSegments().get(0));
        // The provider's "screenshots" path is resolved to that folder under the app's files, and
        // the file must hold data.
        File png = new File(new File(activity.getFilesDir(), "screenshots"), uri.getLastPathSegment());
        assertTrue(png.getName().endsWith(".png"));
        assertTrue(png.length() > 0);
    }

    /** Answers the permission dialog the activity shows last, as the system would. */
    private static String[] answerPermissionDialog(MainActivity activity, boolean grant) {
        ShadowActivity.IntentForResult dialog = null;
        // Empties the queue of activities started for a result and keeps the last permission
        // request, so older requests are dropped too.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) dialog = started;
        }
        String[] names = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granted in the application before the result is delivered, so permission checks made
        // from the callback already pass.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return names;
    }

    @Test
    public void locationControlAsksForThePermissionThenShowsThePlaceOfTheFix() {
        MainActivity activity = openWeather();
        waitForForecast(activity, 0);
        // Clears the earlier request from the queue, so the next call answers the location
        // request.
        answerPermissionDialog(activity, false); // the notifications one the app asks at start
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.7769);
        fix.setLongitude(106.7009);
        ShadowLocationManager device = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        device.simulateLocation(fix);
        activity.findViewById(R.id.iv_location).performClick();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(answerPermissionDialog(activity, false)));
        idleFor(500);
        // Still the single forecast request from opening, so refusing sent no new geocode or
        // forecast.
        assertEquals("a refusal changes nothing", 1, forecastRequests());
        activity.findViewById(R.id.iv_location).performClick();
        // The second tap asks again, and this time the grant lets the location be read.
        answerPermissionDialog(activity, true);
        waitForForecast(activity, 1);
        assertTrue(server.requests.containsAll(Arrays.asList("/geocode.php?lat=10.7769&lng=106.7009",
                "/weather.php?lat=10.7769&lng=106.7009")));
        assertEquals("Ben Nghe, Ho Chi Minh City", text(activity, R.id.tv_location));
        assertEquals("Ben Nghe, Ho Chi Minh City", store().getCurrentAddress().getAddressName());
        // a second fix near it finds the stored place: no second lookup
        fix.setLatitude(10.77691);
        device.simulateLocation(fix);
        activity.findViewById(R.id.iv_location).performClick();
        // Counts so far are 1 on opening and 2 after the grant, so waiting past 2 needs the third
        // request.
        waitForForecast(activity, 2);
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("/geocode.php?")).count());
        assertEquals("Ben Nghe, Ho Chi Minh City", text(activity, R.id.tv_location));
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of both lists laid out
    public void humidityIsRoundedToAPercent() {
        MainActivity activity = openWeather();
        waitForForecast(activity, 0);
        for (int id : new int[]{R.id.rv_hour, R.id.rv_day}) {
            RecyclerView list = activity.findViewById(id);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_humidity)).getText().toString());
            }
            // 0.58 in the data times 100 is 58, shown as "58%" in at least one row of each list.
            assertTrue("0.58 in the data: " + shown, shown.contains("58%"));
        }
    }
}
