/*
 * Presenter for the day forecast screen; it adds nothing beyond passing the context to
 * BasePresenter.
 */
package com.obralix.news.ui.utilities.weather.day;

import android.content.Context;

import com.obralix.news.base.BasePresenter;

public class WeatherDayPresenter<V extends WeatherDayView> extends BasePresenter<V>
        implements WeatherDayContract<V> {

    public WeatherDayPresenter( Context context) {
        super(context);

    }


}
