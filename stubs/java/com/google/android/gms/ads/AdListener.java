package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' AdListener (the SDK is not served here), with the calls the app
 * overrides. The stand-in ads never fill, so only onAdFailedToLoad is ever called by them.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
