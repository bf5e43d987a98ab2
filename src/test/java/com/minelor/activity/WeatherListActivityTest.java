package com.minelor.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.db.sqlite.Selector;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.sql.Location;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.minelor.activity.LocationManagerActivityTest.mine;
import static com.minelor.activity.LocationManagerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49: manage my weather cities: reorder, set default, delete (with its cache), save or drop the changes. */
@RunWith(RobolectricTestRunner.class)
public class WeatherListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    static void add(String... names) {
        for (String name : names) Location.saveOrUpdate(TTHApplication.cityDb.findCity(name));
    }

    /**
     * populateItems lays out the grid so its children exist. getChildAt counts from the first
     * visible cell.
     */
    View cell(WeatherListActivity activity, int position) {
        shadowOf(activity.weatherGrid).populateItems();
        return activity.weatherGrid.getChildAt(position);
    }

    static String names(List<Location> locations) {
        StringBuilder s = new StringBuilder();
        // A flag of 1 is shown as '*', so the default city is visible in the compared string.
        for (Location l : locations) s.append(l.getLocationName()).append(l.getFlag() == 1 ? "*" : "").append(' ');
        return s.toString().trim();
    }

    @Test
    public void reorderAndSetDefaultThenOpenACity() throws Exception {
        Session.loggedIn(server);
        add("北京", "上海");
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        server.settle();
        weather.addButton.performClick();
        WeatherListActivity activity = Robolectric.buildActivity(WeatherListActivity.class, shadowOf(weather).getNextStartedActivity()).setup().get();
        server.settle();
        assertEquals("上海", text(cell(activity, 1), R.id.loacation_name));

        activity.editButton.performClick();
        assertEquals("设为默认", text(cell(activity, 1), R.id.setDefault));
        View from = cell(activity, 1), to = cell(activity, 0);
        // Long click starts a drag at cell 1. The move and up, 1 px inside cell 0, drop it there.
        activity.weatherGrid.getOnItemLongClickListener().onItemLongClick(activity.weatherGrid, from, 1, 1);
        activity.weatherGrid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to.getLeft() + 1, to.getTop() + 1, 0));
        activity.weatherGrid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to.getLeft() + 1, to.getTop() + 1, 0));
        cell(activity, 0).findViewById(R.id.setDefault).performClick();
        assertEquals("默认", text(cell(activity, 0), R.id.setDefault));
        // While editing, the stored order and flag stay unchanged. Leaving edit mode saves both.
        assertEquals("北京 上海", names(mine()));
        activity.editButton.performClick();
        assertEquals("上海* 北京", names(mine()));

        // Cell 2, after the two cities, opens the city picker.
        cell(activity, 2).findViewById(R.id.weather_bg).performClick();
        assertEquals(LocationManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening a city passes its id as "current" and closes the list.
        shadowOf(activity.weatherGrid).performItemClick(1);
        assertEquals("101010100", shadowOf(activity).getNextStartedActivity().getStringExtra("current"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removedCityIsDroppedWithItsCacheOnlyWhenTheSavePromptIsConfirmed() throws Exception {
        Session.loggedIn(server);
        add("北京", "上海");
        // The located city is listed first and has no delete button, so the delete at cell 1
        // removes the first saved city.
        Location.changeCurrentCity(TTHApplication.cityDb.findCity("深圳"));
        WeatherListActivity first = Robolectric.buildActivity(WeatherListActivity.class).setup().get();
        server.settle();
        assertEquals("01", mine().get(0).getLocationWeather());
        assertNotNull(WeatherActivityTest.cache("101010100"));

        first.editButton.performClick();
        assertEquals(View.GONE, cell(first, 0).findViewById(R.id.delete).getVisibility());
        cell(first, 1).findViewById(R.id.delete).performClick();
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Cancelling the save prompt still leaves the screen but keeps the stored list.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.cancel).performClick();
        assertTrue(first.isFinishing());
        assertEquals("深圳 北京 上海", names(mine()));

        WeatherListActivity second = Robolectric.buildActivity(WeatherListActivity.class).setup().get();
        second.editButton.performClick();
        cell(second, 1).findViewById(R.id.delete).performClick();
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Confirming deletes the city and its cache row. The remaining city's cache stays.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.ok).performClick();
        assertTrue(second.isFinishing());
        assertEquals("深圳 上海", names(mine()));
        assertNull(WeatherActivityTest.cache("101010100"));
        assertNotNull(WeatherActivityTest.cache("101020100"));
    }

    @Test
    public void listedCityNewlyLocatedTakesTheMarkFromTheDefaultOneAndLeavesOtherUsersAlone() throws Exception {
        // Another phone's located city must keep its mark when this user's located city changes.
        Session.loggedIn(server, "13900000009");
        Location.changeCurrentCity(TTHApplication.cityDb.findCity("广州"));
        Session.loggedIn(server);
        add("上海");
        Location.changeCurrentCity(TTHApplication.cityDb.findCity("深圳"));
        Location located = TTHApplication.dbUtils.findFirst(Selector.from(Location.class).where("Locate", "=", 1).and("userName", "=", TTHApplication.phone));
        // The located row is also made the default before a listed city is located. The mark must
        // move to the listed row, leaving one marked row per user.
        located.setFlag(1);
        TTHApplication.dbUtils.saveOrUpdate(located);
        Location.changeCurrentCity(TTHApplication.cityDb.findCity("上海"));
        List<Location> marked = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("Locate", "=", 1));
        assertEquals("广州 上海", names(marked));
    }
}
