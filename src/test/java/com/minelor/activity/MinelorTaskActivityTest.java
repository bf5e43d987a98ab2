package com.minelor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.ui.TaskPagerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J32: all tasks and my tasks (in progress, completed, expired); a row opens its task's app. */
@RunWith(RobolectricTestRunner.class)
public class MinelorTaskActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    static ListView list(Fragment f) {
        return f.getView().findViewById(R.id.list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allTasksListsTheServersTasksAndARowOpensItsApp() throws Exception {
        Session.loggedIn(server);
        MinelorTaskActivity activity = Robolectric.buildActivity(MinelorTaskActivity.class).setup().get();
        server.settle();
        ListView list = list(activity.fragments.get(0));
        assertEquals(4, list.getCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("记账本", text(row, R.id.task_name));
        assertEquals("1.5元", text(row, R.id.price));
        assertEquals("6.8M | 830人下载", text(row, R.id.task_download));
        row.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("task_id", 0));
        activity.tab2Button.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    /** The n-th item on the given page of the hot tasks above the list. */
    static View hot(MinelorTaskActivity activity, int page, int n) {
        for (Fragment f : activity.fragments.get(0).getChildFragmentManager().getFragments())
            if (f != null && f.isAdded() && f.getArguments().getInt("position") == page) {
                GridView grid = f.getView().findViewById(R.id.grid);
                return grid.getAdapter().getView(n, null, grid);
            }
        throw new AssertionError("no hot page " + page);
    }

    @Test
    public void hotTasksShowTwoAPageAboveTheListAndATapOpensTheTask() throws Exception {
        Session.loggedIn(server);
        MinelorTaskActivity activity = Robolectric.buildActivity(MinelorTaskActivity.class).setup().get();
        server.settle();
        ViewPager pager = activity.fragments.get(0).getView().findViewById(R.id.hot_pager);
        ListView list = list(activity.fragments.get(0));
        for (int i = 0; i < 10; i++) list.scrollListBy(list.getHeight()); // to its end: the next page keeps the hot tasks
        server.settle();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("天天消除", text(hot(activity, 0, 0), R.id.task_name));
        assertEquals("记账本", text(hot(activity, 0, 1), R.id.task_name));
        View last = hot(activity, 1, 0);
        assertEquals("读书", text(last, R.id.task_name));
        assertEquals("0.5", text(last, R.id.task_price));
        assertEquals(View.INVISIBLE, hot(activity, 1, 1).findViewById(R.id.layout).getVisibility());
        last.findViewById(R.id.layout).performClick();
        assertEquals("下载读书并打开", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.todo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTasksShowInProgressAndExpiredRowsAndTheEmptyCompletedText() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        u.tasks.put(1, System.currentTimeMillis() / 1000);
        u.tasks.put(3, System.currentTimeMillis() / 1000 - 4 * 86400);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        main.findViewById(R.id.tab_mine).performClick();
        server.settle();
        main.findViewById(R.id.my_task).performClick();
        TTHApplication.currentMainTab = 0; // the app remembers the last tab; other tests start on home
        MinelorTaskActivity activity = Robolectric.buildActivity(MinelorTaskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        server.settle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        List<Fragment> mine = ((TaskPagerFragment) activity.fragments.get(1)).getChildFragmentManager().getFragments();

        ListView doing = list(mine.get(0)), done = list(mine.get(1)), expired = list(mine.get(2));
        assertEquals("天天消除", text(doing.getAdapter().getView(0, null, doing), R.id.task_name));
        assertEquals("0%", text(doing.getAdapter().getView(0, null, doing), R.id.task_info));
        assertEquals(View.VISIBLE, mine.get(1).getView().findViewById(R.id.listnull).getVisibility());
        assertEquals("您暂无已完成的任务，继续加油吧。", text(mine.get(1).getView(), R.id.tv_listnull_content));
        assertEquals(0, done.getCount() - done.getFooterViewsCount());
        u.finished.add(1);
        mine.get(1).getView().findViewById(R.id.listnull).performClick();
        server.settle();
        assertEquals(View.GONE, mine.get(1).getView().findViewById(R.id.listnull).getVisibility());
        assertEquals(1, done.getCount() - done.getFooterViewsCount());
        View row = expired.getAdapter().getView(0, null, expired);
        assertEquals("读书", text(row, R.id.task_name));
        assertEquals("已过期", text(row, R.id.operation));
        row.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("task_id", 0));
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
