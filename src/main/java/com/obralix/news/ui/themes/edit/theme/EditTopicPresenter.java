/*
 * Presenter contract that adds one operation: showing the topic save confirmation.
 */
package com.obralix.news.ui.themes.edit.theme;

import com.obralix.news.base.Presenter;

public interface EditTopicPresenter<V extends EditTopicView> extends Presenter<V> {
    void showSaveDialog();
}
