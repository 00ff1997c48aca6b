/*
 * Answers a connectivity broadcast by asking NetworkChecker whether the device is connected;
 * onReceive calls isOnline with the receiver's context and does nothing with the returned boolean.
 */
package com.obralix.news.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obralix.news.service.NetworkChecker;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Returns true only when NetworkChecker reports a connection, false otherwise.
     */
    boolean isOnline(Context context) {
        NetworkChecker networkChecker = new NetworkChecker(context);
        if (networkChecker.isConnected()) {
            return true;
        }
        return false;
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        isOnline(context);
    }
}
