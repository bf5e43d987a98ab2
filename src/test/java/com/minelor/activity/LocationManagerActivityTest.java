package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.sql.Location;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J50: add a weather city from the hot list, the local city list's search, or the located city. */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void noFix() {
        System.clearProperty("location.fix");
    }

    static List<Location> mine() throws Exception {
        return TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName", "=", TTHApplication.phone));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static LocationManagerActivity picker(Intent intent, ServerRule server) {
        server.settle(() -> TTHApplication.appReady);
        LocationManagerActivity activity = Robolectric.buildActivity(LocationManagerActivity.class, intent).setup().get();
        server.settle();
        shadowOf(activity.hotCityGrid).populateItems();
        return activity;
    }

    @Test
    public void hotCityAddedWithoutCitiesShowsItsWeatherPage() throws Exception {
        Session.loggedIn(server);
        WeatherActivity empty = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        LocationManagerActivity activity = picker(shadowOf(empty).getNextStartedActivity(), server);
        assertEquals(3, activity.hotCityGrid.getCount());
        assertEquals("上海", text(activity.hotCityGrid.getChildAt(1), R.id.itemContent));

        shadowOf(activity.hotCityGrid).performItemClick(1);
        assertEquals("上海", mine().get(0).getLocationName());
        WeatherListActivity list = Robolectric.buildActivity(WeatherListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        server.settle();
        shadowOf(list.weatherGrid).populateItems();
        shadowOf(list.weatherGrid).performItemClick(0);
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        server.settle();
        assertEquals("上海", weather.locationCityText.getText().toString());
        View page = weather.pages.get(0).getView();
        assertEquals("多云", text(page, R.id.today_weather));
        assertEquals("小雨", text(page, R.id.tomorrow_weather));
    }

    @Test
    public void searchFindsLocalCitiesAndAddedHotCitiesAreMarked() throws Exception {
        Session.loggedIn(server);
        Location.saveOrUpdate(TTHApplication.cityDb.findCity("北京"));
        LocationManagerActivity activity = picker(null, server);
        assertEquals(R.drawable.task_red_btn, shadowOf(activity.hotCityGrid.getChildAt(0).findViewById(R.id.itemContent).getBackground()).getCreatedFromResId());

        activity.searchEdit.setText("HZ");
        ListView results = activity.searchResultList;
        server.settle(() -> results.getAdapter().getCount() == 1);
        assertEquals(View.GONE, activity.defaultLayout.getVisibility());
        shadowOf(results).populateItems();
        assertEquals("杭州", text(results.getChildAt(0), R.id.column_title));
        activity.searchEdit.setText("深");
        server.settle(() -> results.getAdapter().getCount() == 1);
        assertEquals("深圳", text(results.getAdapter().getView(0, null, results), R.id.column_title));
        shadowOf(results).performItemClick(0);
        assertEquals("深圳", mine().get(1).getLocationName());
        assertEquals("101280601", mine().get(1).getLocationId());
        assertEquals(WeatherListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.searchEdit.setText("");
        assertEquals(View.VISIBLE, activity.defaultLayout.getVisibility());
    }

    @Test
    public void unknownOrMissingLocatedCityAddsNothing() throws Exception {
        Session.loggedIn(server);
        ActivityController<LocationManagerActivity> none = Robolectric.buildActivity(LocationManagerActivity.class).setup();
        server.settle();
        none.get().locationLayout.performClick();
        assertNull(shadowOf(none.get()).getNextStartedActivity());
        none.pause();

        System.setProperty("location.fix", "西藏自治区,日喀则市,桑珠孜区,29.3,88.9");
        LocationManagerActivity activity = picker(null, server);
        assertEquals("日喀则市", activity.locationCityView.getText().toString());
        assertNotEquals("日喀则市", none.get().locationCityView.getText().toString()); // the paused screen no longer listens
        activity.locationLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(mine().isEmpty());
    }
}
