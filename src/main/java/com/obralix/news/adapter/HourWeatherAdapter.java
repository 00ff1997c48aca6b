/*
 * Adapter for the hourly forecast list: each DataHour becomes a row with a 12-hour time label, a
 * humidity percentage, a single temperature and an icon. It mirrors DayWeatherAdapter and shares
 * its item_weather layout, with the first row's time highlighted in yellow.
 */
package com.obralix.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;
import com.obralix.weathersdk.models.weather.DataHour;

import java.util.List;

public class HourWeatherAdapter extends RecyclerView.Adapter<HourWeatherAdapter.HourWeatherViewHolder> {
    private LayoutInflater inflater;
    private List<DataHour> hours;
    private Context context;

    public HourWeatherAdapter(Context context, List<DataHour> dataHours) {
        inflater = LayoutInflater.from(context);
        hours = dataHours;
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(HourWeatherViewHolder holder,
                                 int position) {
        DataHour dayItem = hours.get(position);

        // A colour is set in both branches because recycled holders would otherwise keep the first
        // row's yellow.
        if (position == 0) {
            holder.time.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            holder.time.setTextColor(context.getResources().getColor(R.color.white));
        }

        // CommonUtils.formatTime12 turns the hour's time value into the label that is shown.
        holder.time.setText(CommonUtils.formatTime12(dayItem.getTime()));

        // Humidity arrives as a fraction and is rounded, so 0.876 shows 88%.
        Double humidity = dayItem.getHumidity() * 100;
        int humidityInt = (int) Math.round(humidity);
        holder.humidity.setText(humidityInt + "%");

        // A single temperature passed through CommonUtils.fahrenheitToCelsiusText, followed by the
        // R.string.temp unit.
        holder.temperature
                .setText(CommonUtils.fahrenheitToCelsiusText(dayItem.getTemperature())
                                 + context.getResources().getString(R.string.temp));

        // CommonUtils.getNightWeatherIcon chooses the icon from the hour's icon code, the same
        // helper the daily list uses.
        holder.icon.setImageResource(CommonUtils.getNightWeatherIcon(context, dayItem.getIcon()));

    }

    @Override
    public HourWeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the daily adapter, so both holders look up identical view ids.
        View view = inflater.inflate(R.layout.item_weather, parent, false);
        return new HourWeatherViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    /**
     * Caches the row's four views once per inflation; row taps are accepted and ignored.
     */
    public class HourWeatherViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView time;
        ImageView icon;
        TextView humidity;
        TextView temperature;

        HourWeatherViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            icon = itemView.findViewById(R.id.iv_weather_item);
            humidity = itemView.findViewById(R.id.tv_humidity);
            temperature = itemView.findViewById(R.id.tv_temp);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
