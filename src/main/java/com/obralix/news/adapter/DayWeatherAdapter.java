/*
 * Adapter for the daily forecast list: each DataDay becomes a row with a weekday name, a humidity
 * percentage, a min~max temperature range and an icon. The first row's weekday is drawn in yellow
 * and the rest in white. Texts, icons and colours come from CommonUtils helpers and from app
 * resources looked up through the stored context.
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
import com.obralix.weathersdk.models.weather.DataDay;

import java.util.List;

public class DayWeatherAdapter extends RecyclerView.Adapter<DayWeatherAdapter.DayWeatherViewHolder> {
    private LayoutInflater inflater;
    private List<DataDay> days;
    private Context context;

    public DayWeatherAdapter(Context context, List<DataDay> dataDays) {
        inflater = LayoutInflater.from(context);
        days = dataDays;
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(DayWeatherViewHolder holder,
                                 int position) {
        DataDay dayItem = days.get(position);

        // Both branches set a colour because holders are recycled; without the else branch, a
        // reused first-row holder would stay yellow.
        if (position == 0) {
            holder.time.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            holder.time.setTextColor(context.getResources().getColor(R.color.white));
        }

        // CommonUtils.getDayOfWeek turns the day's time value into the label that is shown.
        String dayOfWeek = CommonUtils.getDayOfWeek(dayItem.getTime());
        holder.time.setText(dayOfWeek);

        // Humidity arrives as a fraction and is rounded, so 0.876 shows 88%.
        Double humidity = dayItem.getHumidity() * 100;
        int humidityInt = (int) Math.round(humidity);
        holder.humidity.setText(humidityInt + "%");

        // Built as min, "~", max, then the unit string R.string.temp; each bound goes through
        // CommonUtils.fahrenheitToCelsiusText.
        holder.temperature.setText(CommonUtils.fahrenheitToCelsiusText(dayItem.getTemperatureMin())
                                           + "~" + CommonUtils.fahrenheitToCelsiusText(dayItem.getTemperatureMax())
                                           + context.getResources().getString(R.string.temp));
        // CommonUtils.getNightWeatherIcon picks the icon resource from the day's icon code.
        holder.icon.setImageResource(CommonUtils.getNightWeatherIcon(context, dayItem.getIcon()));

    }

    @Override
    public DayWeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the item_weather layout with HourWeatherAdapter, so the ids looked up in the
        // holder must exist in that layout.
        View view = inflater.inflate(R.layout.item_weather, parent, false);
        return new DayWeatherViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Caches the four views of an item_weather row; row taps are accepted and ignored.
     */
    public class DayWeatherViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView time;
        ImageView icon;
        TextView humidity;
        TextView temperature;

        DayWeatherViewHolder(View itemView) {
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
