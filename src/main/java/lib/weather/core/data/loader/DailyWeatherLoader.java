package lib.weather.core.data.loader;

import android.content.Context;

import com.obralix.weathersdk.models.Address;

import lib.weather.core.WeatherManager;
import lib.weather.core.data.callback.DailyWeatherCallback;

/**
 * The fallback used when no location fix can be had: reports the stored current address (the one
 * the last fix left), or an error when there is none.
 */
public class DailyWeatherLoader {
    private final Context context;
    private final DailyWeatherCallback callback;

    public DailyWeatherLoader(Context context, DailyWeatherCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Must be called on the main thread; the callback runs at once. */
    public void load() {
        Address address = WeatherManager.getInstance().getWeatherStore().getCurrentAddress();
        if (address != null) {
            callback.onWeatherLoaded(address.getAddressName(), address.getId());
        } else {
            callback.onWeatherError("No current address");
        }
    }
}
