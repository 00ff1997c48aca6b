/*
 * Presenter contract for the day forecast screen; its view must be both a WeatherDayView and an
 * MvpView.
 */
package com.obralix.news.ui.utilities.weather.day;

import com.obralix.news.base.Presenter;
import com.obralix.news.base.MvpView;

public interface WeatherDayContract<V extends WeatherDayView & MvpView> extends Presenter<V> {

}
