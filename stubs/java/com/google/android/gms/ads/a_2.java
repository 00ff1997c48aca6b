package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads (not served here): the obfuscated name under which MainActivity
 * names the AdListener type (the type of BannerAdLoader.preloadAd's listener argument).
 */
public abstract class a_2 extends AdListener {
}
