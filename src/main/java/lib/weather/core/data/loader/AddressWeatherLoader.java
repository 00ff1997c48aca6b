/*
 * Fetches one forecast from the weather server and checks that its required parts are present. It
 * then writes the forecast through the shared WeatherManager store under the given address id and
 * tells the HourlyWeatherCallback. The request runs on the io scheduler, while the store write and
 * the callback both run on the main thread.
 */
package lib.weather.core.data.loader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obralix.weathersdk.models.weather.WeatherEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.weather.core.WeatherManager;
import lib.weather.core.data.WeatherApi;
import lib.weather.core.data.callback.HourlyWeatherCallback;

/**
 * Fetches the forecast for a point (weather.php, see WeatherApi), stores it as the forecast of the
 * given address and reports it.
 */
public class AddressWeatherLoader {
    private final Context context;
    private final HourlyWeatherCallback callback;

    public AddressWeatherLoader(Context context, HourlyWeatherCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The request runs in the background; the forecast is stored and the callback runs on the main
     * thread. A failure while storing is reported as an error too.
     */
    @SuppressLint("CheckResult")
    public void load(double latitude, double longitude, long addressId) {
        // A new Retrofit client is built for each call; the error lambda wraps the message with
        // String.valueOf, so the callback never receives null.
        WeatherApi.ServiceFactory.create().getForecast(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weatherEntity -> saveForecast(addressId, weatherEntity),
                        throwable -> callback.onWeatherError(String.valueOf(throwable.getMessage()), addressId));
    }

    /**
     * WeatherStore needs currently, hourly.data and daily.data, so a reply without them is an
     * error and nothing is stored.
     */
    private void saveForecast(long addressId, WeatherEntity weatherEntity) {
        // An empty hourly.data list still passes this check and is reported with listSize 0.
        if (weatherEntity.currently == null || weatherEntity.hourly == null || weatherEntity.hourly.data == null
                || weatherEntity.daily == null || weatherEntity.daily.data == null) {
            callback.onWeatherError("Incomplete forecast", addressId);
            return;
        }
        WeatherManager.getInstance().getWeatherStore().saveWeatherEntity(addressId, weatherEntity);
        // The size reported is the count of hourly entries, for example 48 for a two-day reply,
        // not the daily count.
        callback.onWeatherLoaded(String.valueOf(addressId), weatherEntity.hourly.data.size());
    }
}
