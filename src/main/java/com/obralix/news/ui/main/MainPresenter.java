/*
 * Presenter contract for the main screen: license check and view-ready hook.
 */
package com.obralix.news.ui.main;

import com.obralix.news.base.Presenter;

public interface MainPresenter<V extends MainView> extends Presenter<V> {
    void checkLicense();

    void onViewReady();
}
