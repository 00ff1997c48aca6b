/*
 * Presenter contract that adds one operation: showing the save confirmation.
 */
package com.obralix.news.ui.themes.edit.source;

import com.obralix.news.base.Presenter;

public interface EditSourcePresenter<V extends EditSourceView> extends Presenter<V> {
    void showSaveDialog();
}
