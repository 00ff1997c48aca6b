/*
 * View contract for the hourly forecast screen, with no members beyond BaseView.
 */
package com.obralix.news.ui.utilities.weather.time;

import com.obralix.news.base.BaseView;

public interface WeatherHourView extends BaseView {
}
