package com.minelor.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.activity.AppActivity2;
import com.minelor.activity.LockActivity2;
import com.minelor.activity.LockActivity2Test;
import com.minelor.activity.LoginActivity;
import com.minelor.activity.WeatherActivity;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.view.CircleLayout;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The lock-screen service: started by the login, it shows the new lock screen when the screen goes off. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    @Rule
    public ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends a system broadcast, runs the main looper so receivers handle it, and returns the
     * activity started, or null.
     */
    Intent broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loginStartsTheServiceAndScreenOffShowsTheNewLockScreen() throws Exception {
        server.login(Session.PHONE, Server.sentPassword(Session.PASSWORD));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("0102")};
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(Session.PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(Session.PASSWORD);
        login.findViewById(R.id.login).performClick();
        server.settle();
        // A successful login starts LockScreenService.
        Intent started = shadowOf(login).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());

        // Once started, the service has disabled the keyguard.
        Robolectric.buildService(LockScreenService.class, started).create().startCommand(0, 1);
        assertFalse(shadowOf(LockScreenService.instance.keyguardLock).isEnabled());
        // Activities started by the login are dropped, so the next one read comes from the
        // screen-off broadcast.
        shadowOf(app).clearNextStartedActivities();
        Intent lock = broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(LockActivity2.class.getName(), lock.getComponent().getClassName());
        LockActivity2 screen = Robolectric.buildActivity(LockActivity2.class, lock).setup().get();
        // The date has a month without padding and a two-digit day, then the weekday name.
        assertEquals(DateTime.now().toString("M月dd日 | EEEE"), ((TextView) screen.findViewById(R.id.date)).getText().toString());
        CircleLayout circles = (CircleLayout) screen.findViewById(R.id.circle);
        assertEquals(3, circles.getChildCount());
        // A tap on the lock screen and a pick of circle 0 open the detail of the first app, id
        // 101.
        LockActivity2Test.touch(screen.getWindow().getDecorView(), 60, 300, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        LockActivity2Test.pick(circles, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("app_id", 0));
    }

    @Test
    public void weatherLeftBeforeTheUnlockBringsTheLockScreenBackAndTheSettingOffShowsNothing() throws Exception {
        Session.loggedIn(server);
        // The lock and the weather entry each hang on a static flag, so both are set before screen
        // off.
        TTHApplication.lockEnabled = TTHApplication.weatherInfoEnabled = true;
        Robolectric.buildService(LockScreenService.class).create();
        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class, broadcast(Intent.ACTION_SCREEN_OFF)).setup().get();
        server.settle();
        lock.findViewById(R.id.ll_weather).performClick();
        Intent weather = shadowOf(lock).getNextStartedActivity();
        assertEquals("1", weather.getStringExtra("current"));
        WeatherActivity weatherActivity = Robolectric.buildActivity(WeatherActivity.class, weather).setup().get();
        server.settle();
        // Backing out of weather before unlocking restarts LockActivity2 through the application.
        weatherActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(LockActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With lockEnabled off, screen off starts nothing even though the service is still
        // running.
        TTHApplication.lockEnabled = false;
        assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
    }
}
