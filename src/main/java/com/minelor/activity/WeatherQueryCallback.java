/*
 * Handles the weather query for one location. On success it parses the "result" object, then
 * stores today's weather code getFa value and the realtime temperature on that location, caches
 * the result JSON as a setting, and shows it through the activity. On failure it shows the
 * throwable's message as a toast.
 */
package com.minelor.activity;

import com.minelor.model.WeatherInfo;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气查询结果处理
 *
 */
class WeatherQueryCallback implements com.thinkland.sdk.android.DataCallBack {

    final LockActivity2 activity;
    final Location location;

    WeatherQueryCallback(LockActivity2 owner, Location l) {
        this.activity = owner;
        this.location = l;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        ToastUtil.show(activity.getApplicationContext(), throwable.getMessage());
    }

    @Override
    public void onSuccess(int code, String response) {
        Logger.log("聚合返回数据：" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A response without "result" is ignored: no toast is shown and nothing is stored.
            if (jsonObject.has("result")) {
                WeatherInfo info = WeatherInfo.parse(jsonObject.getJSONObject("result"));
                // The "" + turns the location id into the String key that updateWeather takes.
                Location.updateWeather("" + location.getLocationId(),info.getToday().getWeatherCode().getFa(),
                        info
                                .getRealtime()
                                .getTemp());
                // The setting is keyed per location, so id 101 is cached under "wt101" and each
                // location keeps its own latest result.
                Setting.addOrRefresh("wt" + location.getLocationId(), jsonObject.getJSONObject("result").toString());
                activity.showDefaultWeather(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
