/*
 * Ensures a current weather address exists. It first reads the stored address. Only when none
 * exists and the device is online does it call geocode.php with no coordinates and save the reply
 * as current. Every store read and write goes through WeatherManager's shared instance on the main
 * thread, and the result goes to the DailyWeatherCallback.
 */
package lib.weather.core.data.loader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.GeoPlace;

import app.database.WeatherStore;
import common.utils.NetworkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.weather.core.WeatherManager;
import lib.weather.core.data.WeatherApi;
import lib.weather.core.data.callback.DailyWeatherCallback;

/**
 * Makes sure a current address exists and reports its name and id. A stored one is reported at
 * once; without one, the server's default place (geocode.php without coordinates, see
 * WeatherApi) becomes the current address. Used when no location fix can be had.
 */
public class DailyWeatherLoader {
    private final Context context;
    private final DailyWeatherCallback callback;

    public DailyWeatherLoader(Context context, DailyWeatherCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Must be called on the main thread; the callback runs there too. Offline and without a
     * stored address, it reports an error.
     */
    @SuppressLint("CheckResult")
    public void load() {
        // A stored address ends the work here, even when offline, so the network is never touched
        // once one exists.
        Address address = WeatherManager.getInstance().getWeatherStore().getCurrentAddress();
        if (address != null) {
            callback.onWeatherLoaded(address.getAddressName(), address.getId());
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            callback.onWeatherError("No network and no stored address");
            return;
        }
        // The error lambda wraps the message with String.valueOf, so a throwable without a message
        // is reported as the text "null" rather than as null.
        WeatherApi.ServiceFactory.create().getPlace(null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveDefaultPlace,
                        throwable -> callback.onWeatherError(String.valueOf(throwable.getMessage())));
    }

    /**
     * Stores the place's full name as the current address, not from a location fix and with no
     * country, then reports it.
     */
    private void saveDefaultPlace(GeoPlace place) {
        WeatherStore store = WeatherManager.getInstance().getWeatherStore();
        // The coordinates arrive as strings and are parsed here; a non-numeric value makes
        // parseDouble throw, and RxJava passes that to the error lambda in load.
        store.updateCurrentAddress(place.getFull_address_name(), "", Double.parseDouble(place.getLatitude()),
                Double.parseDouble(place.getLongitude()), false);
        // The address is read back from the store rather than built here, so the id reported is
        // the one the store assigned.
        Address address = store.getCurrentAddress();
        if (address != null) {
            callback.onWeatherLoaded(address.getAddressName(), address.getId());
        } else {
            callback.onWeatherError("The current address could not be stored");
        }
    }
}
