/*
 * Lists the current user's saved locations in a SpecialDragGridView through a WeatherAdapter,
 * rebuilt on every resume. A location whose stored weather text is "无" starts a JuheData weather
 * query, and its reply goes to WeatherListQueryCallback. Edit, back and item taps go to listener
 * classes given this activity. Leaving while the adapter is in mode 1 asks for confirmation;
 * otherwise it just finishes.
 */
package com.minelor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.WeatherAdapter;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.Location;
import com.minelor.util.Logger;
import com.minelor.view.SpecialDragGridView;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.util.ArrayList;
import java.util.List;

public class WeatherListActivity extends Activity {
	@ViewInject(R.id.weatherList) SpecialDragGridView weatherGrid;
	@ViewInject(R.id.location_manager) ImageView editButton;
	@ViewInject(R.id.title) TextView titleText;
	@ViewInject(R.id.back) ImageView backButton;
	WeatherAdapter adapter;
	private List<Location> locations=new ArrayList<Location>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_list);
		ViewUtils.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadLocations();
        setupViews();
        bindListeners();
	}
	/**
	 * Logs the user's rows, every row in the table, then the user's rows again. With no rows it
	 * opens LocationManagerActivity but, unlike WeatherActivity, does not finish and builds no
	 * adapter.
	 */
	private void loadLocations(){
		try {
			locations=TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName","=",TTHApplication.phone));
			// A null result becomes an empty list so the loops below can run.
			if(locations==null) locations=new ArrayList<Location>();
			for(Location l:locations){
				Logger.log("用户数据："+l.toString());
			}
			List<Location> locations2=TTHApplication.dbUtils.findAll(Selector.from(Location.class));
			if(locations2!=null) for(Location l:locations2){
				Logger.log("总数据："+l.toString());
			}
			for(Location location:locations){
				Logger.log(location.toString());
			}
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		if(locations==null||locations.size()==0) startActivity(new Intent(WeatherListActivity.this,LocationManagerActivity.class));
		else{
			for(Location location:locations){
				// The constant goes first in equals, so a null weather value is skipped rather
				// than throwing.
				if("无".equals(location.getLocationWeather())){
					fetchWeather(location.getLocationId());
				}
			}
			// A new adapter in mode 0 is made on each resume, so any earlier mode is dropped.
			adapter=new WeatherAdapter(this);
			adapter.setMode(0);
			adapter.clearLocations();
			adapter.addLocations(locations);
		}
	}
	private void setupViews(){
		titleText.setText("天气");
		weatherGrid.setAdapter(adapter);
		editButton.setImageResource(R.mipmap.edit_icon);
	}
	private void bindListeners(){
		editButton.setOnClickListener(new WeatherEditClickListener(this));
		backButton.setOnClickListener(new WeatherListBackClickListener(this));
		weatherGrid.setOnItemClickListener(new WeatherListItemClickListener(this));
	}
	/**
	 * In mode 1, setContentView comes after show() because AlertDialog installs its own content
	 * when first shown and would replace a layout set earlier. Both buttons get this activity and
	 * the dialog.
	 */
	final void confirmExit(){
		if(adapter.getMode()==1){
			AlertDialog dialog=new AlertDialog.Builder(this).create();
			dialog.show();
			Window window=dialog.getWindow();
			window.setContentView(R.layout.dlg_save);
			TextView okButton=(TextView)window.findViewById(R.id.ok);
			TextView cancelButton=(TextView)window.findViewById(R.id.cancel);
			cancelButton.setOnClickListener(new WeatherListExitClickListener(this,dialog));
			okButton.setOnClickListener(new WeatherListConfirmExitListener(this,dialog));
		}else finish();
	}
	/**
	 * Back is consumed by returning true, so only confirmExit decides whether the screen finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			confirmExit();
			result=true;
		}else result=super.onKeyDown(keyCode, event);
		return result;
	}

	/**
	 * 根据城市id获取当前城市的天气
	 */
	private void fetchWeather(String cityName){
		// cityname carries the value passed in, which loadLocations supplies as a location id; the
		// callback receives the same value.
		Parameters params = new Parameters();
		params.add("cityname",cityName);
		params.add("format",2);
		JuheData.executeWithAPI(this,39,"http://v.juhe.cn/weather/index","get", params, new WeatherListQueryCallback(this, cityName));
	}
}
