/*
 * Declares the weather server's Retrofit interface and builds its client. Each call returns a cold
 * RxJava Observable, which sends the GET only when subscribed, and Gson maps the JSON reply to
 * WeatherEntity or GeoPlace. ServiceFactory.create builds a fresh OkHttp client and Retrofit
 * instance each time it is called, so callers such as the loaders pay that cost on every request.
 */
package lib.weather.core.data;

import com.google.gson.Gson;
import com.obralix.weathersdk.models.GeoPlace;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

/**
 * The weather server's two calls, both plain GETs answered with JSON:
 * <ul>
 * <li>{@code GET weather.php?lat=<lat>&lng=<lng>}: the forecast at that point, a Dark-Sky-like
 * object read into WeatherEntity: {@code {"timezone": "Asia/Ho_Chi_Minh",
 * "currently": {"time", "summary", "icon", "temperature", "windSpeed", "windBearing"},
 * "hourly": {"data": [{"time", "icon", "temperature", "humidity"}, ...]},
 * "daily": {"data": [{"time", "icon", "temperatureMin", "temperatureMax", "humidity"}, ...]},
 * "alerts": [...]}}. Times are epoch seconds, temperatures degrees Fahrenheit, wind speed metres
 * per second, bearing degrees, humidity 0..1; icons are the names in the icon_weather array.
 * "hourly.data" (at least 25 hours, the first being the current one) and "daily.data" (the first
 * being today) are required, "alerts" may be left out.</li>
 * <li>{@code GET geocode.php?lat=<lat>&lng=<lng>}: the place at that point, read into GeoPlace:
 * {@code {"short_address_name": "Hoan Kiem", "full_address_name": "Hoan Kiem, Ha Noi",
 * "latitude": "21.0285", "longitude": "105.8542"}}. Without lat and lng it answers the
 * server's default place, whose coordinates the reply must then carry.</li>
 * </ul>
 */
public interface WeatherApi {

    /**
     * The coordinates are primitive doubles, so both are always sent, for example
     * lat=21.0285&lng=105.8542.
     */
    @GET("weather.php")
    Observable<WeatherEntity> getForecast(@Query("lat") double latitude, @Query("lng") double longitude);

    /** Null coordinates are left out of the query, which asks for the default place. */
    @GET("geocode.php")
    Observable<GeoPlace> getPlace(@Query("lat") Double latitude, @Query("lng") Double longitude);

    class ServiceFactory {
        /**
         * The base URL is the weather server's, unless the news.server system property points
         * every call of the app at another server (see NewsApi.ServiceFactory).
         */
        public static WeatherApi create() {
            // BASIC logs the request line and the response status and size, but not headers or
            // bodies.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Ten-second connect and read limits make a stalled server fail the Observable with a
            // timeout instead of leaving the loader waiting.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, so a value given through
            // news.server must end in one too.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("news.server", "http://weather.example/"))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
            // The proxy is not cached; every create call returns a new one.
            return retrofit.create(WeatherApi.class);
        }
    }
}
