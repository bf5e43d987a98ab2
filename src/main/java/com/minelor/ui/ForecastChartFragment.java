/*
 * Shows the forecast as a horizontal strip of day cells above a temperature chart. The list
 * arrives serialized under "data"; when it is present, loadForecastData trims it and setupChart
 * sizes the cells, attaches ForecastChartAdapter and turns each temperature string into a
 * TempRange point.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.BaseListAdapter;
import com.minelor.huaping.R;
import com.minelor.model.TempRange;
import com.minelor.model.WeatherInfo;
import com.minelor.util.AppUtils;
import com.minelor.util.DimensionUtils;
import com.minelor.view.GrapeHorizontalListView;
import com.minelor.view.MyChartView;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;

public class ForecastChartFragment extends Fragment {

    // 展示天气
    @ViewInject(R.id.weather_list)
    GrapeHorizontalListView weatherList;
    List<WeatherInfo.FutureWeather> forecasts;

    @ViewInject(R.id.tempChart)
    MyChartView tempChart;

    private BaseListAdapter<WeatherInfo.FutureWeather> adapter;

    /**
     * One sixth of the screen width in pixels; ForecastChartAdapter reads it for every cell.
     */
    int itemWidth;
    int chartHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.forecast_chart, container, false);
        ViewUtils.inject(this, v);
        loadForecastData();
        return v;
    }

    private void loadForecastData() {
        Bundle args = getArguments();
        if (args.getSerializable("data") != null) {
            forecasts = (List<WeatherInfo.FutureWeather>) args.getSerializable("data");
            // Removes only the seventh entry, so a seven-day list becomes six entries and fills
            // the six-cells-per-screen width.
            if (forecasts.size() >= 7) {
                forecasts.remove(6);
            }
            setupChart();
        }
    }

    private void setupChart() {
        // Set before the adapter is created, because ForecastChartAdapter reads these fields when
        // it binds each cell.
        itemWidth = AppUtils.getScreenWidth(getActivity()) / 6;
        chartHeight = DimensionUtils.dipToPx(getActivity(), 300.0F);

        adapter = new ForecastChartAdapter(this, getActivity(), forecasts, R.layout.weather_forecast_item);
        weatherList.setOrientation(TwoWayView.Orientation.HORIZONTAL);
        weatherList.setAdapter(adapter);

        // 出天气预报图
        List<TempRange> points = new ArrayList<>();
        for (WeatherInfo.FutureWeather forecast : forecasts) {
            // For "25~18℃", removing the sign and splitting gives ["25", "18"], and the point is
            // built as TempRange(18, 25), second part first. A string that does not split into
            // exactly two parts adds no point.
            String tempStr = forecast.getTemperature().replace("℃", "");
            String[] temps = tempStr.split("~");
            if (temps.length == 2) {
                points.add(new TempRange(Float.parseFloat(temps[1]), Float.parseFloat(temps[0])));
            }
        }
        drawTempChart(points);
    }

    private void drawTempChart(List<TempRange> points) {
        // The width is one sixth of the screen per point: on a 1080-pixel screen six points give
        // 180 × 6 = 1080.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                AppUtils.getScreenWidth(getActivity()) / 6 * points.size(),
                DimensionUtils.dipToPx(getActivity(), 100.0F));
        tempChart.setLayoutParams(params);
        tempChart.setData(points,"");
    }
}
