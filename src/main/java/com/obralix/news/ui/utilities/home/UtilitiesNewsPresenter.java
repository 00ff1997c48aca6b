/*
 * Presenter contract for the utilities menu; it adds nothing to Presenter.
 */
package com.obralix.news.ui.utilities.home;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

interface UtilitiesNewsPresenter<V extends UtilitiesNewsView & MvpView> extends Presenter<V> {

}
