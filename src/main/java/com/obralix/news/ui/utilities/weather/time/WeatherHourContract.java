/*
 * Presenter contract for the hourly forecast screen; its view must be both a WeatherHourView and
 * an MvpView.
 */
package com.obralix.news.ui.utilities.weather.time;

import com.obralix.news.base.Presenter;
import com.obralix.news.base.MvpView;

public interface WeatherHourContract<V extends WeatherHourView & MvpView> extends Presenter<V> {

}
