/*
 * Implemented by whoever starts a DailyWeatherLoader, which reports through one of these two
 * methods.
 */
package lib.weather.core.data.callback;

/**
 * Result of DailyWeatherLoader, delivered on the main thread: the current address's name and id,
 * or an error message (never null).
 */
public interface DailyWeatherCallback {
    void onWeatherLoaded(String address, long addressId);

    void onWeatherError(String error);
}
