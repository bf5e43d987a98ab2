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
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.sql.LockNavigation;
import com.minelor.sql.Setting;
import com.minelor.util.ConfigApi;
import com.minelor.util.PrefsUtil;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46: the classic lock screen. Nothing in the app starts it (the service shows LockActivity2), so it is built directly. */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    /**
     * Each test gets a fresh fake server.
     */
    @Rule
    public ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() throws Exception {
        Session.loggedIn(server);
        TTHApplication.pushLockEnabled = true;
        // Ads must be stored before a lock screen is built.
        ConfigApi.fetchDynamicConfig(app);
        server.settle();
    }

    LockActivity lockScreen() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        server.settle();
        return lock;
    }

    /** Drags the lock button in the middle onto the view and lets go. */
    static void drag(LockActivity lock, View target) {
        // Down lands on the lock button, while move and up land on the target. The looper runs 300
        // ms after each event so the view follows.
        Rect from = new Rect(), to = new Rect();
        lock.findViewById(R.id.lock_btn).getGlobalVisibleRect(from);
        target.getGlobalVisibleRect(to);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            Rect at = i == 0 ? from : to;
            lock.lockView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), actions[i], at.centerX(), at.centerY(), 0));
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    static String next(LockActivity lock) {
        Intent intent = shadowOf(lock).getNextStartedActivity();
        // Implicit intents give null, so only named screens are compared.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName().replace("com.minelor.activity.", "") : null;
    }

    @Test
    public void unlockGestureSendsTheRewardAndNotifiesIt() {
        // The first screen fetches the ads. The second one shows all five.
        lockScreen();
        LockActivity lock = lockScreen();
        assertEquals(5, lock.adList.size());
        // The right-hand price is shown only while an unlock reward is due.
        assertEquals("+0.02", lock.rightPriceView.getText().toString());
        drag(lock, lock.findViewById(R.id.unlock));
        server.settle();

        Server.User user = server.user(Session.PHONE);
        assertEquals(0.02, user.balance, 1e-9);
        assertEquals(String.valueOf(user.nextUnlock), PrefsUtil.get(app, "nextlocktime", "0"));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("您获得了0.02元收益", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(lock.isFinishing());

        LockActivity again = lockScreen();
        // After the reward the price is blank until the next allowed time.
        assertEquals("", again.rightPriceView.getText().toString());
        drag(again, again.findViewById(R.id.unlock));
        server.settle();
        assertTrue(again.isFinishing());
        // The second unlock closes the screen without a new request.
        assertEquals(1, server.server.requests.stream().filter(r -> r.contains("api.example/unlock")).count());
    }

    @Test
    public void leftGestureOpensTheAdByItsTypeAndNamesIt() throws Exception {
        lockScreen();
        String[] hints = {"", "左划下载应用", "左划查看资讯", "左划邀请好友", "左划进入功能"};
        String[] opens = {null, "AppActivity", "WebActivity", "InviteActivity", "MinelorTaskActivity"};
        for (int type = 4; type >= 0; type--) {
            LockActivity lock = lockScreen();
            lock.pager.setCurrentItem(type, false);
            // The hint and the left price follow the type of the ad on the current page. Type 0
            // has no hint.
            assertEquals(hints[type], lock.lockText.getText().toString());
            assertEquals("+" + lock.adList.get(type).getAdPrice(), lock.leftPriceView.getText().toString());
            drag(lock, lock.findViewById(R.id.operation));
            assertEquals(opens[type], next(lock));
            assertEquals(type != 0, lock.isFinishing());
        }
        // An ad of type 4 whose activity name matches no screen gives an error toast and keeps the
        // lock shown.
        Setting.addOrRefresh("adlist", "[{\"ad_type\":4,\"activity\":\"任务\"}]");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        drag(lock, lock.findViewById(R.id.operation));
        assertEquals("无法启动，参数错误", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        server.settle();
    }

    @Test
    public void shortcutArcOpensItsEntriesAndDropsUninstalledApps() throws Exception {
        // Only WeChat is installed, so the QQ entry is dropped both from the arc and from the
        // database.
        NavAddActivityTest.install("com.tencent.mm", "微信");
        TTHApplication.dbUtils.save(new LockNavigation("百度", "", 1, "http://www.baidu.com"));
        TTHApplication.dbUtils.save(new LockNavigation("QQ", "", 0, "com.tencent.mobileqq"));
        TTHApplication.dbUtils.save(new LockNavigation("微信", "", 0, "com.tencent.mm"));
        LockActivity lock = lockScreen();
        assertEquals(2, lock.lockView.getArcLayout().getChildCount());
        assertEquals(2, TTHApplication.dbUtils.findAll(LockNavigation.class).size());
        drag(lock, lock.lockView.getArcLayout().getChildAt(0));
        assertEquals("WebActivity", next(lock));
        assertTrue(lock.isFinishing());

        lock = lockScreen();
        drag(lock, lock.lockView.getArcLayout().getChildAt(1));
        // An app entry launches the component registered for the installed package.
        assertEquals("com.tencent.mm.Main", next(lock));
    }

    @Test
    public void cancelledDragPutsTheLockButtonBack() {
        LockActivity lock = lockScreen();
        View button = lock.findViewById(R.id.lock_btn);
        Rect at = new Rect();
        button.getGlobalVisibleRect(at);
        // A cancel must put the button back just as a release would.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL})
            lock.lockView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.centerX(), at.centerY(), 0));
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
