/*
 * Presenter type for views that implement both WeatherNewsView and MvpView.
 */
package com.obralix.news.ui.utilities.weather;

import com.obralix.news.base.MvpView;
import com.obralix.news.base.Presenter;

public interface WeatherPresenter<V extends WeatherNewsView & MvpView> extends Presenter<V> {}
