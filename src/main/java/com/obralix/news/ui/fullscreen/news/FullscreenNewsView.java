/*
 * Callbacks through which the presenter reports a photo save's outcome.
 */
package com.obralix.news.ui.fullscreen.news;

import com.obralix.news.base.BaseView;

public interface FullscreenNewsView extends BaseView {
    void onSaveFailed();

    void onSaveSucceeded();
}
