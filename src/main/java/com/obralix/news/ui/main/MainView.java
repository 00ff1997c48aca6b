package com.obralix.news.ui.main;

import com.obralix.news.base.BaseView;
import com.obralix.news.base2.SplashAdLoader;

/**
 * Also receives splash ad callbacks, so the view itself is the ad listener.
 */
public interface MainView extends BaseView, SplashAdLoader.SplashAdListener {
    void onLicenseRequired();
}
