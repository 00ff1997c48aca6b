package com.google.android.gms.ads.n;

/**
 * Stand-in for a native ad type of play-services-ads (not served here). The app only keeps it in a
 * transient field of HtmlContentElement.
 */
public class c_2 {
}
