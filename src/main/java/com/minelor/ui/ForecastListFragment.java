/*
 * Shows the forecast as a vertical list. The list passed under "data" in the arguments is kept in
 * forecasts and bound through ForecastListAdapter; when there is no "data", no adapter is set.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.BaseListAdapter;
import com.minelor.huaping.R;
import com.minelor.model.WeatherInfo;

import java.util.List;

public class ForecastListFragment extends Fragment {

    // 展示天气
    @ViewInject(R.id.lv_forecast)
    ListView listView;
    /**
     * Shared with ForecastListAdapter, which looks up rows here by position; unlike the chart
     * view, no entry is removed from this list.
     */
    List<WeatherInfo.FutureWeather> forecasts;
    private BaseListAdapter<WeatherInfo.FutureWeather> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.forecast_list, container, false);
        ViewUtils.inject(this, v);
        loadForecastData();
        return v;
    }

    private void loadForecastData() {
        Bundle args = getArguments();
        if (args.getSerializable("data") != null) {
            forecasts = (List<WeatherInfo.FutureWeather>) args.getSerializable("data");
            setupList();
        }
    }

    private void setupList() {
        adapter = new ForecastListAdapter(this, getActivity(), forecasts, R.layout.forecast_list_item);
        listView.setAdapter(adapter);
    }
}
