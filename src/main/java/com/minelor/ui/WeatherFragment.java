/*
 * Shows one city's weather, preferring a cached JSON result and falling back to a network request.
 * The view is built in onCreateView: fields are injected, the temperature digit sizes are
 * computed, and the city id comes from the arguments. A cached entry stored under "wt" plus the id
 * is rendered, and it is reused if it is at most three hours old. Otherwise requestWeather asks
 * the Juhe weather API, and WeatherCallback handles the reply. Pull-to-refresh, scrolling, the
 * forecast tabs and the pager are handled by separate listener classes that each hold this
 * fragment.
 */
package com.minelor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WeatherInfo;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;
import com.minelor.util.AppUtils;
import com.minelor.util.DimensionUtils;
import com.minelor.util.ParamEncoder;
import com.minelor.view.NotifyingScrollView;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气炫页的页面
 */
public class WeatherFragment extends Fragment
{
	/**
	 * Action of the broadcast sent by broadcastWeather.
	 */
	public static final String ACTION_WEATHER = "action_weather";
	@ViewInject(R.id.lay_scroll)
	NotifyingScrollView scrollView;
	@ViewInject(R.id.header)
	PtrClassicFrameLayout refreshLayout;
	//发布时间
	@ViewInject(R.id.updateTime)
	TextView updateTimeView;
	//预报容器
	@ViewInject(R.id.forecastContent)
	ViewPager forecastPager;
	//切换表格型、列表型的容器
	@ViewInject(R.id.cb_forecast)
	RadioGroup forecastGroup;
	//点击切换到折线图
	@ViewInject(R.id.chart)
	RadioButton chartButton;
	//点击切换到列表
	@ViewInject(R.id.list)
	RadioButton listButton;
	@ViewInject(R.id.temp_sheshidu)
	ImageView sheshiduView;
	//城市id
	int cityId;
	//温度数字区域的宽度和每个数字图片的高度
	private int contentWidth;
	private int cellHeight;
	//紫外线指数的view
	@ViewInject(R.id.ziWaiXian)
	TextView ziWaiXianView;
	//晨练指数
	@ViewInject(R.id.chenLianZhiShu)
	TextView chenLianView;

	/**
	 * 今日天气状况图标
	 */
	@ViewInject(R.id.today_weather_logo)
	ImageView todayLogo;
	/**
	 * 明日天气状况
	 */
	@ViewInject(R.id.tommorow_weather_logo)
	ImageView tomorrowLogo;
	/**
	 * 顶部头栏
	 */
	@ViewInject(R.id.title_bg)
	ImageView titleBg;
	@ViewInject(R.id.fur_image)
	ImageView furImage;
	/**
	 * 天气状况
	 */
	@ViewInject(R.id.weather_logo)
	ImageView weatherLogo;
	/**
	 * 温度符号
	 */
	@ViewInject(R.id.temp_sign)
	ImageView tempSign;
	/**
	 * 十位温度
	 */
	@ViewInject(R.id.temp_ten)
	ImageView tempTen;
	/**
	 * 个位温度
	 */
	@ViewInject(R.id.temp_single)
	ImageView tempSingle;
	/**
	 * 整体天气布局
	 */
	@ViewInject(R.id.layout)
	LinearLayout layout;
	/**
	 * 风向、风力和湿度
	 */
	@ViewInject(R.id.wind_hum)
	TextView windHum;
	/**
	 * 今日天气
	 */
	@ViewInject(R.id.today_weather)
	TextView todayWeather;
	/**
	 * 今日气温
	 */
	@ViewInject(R.id.today_temp)
	TextView todayTemp;
	/**
	 * 明日天气
	 */
	@ViewInject(R.id.tomorrow_weather)
	TextView tomorrowWeather;
	/**
	 * 明日气温
	 */
	@ViewInject(R.id.tomorrow_temp)
	TextView tomorrowTemp;
	/**
	 * 穿衣指数
	 */
	@ViewInject(R.id.chuanYiZhiShu)
	TextView clothesIndex;
	/**
	 * 洗车指数
	 */
	@ViewInject(R.id.xiCheZhiShu)
	TextView carWashIndex;
	/**
	 * 旅游指数
	 */
	@ViewInject(R.id.lvYouZhiShu)
	TextView travelIndex;
	/**
     * 预报页面列表
     */
	List<Fragment> pages = new ArrayList<>();
	
	/**
	 * 预报数据
	 */
	private List<WeatherInfo.FutureWeather> forecastItems = new ArrayList<>();
	
