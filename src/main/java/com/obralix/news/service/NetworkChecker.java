/*
 * Holds a context fixed at construction and passes it to NetworkUtils on each isConnected call.
 */
package com.obralix.news.service;

import android.content.Context;

import common.utils.NetworkUtils;

/**
 * Answers whether the device has a connected network, through the active network of
 * ConnectivityManager (NetworkUtils.isConnected). A null context reads as not connected.
 */
public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context context) {
        // The application context is kept when there is one, so the checker does not hold on to an
        // activity; if none is returned, the given context is kept.
        Context app = context != null ? context.getApplicationContext() : null;
        this.context = app != null ? app : context;
    }

    public boolean isConnected() {
        return NetworkUtils.isConnected(context);
    }
}
