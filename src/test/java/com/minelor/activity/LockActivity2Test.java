package com.minelor.activity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.minelor.Session;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.minelor.app.TTHApplication;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.sql.Location;
import com.minelor.sql.LockNavigation;
import com.minelor.sql.Setting;
import com.minelor.util.ConfigApi;
import com.minelor.util.PrefsUtil;
import com.minelor.view.CircleLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J47: the new lock screen, as LockScreenService shows it (the one before it has fetched the ads). */
@RunWith(RobolectricTestRunner.class)
public class LockActivity2Test {
    /**
     * Each test gets a fresh fake server.
     */
    @Rule
    public ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedInWithAllLockScreenSettingsOn() throws Exception {
        Session.loggedIn(server);
        // Every part of the lock screen is switched on so each one can be driven. The last test
        // switches them off again.
        TTHApplication.pushLockEnabled = TTHApplication.menuFastEnabled = TTHApplication.menuBottomEnabled = TTHApplication.weatherInfoEnabled = true;
        // The dynamic config is fetched first so ad and app lists are stored before any screen is
        // built.
        ConfigApi.fetchDynamicConfig(app);
        server.settle();
    }

    LockActivity2 lockScreen() {
        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
        server.settle();
        return lock;
    }

    /**
     * After the events, the main looper runs 600 ms so animations and delayed handlers finish
     * before anything is checked.
     */
    public static void touch(View view, int x, int y, int... actions) {
        for (int action : actions)
            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /**
     * A horizontal swipe at y = 300 through its midpoint. A from below to is a right swipe, and
     * above to is a left swipe.
     */
    static void swipe(LockActivity2 lock, int from, int to) {
        View screen = lock.getWindow().getDecorView();
        touch(screen, from, 300, MotionEvent.ACTION_DOWN);
        touch(screen, (from + to) / 2, 300, MotionEvent.ACTION_MOVE);
        touch(screen, to, 300, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
    }

    /**
     * Taps the child's centre, taken from its hit rect in the circle layout's own coordinates.
     */
    public static void pick(CircleLayout circles, int index) {
        Rect r = new Rect();
        circles.getChildAt(index).getHitRect(r);
        touch(circles, r.centerX(), r.centerY(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    /**
     * Gives the short class name for explicit intents and "action data" for implicit ones. It
     * consumes the started intent.
     */
    String next(LockActivity2 lock) {
        Intent intent = shadowOf(lock).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName().replace("com.minelor.activity.", "") : intent.getAction() + " " + intent.getData();
    }

    int unlockRequests() {
        int n = 0;
        // Counts unlock requests that actually reached the fake server.
        for (String r : server.server.requests) n += r.contains("api.lockscreen.example/unlock") ? 1 : 0;
        return n;
    }

    @Test
    public void swipeRightUnlocksAndTheRewardReachesTheServer() {
        // The first screen fetches and stores the ads. Only the one built after it shows all five.
        lockScreen();
        LockActivity2 lock = lockScreen();
        assertEquals(5, lock.adItems.size());
        assertTrue(lock.shimmerView.isAnimationStarted());
        swipe(lock, 20, 300);
        server.settle();

        Server.User user = server.user(Session.PHONE);
        assertEquals(0.02, user.balance, 1e-9);
        // The server's next allowed unlock time is kept locally, to gate later unlocks.
        assertEquals(String.valueOf(user.nextUnlock), PrefsUtil.get(app, "nextlocktime", "0"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(b -> "unlock".equals(b.getAction())));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("您获得了0.02元收益", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unlockBeforeItsTimeEarnsNothing() {
        // The first unlock earns the reward and sets the next allowed time.
        swipe(lockScreen(), 20, 300);
        server.settle();
        Object kept = PrefsUtil.get(app, "nextlocktime", "0");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are cleared so the final check sees only ones posted after this.
        notifications.cancelAll();

        LockActivity2 again = lockScreen();
        // Before the stored time the screen still closes, but no request is sent.
        swipe(again, 20, 300);
        server.settle();
        assertTrue(again.isFinishing());
        assertEquals(1, unlockRequests());

        // With the stored time reset, the request goes out. The server still refuses, so balance,
        // stored time and notifications stay as they were.
        PrefsUtil.put(app, "nextlocktime", "0");
        swipe(lockScreen(), 20, 300);
        server.settle();
        assertEquals(2, unlockRequests());
        assertEquals(kept, PrefsUtil.get(app, "nextlocktime", "0"));
        assertEquals(0.02, server.user(Session.PHONE).balance, 1e-9);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void swipeLeftOpensTheAdByItsType() throws Exception {
        lockScreen();
        // The index is the ad type. Type 0 opens nothing and leaves the screen up.
        String[] opens = {null, "AppActivity", "WebActivity", "InviteActivity", "MinelorTaskActivity"};
        for (int type = 0; type < opens.length; type++) {
            LockActivity2 lock = lockScreen();
            lock.pager.setCurrentItem(type, false);
            swipe(lock, 300, 20);
            // Peek first, because next() consumes the intent whose extras are checked below.
            Intent intent = shadowOf(lock).peekNextStartedActivity();
            assertEquals(opens[type], next(lock));
            assertEquals(type != 0, lock.isFinishing());
            if (type == 1) assertEquals(1, intent.getIntExtra("task_id", 0));
            if (type == 2) assertEquals("http://www.homepage.example/daily", intent.getStringExtra("url"));
        }
        // An ad of type 4 whose activity name matches no screen gives an error toast and keeps the
        // lock shown.
        Setting.addOrRefresh("adlist", "[{\"ad_type\":4,\"activity\":\"任务\"}]");
        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
        swipe(lock, 300, 20);
        assertEquals("无法启动，参数错误", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        // Drains the requests started by the screen built without settling.
        server.settle();
    }

    @Test
    public void quickNavigationCirclesOpenSitesRecommendedAppsAndTheEditor() throws Exception {
        TTHApplication.dbUtils.save(new LockNavigation("百度", "", 1, "http://www.baidu.com"));
        TTHApplication.dbUtils.save(new LockNavigation("微信", "", 0, "com.tencent.mm"));
        Setting.addOrRefresh("applist", "[{\"app_id\":101,\"name\":\"手电筒\",\"packagename\":\"com.example.torch\"}]");
        LockActivity2 lock = lockScreen();
        // The stored WeChat entry is not installed, so it is dropped from the database, leaving
        // one.
        assertEquals(3, lock.circleLayout.getChildCount());
        assertEquals(1, TTHApplication.dbUtils.findAll(LockNavigation.class).size());
        // A tap near the left edge opens the left menu. 260 aims at the right one.
        touch(lock.getWindow().getDecorView(), 60, 300, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertTrue(lock.leftMenuLayout.isShown());
        pick(lock.circleLayout, 0);
        assertEquals("WebActivity", next(lock));
        assertTrue(lock.isFinishing());

        String[] opens = {"AppActivity2", "NavAddActivity"};
        for (int i = 0; i < 2; i++) {
            lock = lockScreen();
            touch(lock.getWindow().getDecorView(), 260, 300, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
            // In the right circle, child 1 is the recommended app and child 2 is the editor.
            pick(lock.circleLayout2, i + 1);
            Intent intent = shadowOf(lock).peekNextStartedActivity();
            assertEquals(opens[i], next(lock));
            if (i == 0) assertEquals(101, intent.getIntExtra("app_id", 0));
        }
    }

    @Test
    public void bottomMenuFavouritesTheWallpaperSharesAnAdAndOpensTools() {
        lockScreen();
        LockActivity2 lock = lockScreen();
        lock.pager.setCurrentItem(0, false);
        lock.menuButton.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(lock.menuLayout.isShown());
        // The first tap on item 0 favourites the wallpaper of ad 1. The second tap takes it back.
        lock.menuGrid.performItemClick(null, 0, 0);
        server.settle();
        assertTrue(server.user(Session.PHONE).favs.contains(1));
        lock.menuGrid.performItemClick(null, 0, 0);
        server.settle();
        assertTrue(server.user(Session.PHONE).favs.isEmpty());
        lock.menuGrid.performItemClick(null, 2, 2);
        assertEquals("您的手机不支持在此打开计算器", ShadowToast.getTextOfLatestToast());

        lock.pager.setCurrentItem(2, false);
        lock.menuGrid.performItemClick(null, 0, 0);
        // The image is written before the share is started, so wait until the intent appears.
        server.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".jpg"));

        lock.menuGrid.performItemClick(null, 3, 3);
        assertEquals("SettingActivity", next(lock));
        lock = lockScreen();
        lock.menuGrid.performItemClick(null, 7, 7);
        // Item 7 dials with an empty number.
        assertEquals(Intent.ACTION_DIAL + " tel:", next(lock));
    }

    @Test
    public void weatherOfTheCitiesAndTheSettingsThatHideParts() throws Exception {
        LockActivity2 lock = lockScreen();
        assertEquals("北京", lock.weatherLocation.getText().toString());
        // The flagged-city block stays invisible until a city has flag 1.
        assertEquals(View.INVISIBLE, lock.defaultWeatherLayout.getVisibility());

        Location flagged = new Location();
        flagged.setUserName(Session.PHONE);
        flagged.setLocationId("101020100");
        flagged.setLocationName("上海");
        flagged.setFlag(1);
        TTHApplication.dbUtils.save(flagged);
        lock = lockScreen();
        assertEquals("上海", lock.defaultWeatherLocation.getText().toString());
        lock.defaultWeatherLayout.performClick();
        assertEquals("101020100", shadowOf(lock).getNextStartedActivity().getStringExtra("current"));
        // Removing the flagged city makes the plain weather block fall back to the user's city.
        TTHApplication.dbUtils.delete(Location.class, WhereBuilder.b("Locate", "=", 1));
        lock = lockScreen();
        assertEquals("上海", lock.weatherLocation.getText().toString());
        lock.weatherLayout.performClick();
        assertEquals("101020100", shadowOf(lock).getNextStartedActivity().getStringExtra("current"));

        // With these off, the weather, the menu button and the edge tap all do nothing.
        TTHApplication.menuFastEnabled = TTHApplication.menuBottomEnabled = TTHApplication.weatherInfoEnabled = false;
        lock = lockScreen();
        assertEquals(View.GONE, lock.weatherInfoLayout.getVisibility());
        assertEquals(View.GONE, lock.menuButton.getVisibility());
        touch(lock.getWindow().getDecorView(), 60, 300, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertFalse(lock.leftMenuLayout.isShown());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }
}
