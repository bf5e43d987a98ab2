package com.minelor.activity;

import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.util.ConfigApi;
import com.minelor.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockActivity2Test {
    @Rule
    public ServerRule server = new ServerRule();

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void explore() throws Exception {
        Session.loggedIn(server);
        TTHApplication.menuFastEnabled = TTHApplication.menuBottomEnabled = TTHApplication.weatherInfoEnabled = TTHApplication.pushLockEnabled = true;
        Application app = RuntimeEnvironment.getApplication();
        ConfigApi.fetchDynamicConfig(app);
        ConfigApi.fetchConfig(app);
        server.settle();
        LockActivity2 a = Robolectric.buildActivity(LockActivity2.class).setup().get();
        server.settle();
        LockActivity2 b = Robolectric.buildActivity(LockActivity2.class).setup().get();
        server.settle();
        System.out.println("EXPL ads=" + b.adItems.size() + " cur=" + b.pager.getCurrentItem() + " circles=" + b.circleLayout.getChildCount() + " w=" + b.weatherTemperature.getText() + "/" + b.weatherLocation.getText() + " dw=" + b.defaultWeatherLayout.getVisibility() + " date=" + b.dateText.getText());
        for (int id : new int[] {R.id.lock_view, R.id.action_view, R.id.weather_info, R.id.ll_weather, R.id.menu, R.id.pager, R.id.shimmer_view_container}) {
            Rect r = new Rect();
            b.findViewById(id).getGlobalVisibleRect(r);
            System.out.println("EXPL rect " + r);
        }
        View decor = b.getWindow().getDecorView();
        touch(decor, MotionEvent.ACTION_DOWN, 20, 300);
        System.out.println("EXPL click=" + b.clickCount);
        touch(decor, MotionEvent.ACTION_MOVE, 150, 300);
        System.out.println("EXPL sx=" + b.actionView.getScrollX());
        touch(decor, MotionEvent.ACTION_MOVE, 300, 300);
        System.out.println("EXPL sx=" + b.actionView.getScrollX());
        touch(decor, MotionEvent.ACTION_UP, 300, 300);
        System.out.println("EXPL sx=" + b.actionView.getScrollX()+ " tx=" + b.actionView.getTranslationX() + " anims=" + com.nineoldandroids.animation.ValueAnimator.getCurrentAnimationsCount() + " w=" + com.minelor.util.AppUtils.getScreenWidth(b));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        System.out.println("EXPL tx=" + b.actionView.getTranslationX());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.settle();
        System.out.println("EXPL finishing=" + b.isFinishing() + " balance=" + server.user(Session.PHONE).balance + " next=" + PrefsUtil.get(app, "nextlocktime", "0") + " toast=" + ShadowToast.getTextOfLatestToast());
        touch(decor, MotionEvent.ACTION_DOWN, 100, 300);
        touch(decor, MotionEvent.ACTION_UP, 100, 300);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        System.out.println("EXPL left panel=" + b.leftMenuLayout.getVisibility() + " animating=" + b.isAnimating + " tx=" + b.leftMenuLayout.getTranslationX());
        com.nineoldandroids.animation.Animator an = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(b.timeLayout, com.minelor.util.AnimProperties.translationX(50, 100));
        an.setDuration(200);
        an.start();
        System.out.println("EXPL direct tx=" + b.timeLayout.getTranslationX());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        System.out.println("EXPL direct tx=" + b.timeLayout.getTranslationX() + " running=" + an.isRunning());
        System.out.println("EXPL notif=" + shadowOf((android.app.NotificationManager) app.getSystemService("notification")).getAllNotifications());
    }
}
