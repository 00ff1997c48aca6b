/*
 * Declares an asynchronous reverse lookup: resolve starts the work and returns nothing, and the
 * implementation reports back later through a Callback it holds.
 */
package app.weather.core.service.api;

import com.obralix.weathersdk.models.GeoPlace;

/**
 * Turns coordinates into a place name.
 */
public interface PlaceLookup {

    /**
     * Returns at once; the outcome arrives later through the Callback, not as a return value.
     */
    void resolve(double latitude, double longitude);

    /**
     * Results, on the main thread. onPlaceFound gives a place that is stored but not yet an
     * address; onPlaceSaved is for a lookup that also stored the current address itself; errors
     * carry a message, never null.
     */
    interface Callback {
        void onPlaceFound(GeoPlace place);

        void onPlaceSaved(String shortName, long addressId);

        void onPlaceError(String error);
    }
}
