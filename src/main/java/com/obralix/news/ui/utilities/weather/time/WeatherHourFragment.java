/*
 * Shows the hourly forecast for the first active address in a vertical list. onViewCreated copies
 * up to 24 upcoming hours from the weather store into a list and attaches an HourWeatherAdapter to
 * it.
 */
package com.obralix.news.ui.utilities.weather.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.news.adapter.HourWeatherAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.newspaper.R;
import lib.weather.core.WeatherManager;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataHour;

import java.util.ArrayList;
import java.util.List;

public class WeatherHourFragment extends BaseFragment<WeatherHourContract> implements WeatherHourView {
    /**
     * Backing list for the adapter; it is cleared before each refill, so repeated calls do not
     * duplicate entries.
     */
    private List<DataHour> hours = new ArrayList<>();
    private HourWeatherAdapter hourAdapter;
    @BindView(R.id.rv_hour)
    RecyclerView mRvDay;

    /**
     * Unlike the day screen, the adapter and layout manager are set even with no active address,
     * so the list then shows nothing.
     */
    private void attachPresenter() {

        List<Address> addresses = WeatherManager.getInstance().getWeatherStore().getActiveAddresses();
        Address address = addresses.isEmpty() ? null : addresses.get(0);
        if (address != null) {
            hours.clear();
            // skip the current hour and keep at most the next 24
            for (int i = 1; i < WeatherManager.getInstance().getWeatherStore().getWeatherEntity(address.getId()).getHourly().getData().size(); i++) {
                // With 48 stored hours, indexes 1 through 24 pass this check and give 24 rows.
                // With 10 stored hours, every index from 1 to 9 passes, giving 9 rows.
                if (i < 25) {
                    hours.add(WeatherManager.getInstance().getWeatherStore().getWeatherEntity(address.getId()).getHourly().getData().get(i));
                }
            }
        }
        hourAdapter = new HourWeatherAdapter(this.getContext(), hours);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDay.setLayoutManager(layoutManager);
        mRvDay.setHasFixedSize(true);
        mRvDay.setAdapter(hourAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new WeatherHourPresenter<>(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_weather_hour, container, false);
        // Binds mRvDay before onViewCreated calls attachPresenter, which uses it.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachPresenter();
    }
}
