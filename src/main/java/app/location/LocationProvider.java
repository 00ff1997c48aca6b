/*
 * Turns one device location fix into the stored current address and reports that address's id, or
 * an error, to a LocationListener. requestLocation subscribes to RxLocation updates, guarded by a
 * 15-second Handler timeout. The first fix goes to lastLocation and then to processLocation, which
 * either finds a cached GeoPlace or starts ReverseGeocoder, whose callbacks return here.
 * saveAddress writes the chosen name through WeatherStore. Without location services or network,
 * the code reuses the last fix or falls back to DailyWeatherLoader.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import common.utils.DeviceUtils;
import common.utils.Logger;
import lib.weather.core.WeatherManager;
import lib.weather.core.data.callback.DailyWeatherCallback;
import app.weather.core.service.api.PlaceLookup;
import lib.weather.core.data.loader.DailyWeatherLoader;
import app.weather.core.service.tasks.ReverseGeocoder;
import common.utils.NetworkUtils;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.GeoPlace;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class LocationProvider implements DailyWeatherCallback, PlaceLookup.Callback {
    private final Context context;
    private WeatherManager weatherManager;
    private LocationListener listener = null;
    private Disposable subscription;

    /**
     * new Handler() binds to the constructing thread's Looper, so the timeout runs on that thread,
     * and that thread must have a Looper.
     */
    private Handler handler;

    public LocationProvider(Context context, LocationListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = new Handler();
    }

    /**
     * Set only when a location subscription starts; the callbacks and the timeout clear it.
     * volatile keeps the value visible across threads.
     */
    private volatile boolean requesting = false;
    /**
     * Kept across requests so a later call without location services or network can reuse it.
     */
    private Location lastLocation;

    private void stopWeatherManager() {
        if (weatherManager != null)
            weatherManager.stop(context);
    }

    /**
     * Removing before posting leaves at most one pending timeout; 15000 ms matches the RxLocation
     * default timeout set in requestLocation.
     */
    private void startTimeout() {
        if (handler == null) {
            handler = new Handler();
        }

        Logger.debug("Start timeout");
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 15000);
    }

    // Cancels a location request that has not finished in time
    private Runnable timeoutTask = () -> {
        Logger.debug("End timeout");
        Logger.debug("Disposable: " + subscription.isDisposed());
        // Acts only while a request is still running; the listener gets an error and the flag is
        // cleared so a new request can start.
        if (requesting) {
            if (subscription != null) {
                subscription.dispose();
                requesting = false;
                if (listener != null)
                    listener.onError(new NullPointerException(""));
            }
        }
    };

    /**
     * Ignored while a request is running. The flag is set only in the location branch, so the
     * fallback paths never block a later call.
     */
    public void requestLocation(Context context) {
        if (requesting)
            return;
        Logger.debug("");
        if (DeviceUtils.isLocationAvailable(context) && NetworkUtils.isConnected(context)) {
            startTimeout();
            requesting = true;
            RxLocation mLocationProvider =
                    new RxLocation(context);
            mLocationProvider.setDefaultTimeout(15, TimeUnit.SECONDS);
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(100);
            locationRequest.setInterval(5000);

            // Drops a leftover stream from an earlier request before the new one replaces it.
            if (subscription != null) {
                subscription.dispose();
                subscription = null;
            }

            subscription = mLocationProvider.location()
                    .updates(locationRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(location -> {
                        if (location != null) {
                            lastLocation = location;
                            processLocation();
                        } else {
                            requesting = false;
                            if (listener != null)
                                listener.onError(new NullPointerException(""));
                        }
                        subscription.dispose();
                        handler.removeCallbacks(timeoutTask);
                    }, throwable -> {
                        // The timeout is not removed on this path, but it does nothing when it
                        // fires because requesting is already false.
                        subscription.dispose();
                        requesting = false;
                        if (listener != null)
                            listener.onError(new IllegalStateException(throwable.getMessage()));
                    });
        } else {
            // Location services off or no network: reuse the previous fix if there is one,
            // otherwise let DailyWeatherLoader report through onWeatherLoaded or onWeatherError.
            if (lastLocation != null) {
                processLocation();
            } else {
                DailyWeatherLoader dailyWeatherLoader = new DailyWeatherLoader(context, this);
                dailyWeatherLoader.load();
            }
        }
    }

    /**
     * Success of the fallback DailyWeatherLoader: the current address it stored or found.
     */
    @Override
    public void onWeatherLoaded(String address, long addressId) {
        // The flag is cleared before notifying, so the listener can start another request from
        // inside its callback.
        requesting = false;
        stopWeatherManager();
        if (listener != null)
            listener.onSuccess(addressId);
    }

    @Override
    public void onWeatherError(String error) {
        requesting = false;
        stopWeatherManager();
        if (listener != null)
            listener.onError(new IllegalStateException(error != null ? error : ""));
    }

    /**
     * Writes the name as the current address with an empty country, which keeps the stored
     * country, and with isFromLocation true, so any non-empty differing name replaces the stored
     * one. The id is read back through getCurrentAddress, which also requires the row to be
     * active. If anything throws, the error is only logged and the cleanup after it is skipped.
     */
    private void saveAddress(String shortName) {
        try {
            WeatherManager.getInstance().getWeatherStore().updateCurrentAddress(shortName, "", lastLocation.getLatitude(), lastLocation.getLongitude(),
                    true);
            Address address = WeatherManager.getInstance().getWeatherStore().getCurrentAddress();
            if (address != null) {
                if (listener != null)
                    listener.onSuccess(address.getId());
            } else {
                if (listener != null)
                    listener.onError(new NullPointerException(""));
            }
            handler.removeCallbacks(timeoutTask);
            requesting = false;
            stopWeatherManager();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Builds a fresh WeatherManager on each call, which stopWeatherManager later stops.
     * Coordinates are formatted with four decimals to match the GeoPlace cache keys; for example,
     * 13.404954 becomes "13.4050".
     */
    public void processLocation() {
        if (lastLocation != null) {
            weatherManager = new WeatherManager();
            weatherManager.init(context, WeatherManager.openDatabase(context));
            DecimalFormat df = new DecimalFormat("#.0000");
            GeoPlace place = weatherManager.getWeatherStore().findGeoPlace(df.format(lastLocation.getLatitude()), df.format(lastLocation.getLongitude()));
            if (place != null) {
                if (!NetworkUtils.isConnected(context)) {
                    saveAddress(place.getShort_address_name());
                } else {
                    saveAddress(place.getFull_address_name());
                }
            } else {
                // With no cached place, the reverse geocoder is expected to report back through
                // the PlaceLookup callbacks below.
                resolveAddress(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
        }
    }

    @Override
    public void onPlaceSaved(String shortName, long addressId) {
        requesting = false;
        if (listener != null)
            listener.onSuccess(addressId);
    }

    @Override
    public void onPlaceError(String error) {
        requesting = false;
        stopWeatherManager();
        if (listener != null)
            listener.onError(new IllegalStateException(error != null ? error : ""));
    }

    @Override
    public void onPlaceFound(GeoPlace place) {
        // With no listener the place is not saved at all, because saveAddress runs only inside
        // this check.
        requesting = false;
        if (listener != null) {
            if (!NetworkUtils.isConnected(context)) {
                saveAddress(place.getShort_address_name());
            } else {
                saveAddress(place.getFull_address_name());
            }
        }
    }

    private void resolveAddress(double latitude, double longitude) {
        Logger.info("getAddressFromLatLng");
        ReverseGeocoder reverseGeocoder = new ReverseGeocoder(context, this);
        reverseGeocoder.resolve(latitude, longitude);
    }
}
