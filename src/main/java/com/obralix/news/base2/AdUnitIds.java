/*
 * Ad unit ids grouped by format; classes implementing the interface, such as BannerAdLoader, read
 * these arrays directly and pick an entry by a rotating index.
 */
package com.obralix.news.base2;

public interface AdUnitIds {

    /**
     * Entries are tried by index starting at 0; a loader's index moves on after failures and wraps
     * back to 0 past the end.
     */
    String[] bannerIds = {
            "YOUR_BANNER_AD_UNIT_ID_1",
            "YOUR_BANNER_AD_UNIT_ID_2",
            "YOUR_BANNER_AD_UNIT_ID_3"
    };

    String[] preloadIds = {
            "YOUR_PRELOAD_AD_UNIT_ID_1",
            "YOUR_PRELOAD_AD_UNIT_ID_2",
            "YOUR_PRELOAD_AD_UNIT_ID_3"
    };

    String[] largeBannerIds = {
            "YOUR_LARGE_BANNER_AD_UNIT_ID_1",
            "YOUR_LARGE_BANNER_AD_UNIT_ID_2",
            "YOUR_LARGE_BANNER_AD_UNIT_ID_3"
    };

    String[] interstitialIds = {
            "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
            "YOUR_INTERSTITIAL_AD_UNIT_ID_2",
            "YOUR_INTERSTITIAL_AD_UNIT_ID_3"
    };

    String[] nativeIds = {
            "YOUR_NATIVE_AD_UNIT_ID_1",
            "YOUR_NATIVE_AD_UNIT_ID_2",
            "YOUR_NATIVE_AD_UNIT_ID_3"
    };
}
