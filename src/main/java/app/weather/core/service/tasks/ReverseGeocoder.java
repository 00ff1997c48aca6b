/*
 * Fetches the place at a point on an io thread, then on the main thread checks it, stamps it with
 * the point's rounded coordinates, stores it in the weather store and reports it. Every outcome,
 * reply or failure, goes to the one callback given at construction. No lookup state is kept
 * between calls, so overlapping calls each report on their own.
 */
package app.weather.core.service.tasks;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obralix.weathersdk.models.GeoPlace;

import app.weather.core.service.api.PlaceLookup;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.weather.core.WeatherManager;
import lib.weather.core.data.WeatherApi;

import java.text.DecimalFormat;

/**
 * Asks the weather server for the place at a point (geocode.php, see WeatherApi) and caches it as
 * a GeoPlace under the point's coordinates, written with four decimals as
 * WeatherStore.findGeoPlace looks them up.
 */
public class ReverseGeocoder implements PlaceLookup {
    private final Context context;
    private final PlaceLookup.Callback callback;

    public ReverseGeocoder(Context context, PlaceLookup.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @SuppressLint("CheckResult")
    @Override
    public void resolve(double latitude, double longitude) {
        // The returned Disposable is dropped, which is why CheckResult is suppressed, so nothing
        // here can cancel a lookup once it has started.
        WeatherApi.ServiceFactory.create().getPlace(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(place -> savePlace(place, latitude, longitude),
                        throwable -> callback.onPlaceError(String.valueOf(throwable.getMessage())));
    }

    /**
     * A reply without both names is an error and is not cached.
     */
    private void savePlace(GeoPlace place, double latitude, double longitude) {
        if (place.getShort_address_name() == null || place.getFull_address_name() == null) {
            callback.onPlaceError("No place name for " + latitude + ", " + longitude);
            return;
        }
        // Four fixed decimals with an optional integer digit: 21.02851 becomes "21.0285" and 0.5
        // becomes ".5000"; the stored strings must match the form the store is searched with.
        DecimalFormat df = new DecimalFormat("#.0000");
        place.setLatitude(df.format(latitude));
        place.setLongitude(df.format(longitude));
        // Saved before the callback, so a listener that reads the store already finds the place.
        WeatherManager.getInstance().getWeatherStore().saveGeoPlace(place);
        callback.onPlaceFound(place);
    }
}
