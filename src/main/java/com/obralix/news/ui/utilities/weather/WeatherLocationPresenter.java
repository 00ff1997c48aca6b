/*
 * Drives the weather screen. Each load method first checks connectivity, and the current-location
 * load also checks permission and location settings, before it starts a location request or a
 * weather loader. Each async callback reports to the view only when getView() is non-null, so
 * results that arrive after detach are dropped. A broadcast receiver registered in the constructor
 * reruns the current-location load when a location provider is turned on. detach unregisters that
 * receiver and clears the disposables. Screenshots go through a ScreenshotTask whose callback
 * toggles progress and passes the saved file to a share chooser.
 */
package com.obralix.news.ui.utilities.weather;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;

import com.obralix.newspaper.R;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.util.FileUtils;
import com.obralix.weathersdk.models.Address;

import app.location.LocationListener;
import app.location.LocationProvider;
import lib.weather.core.data.callback.DailyWeatherCallback;
import lib.weather.core.data.callback.HourlyWeatherCallback;
import lib.weather.core.data.loader.AddressWeatherLoader;
import lib.weather.core.data.loader.DailyWeatherLoader;
import common.utils.DeviceUtils;
import common.utils.NetworkUtils;
import io.reactivex.disposables.CompositeDisposable;

public class WeatherLocationPresenter<V extends WeatherNewsView> extends BasePresenter<V>
        implements WeatherPresenter<V> {
    /**
     * Receives progress from the screenshot task started by captureScreenshot. A file is shared
     * only when the view is still attached and the path is non-null, so a failed save just hides
     * the progress indicator.
     */
    private final ScreenshotListener shareCallback = new ScreenshotListener() {
        @Override
        public void onScreenshotStart() {
            if (getView() != null) {
                getView().showProgress();
            }
        }

        @Override
        public void onScreenshotSaved(String filePath) {
            if (getView() != null) {
                getView().hideProgress();
                if (filePath != null) {
                    shareImage(filePath);
                }
            }
        }
    };
    /**
     * Refreshes both enabled flags from LocationManager on every matching broadcast. It starts a
     * reload with showLoading true if GPS or network location is on; for example, turning on GPS
     * alone triggers it.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        boolean gpsEnabled, networkEnabled;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the providers-changed action passes this check. Broadcasts of the other action
            // added to the filter are received but ignored.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                Log.i("LocationProviderChanged", "Location Providers changed");
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (gpsEnabled || networkEnabled) {
                    loadCurrentLocationWeather(true);
                }
            }
        }
    };
    private Context context;

    public WeatherLocationPresenter(Context context) {
        super(context);
        this.context = context;
        // The disposables assigned here are cleared in detach.
        compositeDisposable = new CompositeDisposable();

        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED);
        // The receiver stays registered until detach removes it, so a presenter that is never
        // detached keeps receiving provider broadcasts.
        this.context.registerReceiver(locationReceiver, filter);

    }

    /**
     * Checks run in a fixed order: network, then permission, then the location setting. Each
     * failing check ends the call after its own side effect (a toast, a permission request or the
     * settings screen), so no location request starts until all three pass. The loading indicator
     * is shown whatever showLoading is; the flag is only forwarded to showAddress.
     */
    public void loadCurrentLocationWeather(boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, context.getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (!DeviceUtils.hasLocationPermission(context)) {
            DeviceUtils.requestLocationPermission(context);
            return;
        }
        if (!NetworkUtils.isLocationEnabled(context)) {
            NetworkUtils.openLocationSettings(context);
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        new LocationProvider(context, new LocationListener() {
            @Override
            public void onSuccess(long addressId) {
                if (getView() != null) {
                    getView().showAddress(addressId, showLoading);
                }
            }

            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().showError(context.getResources().getString(R.string.lbl_try_again));
                }
            }
        }).requestLocation(context);
    }

    /**
     * Unlike the other loaders, returns silently with no toast when offline. On success the view
     * receives the address string and its id.
     */
    public void loadForecast(boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (showLoading) {
            if (getView() != null) {
                getView().showLoading();
            }
        }
        new DailyWeatherLoader(context, new DailyWeatherCallback() {
            @Override
            public void onWeatherLoaded(String address, long addressId) {
                if (getView() != null) {
                    getView().showAddressById(address, addressId, showLoading);
                }
            }

            @Override
            public void onWeatherError(String err) {
                if (getView() != null) {
                    getView().showError(context.getResources().getString(R.string.lbl_try_again));
                }
            }
        }).load();
    }

    /**
     * Loads weather for a stored address by its latitude, longitude and id. listSize from the
     * callback is narrowed to int before it reaches the view.
     */
    public void loadAddressWeather(Address address, boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, context.getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (showLoading) {
            if (getView() != null) {
                getView().showLoading();
            }
        }
        new AddressWeatherLoader(context, new HourlyWeatherCallback() {
            @Override
            public void onWeatherLoaded(String addressId, long listSize) {
                if (getView() != null) {
                    getView().showWeather(addressId, (int) listSize);
                }
            }

            @Override
            public void onWeatherError(String err, long id) {
                if (getView() != null) {
                    getView().showError(context.getResources().getString(R.string.lbl_try_again));
                }
            }
        }).load(address.getLatitude(), address.getLongitude(), address.getId());
    }

    /**
     * Needs network access before taking the screenshot and shows the retry toast otherwise;
     * saving and sharing continue through shareCallback.
     */
    public void captureScreenshot(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, context.getResources().getString(R.string.lbl_try_again));
            return;
        }
        new ScreenshotTask(activity, shareCallback).execute();
    }

    private void shareImage(String path) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        Uri uri = FileUtils.getFileUri(context, path);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the file URI, which it could not open without
        // this grant.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.msg_share_using)));
    }


    @Override
    public void detach() {
        super.detach();
        // Clears pending subscriptions and removes the receiver registered in the constructor.
        compositeDisposable.clear();
        context.unregisterReceiver(locationReceiver);
    }
}