	//数字图片
	private Integer[] digitImages = {R.mipmap.shuzi0,R.mipmap.shuzi1,R.mipmap.shuzi2,R.mipmap.shuzi3,R.mipmap.shuzi4,
		R.mipmap.shuzi5,R.mipmap.shuzi6,R.mipmap.shuzi7,R.mipmap.shuzi8,R.mipmap.shuzi9};

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.weather_content, container, false);
		// Injection must happen before initViews and setListeners, because both use the injected
		// fields.
		ViewUtils.inject(this, view);
		initViews();
		setListeners();
		return view;
	}
	/**
	 * Set in onCreate, so setUserVisibleHint calls made before onCreate are dropped and
	 * visibleToUser stays false.
	 */
	private boolean viewCreated = false;
	/**
	 * Gates the broadcast after a fresh cached result is shown in loadCachedWeather.
	 */
	boolean visibleToUser = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if(viewCreated)
		{
			visibleToUser = isVisibleToUser;
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        viewCreated = true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Each listener receives this fragment so it can reach its package-visible views and methods.
	 */
	private void setListeners()
    {
		scrollView.setOnScrollChangedListener(new WeatherScrollListener(this));
		forecastGroup.setOnCheckedChangeListener(new ForecastCheckListener(this));
		forecastPager.addOnPageChangeListener(new ForecastPageListener(this));
    }
	
	private void initViews()
    {
		//计算温度数字图片的尺寸
		contentWidth = (AppUtils.getScreenWidth(getActivity()) - DimensionUtils.dipToPx(getActivity(), 40.0F))/2;
		// Integer division happens first, so sizes use whole units of contentWidth/56; the cell
		// height is 18 units. For example, a 1080 px screen with 40dp equal to 120 px gives
		// contentWidth 480, unit 8 and cellHeight 144.
		cellHeight = contentWidth / 56 * 18;
		// The title background starts fully transparent.
		titleBg.getBackground().setAlpha(0);
		// The fragment must be created with an arguments Bundle; if "id" is missing, getInt yields
		// 0.
		cityId = getArguments().getInt("id");
		// Runs before the refresh handler is attached at the end of this method.
		loadCachedWeather(cityId);
		refreshLayout.setKeepHeaderWhenRefresh(true);
		TextView t = (TextView)refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
		t.setTextColor(getResources().getColor(R.color.profit_text_black));
		refreshLayout.setPtrHandler(new WeatherRefreshHandler(this));
    }

	/**
	 * Renders the cache whenever it exists, even when it is stale. A stale or missing entry
	 * triggers requestWeather. A database or JSON failure only stops the refresh indicator and
	 * sends no request. The method returns false on every path.
	 */
	boolean loadCachedWeather(int id)
	{
		String idStr = id+"";
		try {
			Setting setting = TTHApplication.dbUtils.findFirst(Selector.from(Setting.class).where("key", "=", "wt"+id));
			if(setting != null)
			{
				JSONObject cachedResult = new JSONObject(setting.getValue());
				WeatherInfo weatherInfo = WeatherInfo.parse(cachedResult);
				showWeather(weatherInfo);
				// When the cache is fresh, the refresh indicator stops, today's weather code and
				// temperature are written to Location for this city, and the update is broadcast
				// only if the page is visible.
				if(!isCacheExpired(weatherInfo.getToday().getDateY(),weatherInfo.getRealtime().getTime()))
				{
					refreshLayout.refreshComplete();
					Location.updateWeather(idStr,weatherInfo.getToday().getWeatherCode().getFa(),weatherInfo.getToday().getTemperature());
					if(visibleToUser)
						broadcastWeather();
				} else
					requestWeather(id);
			} else
				requestWeather(id);
		} catch (DbException e) {
			refreshLayout.refreshComplete();
		} catch (JSONException e) {
			refreshLayout.refreshComplete();
		}

        return false;
	}

	/**
	 * Joins the digits of the date and of the time into yyyyMMddHHmm; for example, a time of
	 * "14:30" contributes "1430". Results older than 10800000 ms (three hours) count as expired. A
	 * parse failure also counts as expired, which forces a network request. A timestamp in the
	 * future gives a negative difference and counts as fresh.
	 */
	private boolean isCacheExpired(String cachedDate, String cachedTime)
	{
		try {
		String orignDateTime = ParamEncoder.extractDigits(cachedDate)+ParamEncoder.extractDigits(cachedTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		Date curTime = new Date();
		Date dt = sdf.parse(orignDateTime);

		if((curTime.getTime() - dt.getTime()) > 10800000L)
			return true;
		else return false;
		} catch (ParseException e) {
			return true;
		}
	}

	/**
	 * Sends the numeric city id as the "cityname" parameter with format 2. The reply goes to a
	 * WeatherCallback that holds this fragment and the id.
	 */
	private void requestWeather(int id)
	{
		Parameters p = new Parameters();
		p.add("cityname", id);
		p.add("format", 2);
		JuheData.executeWithAPI(getActivity(), 39,"http://v.juhe.cn/weather/index", "get", //请求方式
				p, new WeatherCallback(this,id));
	}
	
	/**
	 * weatherInfo.getFuture() must hold at least two entries, because index 1 is treated as
	 * tomorrow.
	 */
	void showWeather(WeatherInfo weatherInfo)
	{
		// The fur image changes only when the weather code has a mapping, but its alpha is reset
		// to 0 in every case.
		if(WeatherInfo.furImages.get(weatherInfo.getToday().getWeatherCode().getFa()) != null)
			furImage.setImageResource(WeatherInfo.furImages.get(weatherInfo.getToday().getWeatherCode().getFa()));
		furImage.setAlpha(0);
		ImageLoader.getInstance().displayImage("drawable://" + WeatherInfo.weatherIcons.get(weatherInfo.getToday().getWeatherCode().getFa()), weatherLogo);
		windHum.setText(weatherInfo.getRealtime().getWindDirection()+weatherInfo.getRealtime().getWindStrength()+" 湿度"+weatherInfo.getRealtime().getHumidity());
		// The digits are redrawn only for a non-empty temperature that is not the literal "null";
		// otherwise the previous digits stay. Integer.parseInt throws on any non-integer text.
		if(weatherInfo.getRealtime().getTemp() != null &&
				!"".equals(weatherInfo.getRealtime().getTemp()) &&
				!"null".equals(weatherInfo.getRealtime().getTemp()))
		    showTemperature(Integer.parseInt(weatherInfo.getRealtime().getTemp()));
		updateTimeView.setText(weatherInfo.getRealtime().getTime() + "发布");
		todayWeather.setText(weatherInfo.getToday().getWeather());
		todayTemp.setText(weatherInfo.getToday().getTemperature());
		tomorrowWeather.setText(weatherInfo.getFuture().get(1).getWeather());
		tomorrowTemp.setText(weatherInfo.getFuture().get(1).getTemperature());
		clothesIndex.setText(weatherInfo.getToday().getDressingIndex()+" "+weatherInfo.getToday().getDressingAdvice());
		carWashIndex.setText(weatherInfo.getToday().getWashIndex());
		travelIndex.setText(weatherInfo.getToday().getTravelIndex());
		ziWaiXianView.setText(weatherInfo.getToday().getUvIndex());
		chenLianView.setText(weatherInfo.getToday().getExerciseIndex());
		ImageLoader.getInstance().displayImage("drawable://" + WeatherInfo.smallWeatherIcons.get(weatherInfo.getToday().getWeatherCode().getFa()), todayLogo);
		ImageLoader.getInstance().displayImage("drawable://" + WeatherInfo.smallWeatherIcons.get(weatherInfo.getFuture().get(1).getWeatherCode().getFa()), tomorrowLogo);

		// The forecast pages are rebuilt on every call. Both fragments share one Bundle holding
		// the forecast list. Setting a new adapter replaces the previous pages, and checking
		// chartButton selects the chart tab.
		pages.clear();
		ForecastChartFragment page1 = new ForecastChartFragment();
		ForecastListFragment page2 = new ForecastListFragment();
		Bundle b = new Bundle();
		b.putSerializable("data", (Serializable)weatherInfo.getFuture());
		page1.setArguments(b);
		page2.setArguments(b);
		pages.add(page1);
		pages.add(page2);
		forecastPager.setAdapter(new ForecastPagerAdapter(this,getChildFragmentManager()));
		chartButton.setChecked(true);
		weatherLogo.setFocusable(true);
		weatherLogo.setFocusableInTouchMode(true);
		weatherLogo.requestFocus();

	}

	/**
	 * The sign and digit images are 13 units wide and the degree image is 16, all cellHeight tall.
	 * Example: -12 shows the sign, is made positive, gives ten 1 (shown) and single 2. A value of
	 * 5 gives ten 0, so the tens image is hidden and only 5 is drawn.
	 */
	private void showTemperature(int temperature)
	{
		tempSign.setLayoutParams(new LinearLayout.LayoutParams(contentWidth / 56 * 13, cellHeight));
		tempTen.setLayoutParams(new LinearLayout.LayoutParams(contentWidth / 56 * 13, cellHeight));
		tempSingle.setLayoutParams(new LinearLayout.LayoutParams(contentWidth / 56 * 13, cellHeight));
		sheshiduView.setLayoutParams(new LinearLayout.LayoutParams(contentWidth / 56 * 16, cellHeight));
		//正负号
		boolean negative = false;
		//显示正负号
		if (temperature >= 0)
		{
			tempSign.setVisibility(View.GONE);
		} else
		{
			negative = true;
			tempSign.setVisibility(View.VISIBLE);
		}

		//取绝对值
		if(negative)
		{
			temperature = -temperature;
		}
		//十位
		int ten = temperature /10;
		if(ten > 0)
		{
			tempTen.setVisibility(View.VISIBLE);
			tempTen.setImageResource(digitImages[ten]);
		} else
		{
			tempTen.setVisibility(View.GONE);
		}
		//个位
		int onlyOne = temperature % 10;
		// Each decimal digit indexes digitImages, which holds the images for 0 through 9.
		tempSingle.setImageResource(digitImages[onlyOne]);
	}

	/**
	 * Needs an attached activity, because getActivity() is used to send the broadcast. The city id
	 * goes in the "id" extra as a String.
	 */
	final void broadcastWeather()
	{
		Intent it = new Intent();
		it.setAction(ACTION_WEATHER);
        it.putExtra("id", String.valueOf(cityId));
		getActivity().sendBroadcast(it);
	}


}
