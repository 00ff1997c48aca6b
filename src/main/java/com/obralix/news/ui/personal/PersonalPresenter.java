/*
 * Presenter contract for the settings screen, adding nothing beyond Presenter.
 */
package com.obralix.news.ui.personal;

import com.obralix.news.base.Presenter;

public interface PersonalPresenter<V extends PersonalView> extends Presenter<V> {
}
