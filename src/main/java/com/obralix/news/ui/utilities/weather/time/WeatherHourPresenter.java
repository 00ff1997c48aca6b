/*
 * Presenter for the hourly forecast screen; it adds nothing beyond passing the context to
 * BasePresenter.
 */
package com.obralix.news.ui.utilities.weather.time;

import android.content.Context;

import com.obralix.news.base.BasePresenter;

public class WeatherHourPresenter<V extends WeatherHourView> extends BasePresenter<V>
        implements WeatherHourContract<V> {

    public WeatherHourPresenter(Context context) {
        super(context);

    }


}
