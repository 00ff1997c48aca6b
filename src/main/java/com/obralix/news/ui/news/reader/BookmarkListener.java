/*
 * Callback that NewsReaderPresenter fires after showing its remove-bookmark dialog.
 */
package com.obralix.news.ui.news.reader;

public interface BookmarkListener {
    void onBookmarkDialogShown();
}
