/*
 * Holds the one shared weather database session and a WeatherStore built on it. getInstance and
 * openDatabase both compare the stored application context with the current one and reopen when
 * they differ, so a new application gets a fresh session rather than an old one. Short-lived
 * managers made with new, init and stop use the same session but each owns its own store.
 */
package lib.weather.core;

import android.content.Context;

import com.obralix.news.BaseApplication;
import com.obralix.weathersdk.models.DaoMaster;
import com.obralix.weathersdk.models.DaoSession;

import app.database.DatabaseHelper;
import app.database.WeatherStore;

/**
 * Entry point of the weather data: hands out the WeatherStore over the weather database. The
 * shared instance opens itself on first use with the application context; LocationProvider also
 * makes short-lived managers over the same session (new, init, then stop).
 */
public class WeatherManager {
    private static final String DATABASE_NAME = "weather-db";

    private static WeatherManager instance;
    /**
     * Shared by every manager and by every openDatabase caller; it is replaced only when the
     * application context changes.
     */
    private static DaoSession daoSession;
    /** The application the database was opened for; a new application opens it again. */
    private static Context databaseContext;

    private WeatherStore weatherStore;

    /**
     * Needs the application to be created, since the database is opened with its context.
     */
    public static synchronized WeatherManager getInstance() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        // The check is by identity: the same application reuses the instance, while a different
        // one builds a new manager over a reopened session.
        if (instance == null || databaseContext != context) {
            WeatherManager manager = new WeatherManager();
            manager.init(context, openDatabase(context));
            instance = manager;
        }
        return instance;
    }

    /**
     * Opens the weather database once per application and returns its session; later calls
     * return the same session.
     */
    public static synchronized DaoSession openDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        if (daoSession == null || databaseContext != appContext) {
            // The writable database is opened at once, so a failure to open shows up on the
            // calling thread.
            DatabaseHelper helper = new DatabaseHelper(appContext, DATABASE_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            databaseContext = appContext;
        }
        return daoSession;
    }

    public void init(Context context, DaoSession session) {
        weatherStore = new WeatherStore(context, session);
    }

    public WeatherStore getWeatherStore() {
        return weatherStore;
    }

    /**
     * Lets go of this manager's store. The database stays open for the shared instance and the
     * screens that read it.
     */
    public void stop(Context context) {
        weatherStore = null;
    }
}
