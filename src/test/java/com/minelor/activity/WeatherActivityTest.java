package com.minelor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.sql.Location;
import com.minelor.sql.Setting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static com.minelor.activity.LocationManagerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48: a weather page per city of mine, from Juhe (the server stand-in) or from a cache younger than 3 hours. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The fix is a JVM-wide system property, so it is cleared to keep it out of later tests.
     */
    @After
    public void noFix() {
        System.clearProperty("location.fix");
    }

    /**
     * Counts weather requests. The cache tests rely on this count not rising.
     */
    long juheCalls() {
        return server.server.requests.stream().filter(r -> r.contains("v.juhe.cn/weather/index")).count();
    }

    @Test
    public void locatedCityOpensItsPageWithTodayTomorrowIndicesAndForecasts() throws Exception {
        Session.loggedIn(server);
        Location.saveOrUpdate(TTHApplication.cityDb.findCity("北京"));
        // The fix is in a different city from the saved one, so the located city becomes an extra
        // page.
        System.setProperty("location.fix", "广东省,深圳市,南山区,22.5,113.9");
        LocationManagerActivity picker = LocationManagerActivityTest.picker(null, server);
        picker.locationLayout.performClick();
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        server.settle();

        // Two pages, the located city first and shown at index 0, then the saved city.
        assertEquals(2, activity.pages.size());
        assertEquals(0, activity.contentPager.getCurrentItem());
        assertEquals("深圳", activity.locationCityText.getText().toString());
        assertEquals(View.VISIBLE, activity.locationIcon.getVisibility());
        assertEquals(R.mipmap.wid_01, shadowOf(activity.weatherIcon.getDrawable()).getCreatedFromResId());
        View page = activity.pages.get(0).getView();
        assertEquals("多云", text(page, R.id.today_weather));
        assertEquals("23℃~30℃", text(page, R.id.today_temp));
        assertEquals("阵雨", text(page, R.id.tomorrow_weather));
        assertEquals("23℃~29℃", text(page, R.id.tomorrow_temp));
        assertEquals("东南风3级 湿度75%", text(page, R.id.wind_hum));
        assertEquals("热 建议着短袖、短裙等清凉夏季服装。", text(page, R.id.chuanYiZhiShu));
        assertEquals("强", text(page, R.id.ziWaiXian));
        assertEquals(R.mipmap.shuzi8, shadowOf(((android.widget.ImageView) page.findViewById(R.id.temp_single)).getDrawable()).getCreatedFromResId());
        AdapterView<?> chart = (AdapterView<?>) page.findViewById(R.id.weather_list), list = (AdapterView<?>) page.findViewById(R.id.lv_forecast);
        assertEquals(6, chart.getAdapter().getCount());
        assertEquals("今天", text(chart.getAdapter().getView(0, null, chart), R.id.week));
        assertEquals("阵雨", text(chart.getAdapter().getView(1, null, chart), R.id.morning_weather));
        assertEquals(6, list.getAdapter().getCount()); // the chart drops the 7th day from the list both pages share
        assertTrue(text(list.getAdapter().getView(1, null, list), R.id.week).matches("周[日一二三四五六]"));
        assertEquals("多云", text(list.getAdapter().getView(5, null, list), R.id.weather_text));
        // Loading a page stores that city's weather code on the first city of mine.
        assertEquals("01", LocationManagerActivityTest.mine().get(0).getLocationWeather());
    }

    /**
     * Cache rows are keyed "wt" plus the city id; returns null when no row exists.
     */
    static Setting cache(String cityId) throws Exception {
        return TTHApplication.dbUtils.findFirst(Selector.from(Setting.class).where("key", "=", "wt" + cityId));
    }

    /**
     * Rewrites the cached result so its date and time lie ago milliseconds back, and sets a
     * weather text the server does not send. Showing that text proves the cache was read. Date and
     * time come from one Date, so an age crossing midnight moves both together.
     */
    void cacheAt(long ago, String weather) throws Exception {
        JSONObject result = new JSONObject(cache("101010100").getValue());
        Date then = new Date(System.currentTimeMillis() - ago);
        result.getJSONObject("today").put("weather", weather).put("date_y", new SimpleDateFormat("yyyy年MM月dd日").format(then));
        result.getJSONObject("sk").put("time", new SimpleDateFormat("HH:mm").format(then));
        Setting.addOrRefresh("wt101010100", result.toString());
    }

    View open() {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        server.settle();
        return activity.pages.get(0).getView();
    }

    @Test
    public void cacheYoungerThanThreeHoursIsShownAndAnOlderOneFetchedAgain() throws Exception {
        Session.loggedIn(server);
        Location.saveOrUpdate(TTHApplication.cityDb.findCity("北京"));
        open();
        assertEquals(1, juheCalls());

        // One hour old: the cache is shown and no request is made. Four hours old: the page is
        // fetched again and the cache overwritten.
        cacheAt(TimeUnit.HOURS.toMillis(1), "雪");
        assertEquals("雪", text(open(), R.id.today_weather));
        assertEquals(1, juheCalls());
        cacheAt(TimeUnit.HOURS.toMillis(4), "雪");
        assertEquals("晴", text(open(), R.id.today_weather));
        assertEquals(2, juheCalls());
        assertTrue(cache("101010100").getValue().contains("晴"));
    }

    @Test
    public void noCityOfMineYetOpensTheCityPicker() throws Exception {
        // Another phone saves a city first, so the table is not empty. The current user still has
        // none, and both weather screens must open the picker.
        Session.loggedIn(server, "13900000000");
        Location.saveOrUpdate(TTHApplication.cityDb.findCity("北京"));
        Session.loggedIn(server);
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals(LocationManagerActivity.class.getName(), shadowOf(weather).getNextStartedActivity().getComponent().getClassName());
        assertTrue(weather.isFinishing());
        WeatherListActivity list = Robolectric.buildActivity(WeatherListActivity.class).setup().get();
        assertEquals(LocationManagerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
