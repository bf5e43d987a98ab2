package com.minelor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.minelor.Session;
import com.minelor.activity.InviteActivity;
import com.minelor.activity.LoginActivity;
import com.minelor.activity.MainActivity;
import com.minelor.activity.NavAddActivity;
import com.minelor.activity.ProfitDetailsActivity;
import com.minelor.activity.TaskActivity;
import com.minelor.activity.WebActivity;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.DynamicConfig;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: the home tab: earnings, banners and notices, the new-task badge, the floating red packet and the entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    MainActivity main() throws Exception {
        TTHApplication.currentMainTab = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks a view and returns the Intent the app starts. */
    static Intent open(MainActivity main, View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void redPacketIsOpenedAndTheWonAmountShowsAndTheBalanceGrows() throws Exception {
        Session.loggedIn(server);
        MainActivity main = main();
        main.findViewById(R.id.huodong).performClick();
        server.settle();

        double won = Double.parseDouble(text(dialog(), R.id.price));
        assertEquals("恭喜您抢到红包", text(dialog(), R.id.title));
        assertEquals(won, server.user(Session.PHONE).balance, 0.001);
        assertEquals(won, Double.parseDouble(text(main.getWindow().getDecorView(), R.id.today_price)), 0.001);
        Intent next = open(main, dialog().findViewById(R.id.btn));
        assertEquals(ProfitDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void bannersNoticesAndEachEntryOpenTheirScreen() throws Exception {
        Session.loggedIn(server);
        MainActivity main = main();
        View root = main.getWindow().getDecorView();
        assertEquals("1", text(root, R.id.inactive_price));
        assertEquals("您和好友各得1", text(root, R.id.invite_price));
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        ViewFlipper notices = (ViewFlipper) main.findViewById(R.id.home_notice);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("邀请好友注册，双方都有奖励", ((TextView) notices.getChildAt(1)).getText());

        assertEquals("http://www.homepage.example/activity/2", open(main, pager.getChildAt(1)).getStringExtra("url"));
        assertEquals("http://www.homepage.example/notice/2", open(main, notices.getChildAt(1)).getStringExtra("url"));
        assertEquals(TTHApplication.config.getLinkUrl(), open(main, main.findViewById(R.id.home_notice_layout)).getStringExtra("url"));
        Intent activity = open(main, main.findViewById(R.id.home_activity));
        assertEquals(WebActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("http://www.homepage.example/activity", activity.getStringExtra("url"));
        assertEquals(InviteActivity.class.getName(), open(main, main.findViewById(R.id.home_invite)).getComponent().getClassName());
        assertEquals(NavAddActivity.class.getName(), open(main, main.findViewById(R.id.home_tab)).getComponent().getClassName());
        assertEquals(1, open(main, main.findViewById(R.id.today_price_layout)).getIntExtra("type", 0));
        Intent inactive = open(main, main.findViewById(R.id.inactive_price_layout));
        assertEquals(ProfitDetailsActivity.class.getName(), inactive.getComponent().getClassName());
        assertEquals(0, inactive.getIntExtra("type", 0));
    }

    @Test
    public void newTaskBadgeShowsUntilTheTasksOfThisVersionAreOpened() throws Exception {
        Session.loggedIn(server);
        MainActivity main = main();
        View badge = main.findViewById(R.id.task_new_icon);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(TaskActivity.class.getName(), open(main, main.findViewById(R.id.home_task)).getComponent().getClassName());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertEquals("1", PrefsUtil.get(main, "task_new", ""));
        assertEquals(View.INVISIBLE, main().findViewById(R.id.task_new_icon).getVisibility());

        PrefsUtil.put(main, "task_new", "0");
        assertEquals(View.VISIBLE, main().findViewById(R.id.task_new_icon).getVisibility());
    }

    @Test
    public void redPacketResults() throws Exception {
        Session.loggedIn(server);
        MainActivity main = main();
        main.findViewById(R.id.huodong).performClick();
        server.settle();
        ShadowDialog.getLatestDialog().dismiss();

        // the second of the day: the rules
        main.findViewById(R.id.huodong).performClick();
        server.settle();
        assertEquals("今天已经领过红包了，明天再来吧", text(dialog(), R.id.title));
        assertEquals(View.GONE, dialog().findViewById(R.id.price_layout).getVisibility());
        Intent rules = open(main, dialog().findViewById(R.id.btn));
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://www.homepage.example/hongbao/rule", rules.getStringExtra("url"));

        // all taken
        Session.loggedIn(server, "13900000000");
        server.server.hongbaoTaken(100);
        main.findViewById(R.id.huodong).performClick();
        server.settle();
        assertEquals("手慢了，红包抢完了\n一会儿再来吧", text(dialog(), R.id.title));
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.han).getVisibility());
        assertEquals(0, server.user("13900000000").balance, 0);

        // no answer: the error dialog, whose button tries again
        server.server.hongbaoTaken(0);
        System.setProperty("http.proxyPort", "1");
        main.findViewById(R.id.huodong).performClick();
        server.settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn) != null && dialog().findViewById(R.id.caidai) == null);
        server.server.useAsProxy();
        dialog().findViewById(R.id.btn).performClick();
        server.settle();
        assertEquals("查看我的收益", text(dialog(), R.id.btn));
        assertTrue(server.user("13900000000").balance > 0);
    }

    @Test
    public void floatingIconOpensItsPageByKind() throws Exception {
        Session.loggedIn(server);
        MainActivity main = main();
        String info = Server.encode(Session.PHONE, TTHApplication.userKey);
        TTHApplication.dynamicConfig = DynamicConfig.fromJson(new JSONObject("{'type':1,'huodong':1,'url':'http://www.homepage.example/hongbao?from=app'}"));
        assertEquals("http://www.homepage.example/hongbao?from=app&info=" + info, open(main, main.findViewById(R.id.huodong)).getStringExtra("url"));
        TTHApplication.dynamicConfig = DynamicConfig.fromJson(new JSONObject("{'type':1,'huodong':1,'url':'http://www.homepage.example/hongbao'}"));
        assertEquals("http://www.homepage.example/hongbao?info=" + info, open(main, main.findViewById(R.id.huodong)).getStringExtra("url"));
        TTHApplication.dynamicConfig = DynamicConfig.fromJson(new JSONObject("{'type':2,'huodong':1,'url':'http://www.homepage.example/hongbao'}"));
        assertEquals("http://www.homepage.example/hongbao", open(main, main.findViewById(R.id.huodong)).getStringExtra("url"));
    }

    @Test
    public void floatingIconIsDraggedToAnEdgeAndKeepsItsPlace() throws Exception {
        Session.loggedIn(server);
        MainActivity main = main();
        View icon = main.findViewById(R.id.huodong);
        assertEquals(main.findViewById(R.id.huodong_layout).getWidth(), icon.getRight());
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, icon.getLeft() + 5, icon.getTop() + 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 200, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 200, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(0, icon.getLeft());
        assertEquals(icon.getTop(), PrefsUtil.get(main, "huodong_top", 0));
        assertEquals(icon.getRight(), PrefsUtil.get(main, "huodong_right", 0));
        View kept = main().findViewById(R.id.huodong);
        assertEquals(0, ((RelativeLayout.LayoutParams) kept.getLayoutParams()).leftMargin);
        assertEquals(icon.getTop(), kept.getTop());
    }

    @Test
    public void homeDataIsReadBackFirstAndAStaleUserKeyLogsOut() throws Exception {
        Session.loggedIn(server);
        main();
        TTHApplication.userKey = "stale";
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.pager)).getAdapter().getCount());
        server.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals("", TTHApplication.userKey);

        // the logged-out reply arrives after the main screen is closed
        Session.loggedIn(server);
        TTHApplication.userKey = "stale";
        synchronized (server.server) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        server.settle();
    }
}
