package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' AdSize (the SDK is not served here), with the two constants the
 * app names. Which real constants h and d are is unsure: h is taken as MEDIUM_RECTANGLE (the large
 * and preloaded ads), d as BANNER (the bottom banners).
 */
public final class AdSize {

    public static final AdSize h = new AdSize(300, 250);

    public static final AdSize d = new AdSize(320, 50);

    /**
     * No getters here, unlike the SDK's getWidth and getHeight.
     */
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
