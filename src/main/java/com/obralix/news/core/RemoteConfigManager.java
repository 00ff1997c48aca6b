/*
 * Wraps Firebase Remote Config to throttle manual refreshes by a remotely set interval. The
 * constructor applies a 30-minute minimum fetch interval and the XML defaults. fetchRemoteConfig
 * fetches and logs the outcome, and shouldRefresh compares elapsed time with
 * manual_refresh_interval.
 */
package com.obralix.news.core;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obralix.newspaper.R;
import common.utils.Logger;

public class RemoteConfigManager {
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Starts at -1, so the first shouldRefresh call sees a gap about as large as the current epoch
     * time and returns true for any ordinary interval.
     */
    public long lastFetchTime = -1; // in millis

    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(1800L);
        settingsBuilder.setDeveloperModeEnabled(false);
        remoteConfig.setConfigSettings(settingsBuilder.build());
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public void fetchRemoteConfig(Activity activity) {
        Logger.log("Fetch remote config");
        // The listener is registered against the activity, so the Tasks API removes it when that
        // activity stops.
        remoteConfig.fetch().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                Logger.log("Fetch remote SUCCESS : " + getManualRefreshInterval());
            } else {
                Logger.log("Fetch remote FAIL!");
            }
        });
    }

    /**
     * Returns true and stores the current time once at least the interval has passed since the
     * last true result, so each call can consume the refresh. Example: an interval of 300 s is
     * 300000 ms; a call 200000 ms later returns false, and one at 300000 ms returns true and
     * resets the clock.
     */
    public boolean shouldRefresh() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastFetchTime >= getManualRefreshInterval() * 1000L) {
            lastFetchTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Reads the active value for the key, which falls back to the XML defaults set in the
     * constructor.
     */
    public long getManualRefreshInterval() {
        return remoteConfig.getLong("manual_refresh_interval");
    }
}
