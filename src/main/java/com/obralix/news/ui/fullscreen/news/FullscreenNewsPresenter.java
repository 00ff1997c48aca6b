/*
 * Presenter contract for the full-screen image screen: saves a photo by URL.
 */
package com.obralix.news.ui.fullscreen.news;

import com.obralix.news.base.Presenter;

public interface FullscreenNewsPresenter<V extends FullscreenNewsView> extends Presenter<V> {
    void savePhoto(String url);
}
