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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void explore() throws Exception {
        Session.loggedIn(server);
        Application app = RuntimeEnvironment.getApplication();
        ConfigApi.fetchDynamicConfig(app);
        ConfigApi.fetchConfig(app);
        server.settle();
        System.out.println("EXPL unlock=" + TTHApplication.dynamicConfig.getUnlockValue());
        LockActivity a = Robolectric.buildActivity(LockActivity.class).setup().get();
        server.settle();
        LockActivity b = Robolectric.buildActivity(LockActivity.class).setup().get();
        server.settle();
        System.out.println("EXPL ads=" + b.adList.size() + " pager=" + b.pager.getAdapter().getCount() + " text=" + b.lockText.getText() + " left=" + b.leftPriceView.getText() + " right=" + b.rightPriceView.getText() + " date=" + b.dateView.getText());
        for (int id : new int[] {R.id.operation, R.id.lock_btn, R.id.unlock, R.id.lockView}) {
            Rect r = new Rect();
            b.findViewById(id).getGlobalVisibleRect(r);
            System.out.println("EXPL rect " + r);
        }
        Rect c = new Rect(), u = new Rect();
        b.findViewById(R.id.lock_btn).getGlobalVisibleRect(c);
        b.findViewById(R.id.unlock).getGlobalVisibleRect(u);
        touch(b.lockView, MotionEvent.ACTION_DOWN, c.centerX(), c.centerY());
        touch(b.lockView, MotionEvent.ACTION_MOVE, u.centerX(), u.centerY());
        touch(b.lockView, MotionEvent.ACTION_UP, u.centerX(), u.centerY());
        server.settle();
        System.out.println("EXPL finishing=" + b.isFinishing() + " balance=" + server.user(Session.PHONE).balance + " next=" + PrefsUtil.get(app, "nextlocktime", "0") + " toast=" + ShadowToast.getTextOfLatestToast());
        System.out.println("EXPL notif=" + shadowOf((android.app.NotificationManager) app.getSystemService("notification")).getAllNotifications());
    }
}
