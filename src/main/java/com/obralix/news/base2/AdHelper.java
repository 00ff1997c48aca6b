/*
 * Builds AdMob banner and interstitial ads, starts their first load, and puts a banner into a
 * container view. Each factory returns null for a null context. When BuildFlags.TEST_MODE is set,
 * each factory swaps in a fixed unit id and loads with a request from buildAdRequest, which then
 * marks this device as a test device through hashAndroidId. Banners start hidden and their
 * listener shows them once loaded; attachAdView then moves a banner into its container.
 */
package com.obralix.news.base2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.news.BuildFlags;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdHelper {

    /**
     * In test mode this device is registered as a test device under the upper-case hex MD5 from
     * hashAndroidId.
     */
    private static AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (BuildFlags.TEST_MODE) {
            builder.addTestDevice(AdHelper.hashAndroidId(context));
        }
        return builder.build();
    }

    public static AdView createAdView(Context context, String unitId, AdListener listener) {
        if (context == null) {
            return null;
        }
        if (BuildFlags.TEST_MODE) {
            unitId = "ca-app-pub-3940256099942544/6300978111";
        }
        AdView adView = new AdView(context);
        // Differs from createAdViewForApp only in this AdSize constant and in using the given
        // context as is, not its application context.
        adView.setAdSize(AdSize.h);
        adView.setAdUnitId(unitId);
        if (listener != null) {
            adView.setAdListener(listener);
        }
        // Hidden until loaded; BannerAdLoader's default listener makes it visible in onAdLoaded,
        // so an ad that never fills takes no space.
        adView.setVisibility(View.GONE);
        adView.loadAd(AdHelper.buildAdRequest(context));
        return adView;
    }

    public static AdView createAdViewForApp(Context context, String unitId, AdListener listener) {
        if (context == null) {
            return null;
        }
        if (BuildFlags.TEST_MODE) {
            unitId = "ca-app-pub-3940256099942544/6300978111";
        }
        AdView adView = new AdView(context.getApplicationContext());
        adView.setAdSize(AdSize.d);
        adView.setAdUnitId(unitId);
        if (listener != null) {
            adView.setAdListener(listener);
        }
        adView.setVisibility(View.GONE);
        adView.loadAd(AdHelper.buildAdRequest(context));
        return adView;
    }

    public static void attachAdView(ViewGroup viewAds, AdView adView) {
        try {
            // Nothing is attached unless BuildFlags.DEBUG is true, the same gate as in
            // BannerAdLoader.loadBannerWithListener.
            if (!BuildFlags.DEBUG) {
                return;
            }
            if (adView != null) {
                // A view can have only one parent, so an ad held elsewhere is detached first by
                // clearing that old parent entirely; an ad already in viewAds is left alone.
                if (adView.getParent() != null) {
                    if (adView.getParent() == viewAds) {
                        return;
                    }
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                // The container is shown only if the ad has already loaded and been made visible;
                // for an ad still loading, the container is left as it is.
                if (adView.getVisibility() == View.VISIBLE) {
                    viewAds.setVisibility(View.VISIBLE);
                }
                viewAds.removeAllViews();
                viewAds.addView(adView);
            }
        } catch (Exception ex) {
            common.utils.Logger.log(ex);
        }
    }

    // Upper-case hex MD5 of the device's Android id
    @SuppressLint("HardwareIds")
    private static String hashAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            StringBuilder sb = new StringBuilder();
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            md.update(androidId.getBytes());
            byte[] digest = md.digest();

            for (byte b : digest) {
                // 0xFF & b turns the signed byte into 0..255, and a one-digit result gets a
                // leading zero: byte -1 gives ff, byte 10 gives a and then 0a, so the 16-byte
                // digest yields 32 hex digits.
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & b));
                while (h.length() < 2) {
                    h.insert(0, "0");
                }
                sb.append(h);
            }
            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static InterstitialAd createInterstitialAd(Context context, String adUnitId, AdListener adListener) {
        if (context == null)
            return null;
        if (BuildFlags.TEST_MODE) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        }
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        if (adListener != null) {
            interstitialAd.setAdListener(adListener);
        }
        interstitialAd.loadAd(buildAdRequest(context));
        return interstitialAd;
    }
}
