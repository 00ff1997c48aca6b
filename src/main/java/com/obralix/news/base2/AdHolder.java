/*
 * Static slots holding one shared instance of each ad loader for the whole app.
 */
package com.obralix.news.base2;

import android.annotation.SuppressLint;

@SuppressLint("StaticFieldLeak")
public class AdHolder {

    public static BannerAdLoader bannerLoader;
    public static BannerAdLoader preloadLoader;
    public static NativeAdLoader nativeLoader;
}
