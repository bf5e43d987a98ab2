/*
 * Takes a weather query reply for one city id and writes it to three places. Adapter entries with
 * that id get the weather code's "fa" value and the real-time temperature, the Location table gets
 * the same two values, and the raw "result" object is cached in Setting under "wt" plus the id.
 * Replies without "result" and JSON errors change nothing; the finish and failure callbacks do
 * nothing.
 */
package com.minelor.activity;

import com.minelor.model.WeatherInfo;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;
import com.thinkland.sdk.android.DataCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherListQueryCallback implements DataCallBack{

	final WeatherListActivity activity;
	final String cityId;
	
	WeatherListQueryCallback(WeatherListActivity activity, String cityId){
		this.activity=activity;
		this.cityId=cityId;
	}
	
	@Override
	public void onSuccess(int i, String data) {
		Logger.log("聚合返回数据：" + data);
		try {
			JSONObject jo = new JSONObject(data);
			if (jo.has("result")) {
				WeatherInfo wi = WeatherInfo.parse(jo.getJSONObject("result"));
				// Every entry whose id matches is updated; the loop does not stop at the first
				// match.
				for (int index = 0; index < activity.adapter.getLocations().size(); index++) {
					if (activity.adapter.getLocations().get(index)
							.getLocationId().equals(cityId)) {
						activity.adapter.getLocations().get(index)
								.setLocationWeather(wi.getToday().getWeatherCode().getFa());
						activity.adapter.getLocations().get(index)
								.setTemp(wi.getRealtime().getTemp());
					}
					activity.adapter.notifyDataSetChanged();
				}
				Location.updateWeather(cityId,wi.getToday().getWeatherCode().getFa(),wi.getRealtime().getTemp());
				Setting.addOrRefresh("wt" + cityId, jo.getJSONObject("result").toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onFailure(int i, String s, Throwable throwable) {
		
	}

}
