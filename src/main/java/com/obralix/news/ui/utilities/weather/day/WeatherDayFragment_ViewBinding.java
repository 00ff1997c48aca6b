/*
 * Binds the day fragment's RecyclerView from the inflated layout and releases it on unbind.
 */
package com.obralix.news.ui.utilities.weather.day;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class WeatherDayFragment_ViewBinding implements Unbinder {
    private WeatherDayFragment fragment;

    public WeatherDayFragment_ViewBinding(WeatherDayFragment fragment, View view) {
        this.fragment = fragment;
        // Fails if the layout has no rv_day view of type RecyclerView.
        fragment.mRvDay = Utils.findRequiredViewAsType(view, R.id.rv_day, "field 'mRvDay'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WeatherDayFragment target = fragment;
        // A second unbind finds the fragment reference already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        fragment = null;
        target.mRvDay = null;
    }
}
