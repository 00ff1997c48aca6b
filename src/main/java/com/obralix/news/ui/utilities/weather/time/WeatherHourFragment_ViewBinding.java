/*
 * Binds the hourly fragment's RecyclerView, found by the rv_hour id, into the field mRvDay and
 * releases it on unbind.
 */
package com.obralix.news.ui.utilities.weather.time;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.newspaper.R;

public class WeatherHourFragment_ViewBinding implements Unbinder {
    private WeatherHourFragment fragment;

    public WeatherHourFragment_ViewBinding(WeatherHourFragment fragment, View view) {
        this.fragment = fragment;
        // Fails if the layout has no rv_hour view of type RecyclerView.
        fragment.mRvDay = Utils.findRequiredViewAsType(view, R.id.rv_hour, "field 'mRvDay'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WeatherHourFragment target = fragment;
        // A second unbind finds the fragment reference already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        fragment = null;
        target.mRvDay = null;
    }
}
