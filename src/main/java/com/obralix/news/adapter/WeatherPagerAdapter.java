/*
 * Pager adapter with exactly two pages: the hourly forecast first and the daily forecast second.
 * getPageTitle and getItem use the same position order, so titles stay matched to their fragments.
 * Any other position returns an empty title or a blank Fragment.
 */
package com.obralix.news.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obralix.news.ui.utilities.weather.day.WeatherDayFragment;
import com.obralix.news.ui.utilities.weather.time.WeatherHourFragment;
import com.obralix.newspaper.R;

public class WeatherPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private Context context;

    public WeatherPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return context.getResources().getString(R.string.weather_time);
            case 1:
                return context.getResources().getString(R.string.weather_day);
            default:
                return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new WeatherHourFragment();
            case 1:
                return new WeatherDayFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, so adding a page also means extending both switch statements.
        return 2;
    }
}
