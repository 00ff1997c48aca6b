package com.obralix.news.ui.main;

import com.obralix.news.base.BaseView;
import com.obralix.news.base2.SplashAdLoader;

/**
 * Also receives splash ad callbacks, so the view itself is the ad listener.
 */
public interface MainView extends BaseView, SplashAdLoader.SplashAdListener {
    void onLicenseRequired();

    /**
     * Called by the presenter once the screen is ready (after the splash, or at once without one).
     * It must not start the splash again.
     */
    void showSplashAd();
}
