/*
 * Receives a weather reply for the one city whose id it was built with. When the JSON has a
 * "result" object, that object is parsed into WeatherInfo, shown on the fragment, summarized into
 * the Location record and cached whole as a Setting under "wt" plus the city id, e.g. "wt12" for
 * city 12. The weather is broadcast only while the fragment is visible to the user, and onFinish
 * ends the pull-to-refresh indicator whatever the outcome.
 */
package com.minelor.ui;

import com.minelor.model.WeatherInfo;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;
import com.thinkland.sdk.android.DataCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合天气接口的回调,
 * 解析并展示天气,同时写入缓存
 */
class WeatherCallback implements DataCallBack
{
    final WeatherFragment fragment;
    final int cityId;

    WeatherCallback(WeatherFragment fragment, int cityId)
    {
        this.fragment = fragment;
        this.cityId = cityId;
    }

    @Override
    public void onSuccess(int statusCode, String res)
    {
        Logger.debug("聚合返回数据：" + res);
        JSONObject obj = null;
        try
        {
            obj = new JSONObject(res);
            if (obj.has("result"))
            {
                WeatherInfo weatherInfo = WeatherInfo.parse(obj.getJSONObject("result"));
                fragment.showWeather(weatherInfo);
                // Stores only today's getFa weather code and temperature, keyed by the city id
                // converted to a string.
                Location.updateWeather(cityId + "", weatherInfo.getToday().getWeatherCode().getFa(), weatherInfo.getToday().getTemperature());
                Setting.addOrRefresh("wt" + cityId, obj.getJSONObject("result").toString());
                if(fragment.visibleToUser)
                    fragment.broadcastWeather();
            }
        } catch (JSONException e)
        {
            // A malformed reply is only printed, so the screen keeps what it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable)
    {

    }

    @Override
    public void onFinish()
    {
        fragment.refreshLayout.refreshComplete();
    }
}
