/*
 * Ties the base Presenter contract to NewsReaderView, adding no methods.
 */
package com.obralix.news.ui.news.reader;

import com.obralix.news.base.Presenter;

public interface NewsReaderPresenterContract<V extends NewsReaderView> extends Presenter<V> {
}
