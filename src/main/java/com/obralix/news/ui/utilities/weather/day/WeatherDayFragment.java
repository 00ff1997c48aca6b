/*
 * Shows the upcoming daily forecast for the first active address in a vertical list. After the
 * view is inflated and bound, onViewCreated copies the stored daily data into a list and hands it
 * to a DayWeatherAdapter.
 */
package com.obralix.news.ui.utilities.weather.day;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.news.adapter.DayWeatherAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.newspaper.R;
import lib.weather.core.WeatherManager;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataDay;

import java.util.ArrayList;
import java.util.List;

public class WeatherDayFragment extends BaseFragment<WeatherDayContract> implements WeatherDayView {
    /**
     * Backing list for the adapter, cleared and refilled each time attachPresenter runs.
     */
    private List<DataDay> days = new ArrayList<>();
    private DayWeatherAdapter dayAdapter;
    @BindView(R.id.rv_day)
    RecyclerView mRvDay;

    /**
     * Reads the weather store directly rather than through the presenter. When there is no active
     * address, the RecyclerView gets no adapter or layout manager. Example: seven stored days give
     * six rows once the first is dropped.
     */
    private void attachPresenter() {

        List<Address> addresses = WeatherManager.getInstance().getWeatherStore().getActiveAddresses();
        Address address = addresses.isEmpty() ? null : addresses.get(0);
        if (address != null) {
            days.clear();
            days.addAll(WeatherManager.getInstance().getWeatherStore().getWeatherEntity(address.getId()).getDaily().getData());
            // the first entry is today, which is not listed
            days.remove(0);
            dayAdapter = new DayWeatherAdapter(this.getContext(), days);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvDay.setLayoutManager(layoutManager);
            mRvDay.setHasFixedSize(true);
            mRvDay.setAdapter(dayAdapter);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new WeatherDayPresenter<>(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_weather_day, container, false);
        // Binds mRvDay before attachPresenter runs in onViewCreated, which needs it to be
        // non-null.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachPresenter();
    }
}
