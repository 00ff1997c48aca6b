package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' AdListener (the SDK is not served here). It keeps the names the
 * app calls: onAdFailedToLoad(int), d() for onAdLoaded() and onAdClosed(). The stand-in ads never
 * fill, so only onAdFailedToLoad is ever called by them.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** onAdLoaded() under the name the app calls. */
    public void d() {
    }

    public void onAdClosed() {
    }
}
