/*
 * Hook the presenter calls right after showing its delete-bookmark dialog.
 */
package com.obralix.news.ui.search.content;

public interface NetNewsReaderCallback {
    void onBookmarkDialogShown();
}
