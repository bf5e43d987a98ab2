/*
 * Binds each row of ForecastListFragment's list with the day label, weather text, temperature and
 * the icon for the fa code. Rows are read from the host's forecasts list by position.
 */
package com.minelor.ui;

import android.content.Context;

import com.minelor.adapter.BaseListAdapter;
import com.minelor.adapter.ViewHolder;
import com.minelor.huaping.R;
import com.minelor.model.WeatherInfo;

import java.util.List;

class ForecastListAdapter extends BaseListAdapter<WeatherInfo.FutureWeather> {

    final ForecastListFragment fragment;

    ForecastListAdapter(ForecastListFragment fragment, Context context, List<WeatherInfo.FutureWeather> datas, int res) {
        super(context, datas, res);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder helper, WeatherInfo.FutureWeather item, int position) {
        // Row 0 reads 今天; each other row shortens its weekday, so 星期五 becomes 周五.
        if (position == 0) {
            helper.setText2(R.id.week, "今天");
        } else {
            helper.setText2(R.id.week, fragment.forecasts.get(position).getWeek().replace("星期", "周"));
        }

        helper.setText2(R.id.weather_text, fragment.forecasts.get(position).getWeather());
        helper.setText2(R.id.temp, fragment.forecasts.get(position).getTemperature());

        // The icon is set only when weatherIcons has an entry for the code.
        if (WeatherInfo.weatherIcons.get(item.getWeatherCode().getFa()) != null) {
            helper.loadDrawable(R.id.weather_img, WeatherInfo.weatherIcons.get(item.getWeatherCode().getFa()));
        }
    }

}
