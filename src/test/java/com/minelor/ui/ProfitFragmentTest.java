package com.minelor.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.activity.MainActivity;
import com.minelor.activity.ProfitDetailsActivity;
import com.minelor.activity.TaskActivity;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the profit tab: the amounts, pull to refresh, the share sheet and the entries. */
@RunWith(RobolectricTestRunner.class)
public class ProfitFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** An active income record of the user, as the server keeps it. */
    static void earn(Server.User u, double price, int type) throws Exception {
        // Added at index 0 so the newest record comes first. create_time is text holding seconds
        // since the epoch.
        u.income.add(0, new JSONObject().put("status", 1).put("create_time", String.valueOf(System.currentTimeMillis() / 1000))
                .put("content", "收益").put("price", price).put("type", type).put("task_id", 0));
        // The balance is raised with each record, so the two stay in step.
        u.balance += price;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void backOnHome() {
        TTHApplication.currentMainTab = 0; // the app remembers the last tab; other tests start on home
    }

    ActivityController<MainActivity> main() throws Exception {
        // Reset before building as well, so the screen starts on home whatever ran before this
        // class.
        TTHApplication.currentMainTab = 0;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        server.settle();
        return main;
    }

    View profitTab(MainActivity main) {
        main.findViewById(R.id.tab_profit).performClick();
        server.settle();
        // Runs main-looper tasks posted with delays of up to a second before the header is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The header is the pull-to-refresh layout; the first test casts it to
        // PtrClassicFrameLayout.
        return main.findViewById(R.id.list_header);
    }

    @Test
    public void earningsShowOnTheProfitTabAndPullingRefreshesThem() throws Exception {
        Session.loggedIn(server);
        earn(server.user(Session.PHONE), 0.5, 4);
        ActivityController<MainActivity> controller = main();
        View profit = profitTab(controller.get());
        assertTrue(profit.isShown());
        assertFalse(controller.get().findViewById(R.id.huodong_layout).isShown());
        // The first load shows the amount with two decimals ("0.50"), while the refresh below
        // shows "1.7".
        assertEquals("0.50", text(profit, R.id.now_price));
        assertEquals("0.5", text(profit, R.id.hongbao_price));
        assertEquals("1", text(profit, R.id.inactive_price));
        assertEquals(View.GONE, profit.findViewById(R.id.xunbao_price_layout).getVisibility());

        // A type 0 record of 1.2 on top of the 0.5 gives a refreshed total of 0.5 + 1.2 = 1.7, and
        // it shows as the task amount.
        earn(server.user(Session.PHONE), 1.2, 0);
        PtrClassicFrameLayout ptr = (PtrClassicFrameLayout) profit;
        // Zero close durations let the header close without waiting on animation frames.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // Drags from y 50 down to 450 in steps of 20, which is 400 pixels, far enough to start a
        // refresh on release.
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 450; y += 20) ptr.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 100, 450, 0));
        assertTrue(ptr.isRefreshing());
        // The refresh only ends once the server answers and the looper has run the close.
        server.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ptr.isRefreshing());
        assertEquals("1.7", text(profit, R.id.now_price));
        assertEquals("1.2", text(profit, R.id.task_price));
    }

    @Test
    public void shareSheetSharesTheEarningsAndReportsTheShare() throws Exception {
        Session.loggedIn(server);
        View profit = profitTab(main().get());
        profit.findViewById(R.id.share).performClick();
        // Closing with x dismisses the sheet without a share.
        ShadowDialog.getLatestDialog().findViewById(R.id.x).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        profit.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
        // The share stub posts onComplete to the main looper; settling runs it and the report
        // request it sends.
        server.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.user(Session.PHONE).shares);
        // The report carries the phone, the user key and 0, joined by "|".
        assertTrue(server.server.requests.contains("GET www.service.example/share " + Session.PHONE + "|" + TTHApplication.userKey + "|0"));
    }

    @Test
    public void entriesOpenTheProfitTabTasksAndEarningsDetails() throws Exception {
        Session.loggedIn(server);
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        main.findViewById(R.id.all_price_layout).performClick();
        // The entry restarts MainActivity itself. The pause and resume below take the place of
        // coming back to it, after which the profit tab shows.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        server.settle();
        View profit = main.findViewById(R.id.list_header);
        assertTrue(profit.isShown());

        profit.findViewById(R.id.more).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        profit.findViewById(R.id.price_layout).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfitDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(0, details.getIntExtra("type", 0));
    }
}
