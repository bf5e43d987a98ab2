package com.minelor.activity;

import android.view.KeyEvent;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.ExchangeFragment;
import com.minelor.ui.HomeFragment;
import com.minelor.ui.MineFragment;
import com.minelor.util.PrefsUtil;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J13: the main screen's five tabs, its start-up requests, the daily update check and the double back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void tabsSwitchFragmentsAndStartUpFetchesConfigAndAds() throws Exception {
        Session.loggedIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        // The fragments list is indexed as the asserts show: 0 home, 2 exchange, 4 mine.
        assertTrue(activity.fragments.get(0) instanceof HomeFragment);
        assertTrue(activity.fragments.get(0).isVisible());

        activity.findViewById(R.id.tab_mine).performClick();
        // Fragment switches are committed on the looper, so visibility changes only after it runs.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.fragments.get(4) instanceof MineFragment);
        assertTrue(activity.fragments.get(4).isVisible());
        assertFalse(activity.fragments.get(0).isVisible());

        activity.findViewById(R.id.tab_exchange).performClick();
        server.settle();
        assertTrue(activity.fragments.get(2) instanceof ExchangeFragment);
        assertTrue(activity.fragments.get(2).isVisible());
        assertFalse(activity.fragments.get(4).isVisible());

        String requests = String.join("\n", server.server.requests);
        for (String path : new String[]{"/adlist", "/config", "/config/dynamic", "/user/bank", "/user/authinfo", "/device"})
            assertTrue(path, requests.contains(".example" + path + " "));
        // The ad list response is kept in the "adlist" preferences under "data".
        assertTrue(activity.getSharedPreferences("adlist", 0).getString("data", "").contains("\"result\":\"ok\""));
    }

    @Test
    public void updateIsCheckedOnceADay() throws Exception {
        Session.loggedIn(server);
        Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        // The first start of the day shows the update dialog.
        assertNotNull(ShadowDialog.getLatestDialog());
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The day is stored under "update" as yyyy-MM-dd; a second start with today's date skips
        // the check.
        assertEquals(DateTime.now().toString("yyyy-MM-dd"), PrefsUtil.get(second, "update", ""));
        // Reset before settling, so any dialog found afterwards could only come from the second
        // activity.
        ShadowDialog.reset();
        server.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        Session.loggedIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No clock advance between the presses, so the second falls inside the two seconds and
        // finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
