/*
 * Builds the city-selection screen. onCreate loads the current user's saved Location rows from the
 * local database and collects their ids. It then builds the hot-city grid adapter over
 * hotCityList, sizes the views and attaches listeners, in that order, because initViews needs the
 * adapter made in loadLocations. Hot cities are filled in asynchronously by a GET request whose
 * callback receives this activity. While the screen is resumed, a fresh CityLocationListener is
 * registered with the shared location client, which is started; onPause unregisters the listener
 * and stops the client.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.BaseListAdapter;
import com.minelor.adapter.CitySearchAdapter;
import com.minelor.app.TTHApplication;
import com.minelor.callback.CityLocationListener;
import com.minelor.huaping.R;
import com.minelor.model.CityInfo;
import com.minelor.model.Region;
import com.minelor.sql.Location;
import com.minelor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerActivity extends Activity {

	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.search_layout)
	LinearLayout searchLayout;
	@ViewInject(R.id.gd_hotCity)
	GridView hotCityGrid;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.lv_searchResult)
	ListView searchResultList;
	@ViewInject(R.id.et_search)
	EditText searchEdit;
	@ViewInject(R.id.default_layout)
	LinearLayout defaultLayout;
	@ViewInject(R.id.location)
	LinearLayout locationLayout;
	@ViewInject(R.id.locationCity)
	TextView locationCityView;
	@ViewInject(R.id.delete)
	ImageView deleteButton;

	/**
	 * Built over hotCityList itself, so filling that list and notifying the adapter is what
	 * updates the grid.
	 */
	BaseListAdapter<Region> hotCityAdapter;
	CitySearchAdapter searchAdapter;
	List<Region> hotCityList = new ArrayList<Region>();
	List<CityInfo> hotCities;

	private CityLocationListener locationListener;

	private final String weatherPath = "weather/list";
	private List<Location> locations;
	List<String> locationIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_manager);
		ViewUtils.inject(this);

		loadLocations();
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new listener is made on each resume and kept in the field, so the one onPause
		// unregisters is the one registered here.
		locationListener = new CityLocationListener(new LocationResultListener(this));
		TTHApplication.locationClient.registerLocationListener(locationListener);
		TTHApplication.locationClient.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TTHApplication.locationClient.unRegisterLocationListener(locationListener);
		// Stop is called only while the client reports it is running.
		if (TTHApplication.locationClient.isStarted()) {
			TTHApplication.locationClient.stop();
		}
	}

	private void loadLocations() {
		try {
			locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName", "=",
					TTHApplication.phone));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// If findAll threw, locations is still null here; the empty list keeps the id loop below
		// free of null checks.
		if (locations == null) {
			locations = new ArrayList<Location>();
		}
		// Cleared first so a repeated call does not add every id a second time.
		locationIds.clear();
		for (Location location : locations) {
			locationIds.add(location.getLocationId());
		}
		hotCityAdapter = new LocationCityAdapter(this, this, hotCityList, R.layout.hot_city_list_item);

		// Until the application reports it is ready, hotCities keeps its previous value, which is
		// null on the first call.
		if (TTHApplication.appReady) {
			hotCities = TTHApplication.cityList;
		}

		requestWeatherList();

	}

	private void initViews() {
		titleView.setText(R.string.location_set);
		int screenWidth = AppUtils.getScreenWidth(this);
		// The search area is as tall as a third of the screen width: a 1080-pixel-wide screen
		// gives a 1080 x 360 area.
		int heightOffset = screenWidth / 3;
		searchLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, heightOffset));
		hotCityGrid.setAdapter(hotCityAdapter);
	}

	private void bindListeners() {

		deleteButton.setOnClickListener(new ClearSearchListener(this));

		hotCityGrid.setOnItemClickListener(new CityPickListener(this));

		locationLayout.setOnClickListener(new CityConfirmListener(this));

		backButton.setOnClickListener(new LocationCloseListener(this));

		searchEdit.addTextChangedListener(new CitySearchWatcher(this));
		searchResultList.setOnItemClickListener(new CitySearchItemListener(this));

	}

	private void requestWeatherList() {
		RequestParams params = new RequestParams();
		TTHApplication.httpUtils.send(HttpMethod.GET, "http://api.example/weather/list", params,
				new HotCityCallback(this));
	}

}
