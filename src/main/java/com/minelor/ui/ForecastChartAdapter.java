/*
 * Fills each cell of ForecastChartFragment's horizontal strip: it sizes the cell, labels the day,
 * shows the icon and text for the fa and fb weather codes, and formats the date. It reads
 * itemWidth, chartHeight and forecasts from the host fragment, so setupChart must set those fields
 * before it creates this adapter.
 */
package com.minelor.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minelor.adapter.BaseListAdapter;
import com.minelor.adapter.ViewHolder;
import com.minelor.huaping.R;
import com.minelor.model.WeatherInfo;

import java.util.List;

class ForecastChartAdapter extends BaseListAdapter<WeatherInfo.FutureWeather> {

    final ForecastChartFragment fragment;

    ForecastChartAdapter(ForecastChartFragment f, Context context, List<WeatherInfo.FutureWeather> datas, int res) {
        super(context, datas, res);
        fragment = f;
    }

    @Override
    public void convert(ViewHolder helper, WeatherInfo.FutureWeather item, int position) {
        RelativeLayout layout = (RelativeLayout) helper.findView(R.id.layout);
        // Every cell gets the same fixed width, one sixth of the screen, which is also the
        // per-point width used for the temperature chart.
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                fragment.itemWidth, fragment.chartHeight));

        // The first entry reads 今天; each other entry shortens its weekday, so 星期三 becomes 周三.
        if (position == 0) {
            helper.setText2(R.id.week, "今天");
        } else {
            helper.setText2(R.id.week, fragment.forecasts.get(position).getWeek().replace("星期", "周"));
        }

        // An icon is loaded only when weatherIcons has an entry for the code, but the texts below
        // are set whatever the lookup returns.
        if (WeatherInfo.weatherIcons.get(item.getWeatherCode().getFa()) != null) {
            helper.loadDrawable(R.id.morning_weather_logo, WeatherInfo.weatherIcons.get(item.getWeatherCode().getFa()));
        }
        if (WeatherInfo.weatherIcons.get(item.getWeatherCode().getFb()) != null) {
            helper.loadDrawable(R.id.night_weather_logo, WeatherInfo.weatherIcons.get(item.getWeatherCode().getFb()));
        }

        helper.setText2(R.id.morning_weather, WeatherInfo.weatherTexts.get(item.getWeatherCode().getFa()));
        helper.setText2(R.id.night_weather, WeatherInfo.weatherTexts.get(item.getWeatherCode().getFb()));

        // Expects an eight-character value: characters 5–6 and 7–8 are joined with "/", so
        // "xxxx1234" shows as "12/34".
        if (item.getDate() != null && !"".equals(item.getDate())) {
            helper.setText2(R.id.date, item.getDate().substring(4, 6) + "/" + item.getDate().substring(6, 8));
        }
    }
}
