/*
 * View contract that the save dialog calls back into: save or discard.
 */
package com.obralix.news.ui.themes.edit.source;

import com.obralix.news.base.BaseView;

public interface EditSourceView extends BaseView {
    void discardChanges();
    void saveChanges();
}
