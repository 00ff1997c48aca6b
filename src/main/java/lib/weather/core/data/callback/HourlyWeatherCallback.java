/*
 * The success path passes the address id as a String, but the error path passes it as a long, so
 * implementers may need to convert between them.
 */
package lib.weather.core.data.callback;

/**
 * Result of AddressWeatherLoader, delivered on the main thread once the forecast is stored: the
 * address id as text and the number of forecast hours, or an error message (never null) with the
 * address id.
 */
public interface HourlyWeatherCallback {
    void onWeatherLoaded(String addressId, long listSize);

    void onWeatherError(String error, long addressId);
}
