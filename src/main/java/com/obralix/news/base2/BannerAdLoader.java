/*
 * Loads one banner per instance, keeps it in adView and places it in a container through
 * AdHelper.attachAdView. The built-in listener hides and drops a failed banner and requests a new
 * one, up to three times in a row, while stepping adIndex through the id arrays; a successful load
 * resets the count and shows the banner. preloadAd fills adView without a container, so a later
 * loadBanner call on the same instance only attaches the cached view.
 */
package com.obralix.news.base2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.obralix.news.BuildFlags;

public class BannerAdLoader implements AdUnitIds {
    /**
     * Failures in a row: counts 0, 1 and 2 each trigger another request, and a failure seen at 3
     * resets both counters instead, so a run makes at most four requests.
     */
    private int failCount = 0;
    /**
     * Position in the id array in use; it is wrapped to 0 before each lookup once it reaches the
     * array length.
     */
    private int adIndex = 0;
    private boolean useLargeIds = false;
    private AdView adView;

    public void loadLargeBanner(Context context, ViewGroup container) {
        // Stays set for this instance, so later loadBanner calls and retries also use
        // largeBannerIds and createAdView.
        useLargeIds = true;
        this.loadBannerWithListener(context, container, null);
    }

    public AdView getAdView() {
        return adView;
    }

    public void loadBanner(Context context, ViewGroup container) {
        this.loadBannerWithListener(context, container, null);
    }

    public void loadBannerWithListener(Context context, ViewGroup container, AdListener listener) {
        if (context == null || container == null) return;
        if (!BuildFlags.DEBUG) return;

        // A cached banner, loaded or still loading, is reattached rather than requested again; a
        // given listener replaces the one it had.
        if (adView != null) {
            if (listener != null) adView.setAdListener(listener);
            AdHelper.attachAdView(container, adView);
            return;
        }

        // Only this default listener carries the retry and show logic; with a caller's listener
        // the banner stays hidden unless that listener shows it.
        if (listener == null) {
            listener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    common.utils.Logger.logError("onAdFailedToLoad - Code: " + errorCode);
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        // Clearing adView makes the retry below create a fresh view instead of
                        // reattaching this one.
                        adView = null;
                    }
                    // Retry with the next ad unit id, at most three times in a row
                    if (failCount < 3) {
                        loadBannerWithListener(context, container, null);
                        failCount++;
                        adIndex++;
                    } else {
                        failCount = 0;
                        adIndex = 0;
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    failCount = 0;
                    if (adView != null && adView.getVisibility() == View.GONE) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    if (container != null && container.getVisibility() == View.GONE) {
                        container.setVisibility(View.VISIBLE);
                    }
                }
            };
        }

        if (useLargeIds) {
            if (adIndex >= largeBannerIds.length) adIndex = 0;
            adView = AdHelper.createAdView(context.getApplicationContext(), largeBannerIds[adIndex], listener);
        } else {
            if (adIndex >= bannerIds.length) adIndex = 0;
            adView = AdHelper.createAdViewForApp(context.getApplicationContext(), bannerIds[adIndex], listener);
        }

        AdHelper.attachAdView(container, adView);
    }


    public void preloadAd(Context context, AdListener listener) {
        if (context == null) {
            return;
        }
        if (BuildFlags.DEBUG) {
            if (listener == null) {
                listener = new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (adView != null) {
                            adView.setVisibility(View.GONE);
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            adView = null;
                        }
                        // Retry with the next ad unit id, at most three times in a row
                        if (failCount < 3) {
                            preloadAd(context, null);
                            failCount++;
                            adIndex++;
                        } else {
                            failCount = 0;
                            adIndex = 0;
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        failCount = 0;
                        if (adView != null) {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            // Any cached adView is replaced without being attached; onAdLoaded marks it visible,
            // so a later attachAdView also shows the container.
            if (adIndex >= AdUnitIds.preloadIds.length) {
                adIndex = 0;
            }
            adView = AdHelper.createAdView(context.getApplicationContext(), AdUnitIds.preloadIds[adIndex], listener);
        }
    }

}
