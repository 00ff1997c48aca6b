package com.obralix.news.core;

import android.app.Activity;

import com.google.firebase.remoteconfig.g_2;
import com.google.firebase.remoteconfig.m;
import com.obralix.newspaper.R;
import common.utils.Logger;

public class RemoteConfigManager {
    private g_2 remoteConfig;
    /**
     * With -1, the first shouldRefresh call is always true for any ordinary interval.
     */
    public long lastFetchTime = -1; // in millis

    public RemoteConfigManager() {
        remoteConfig = g_2.e();
        m.b_2 settingsBuilder = new m.b_2();
        settingsBuilder.a(1800L);
        settingsBuilder.a(false);
        remoteConfig.a(settingsBuilder.a());
        remoteConfig.a(R.xml.remote_config_defaults);
    }

    /**
     * The fetch result is only logged; nothing here refreshes lastFetchTime.
     */
    public void fetchRemoteConfig(Activity activity) {
        Logger.log("Fetch remote config");
        remoteConfig.c().a(activity, task -> {
            if (task.e()) {
                Logger.log("Fetch remote SUCCESS : " + getManualRefreshInterval());
            } else {
                Logger.log("Fetch remote FAIL!");
            }
        });
    }

    /**
     * This call has a side effect. A true result also stamps lastFetchTime, so asking twice in a
     * row gives true then false.
     */
    public boolean shouldRefresh() {
        long currentTime = System.currentTimeMillis();
        // The interval is in seconds. For example, 300 becomes 300000 ms, compared against the
        // millis elapsed.
        if (currentTime - lastFetchTime >= getManualRefreshInterval() * 1000L) {
            lastFetchTime = currentTime;
            return true;
        }
        return false;
    }

    public long getManualRefreshInterval() {
        return remoteConfig.a("manual_refresh_interval");
    }
}
