/*
 * View contract for the day forecast screen, with no members beyond BaseView.
 */
package com.obralix.news.ui.utilities.weather.day;

import com.obralix.news.base.BaseView;

public interface WeatherDayView extends BaseView{
}
