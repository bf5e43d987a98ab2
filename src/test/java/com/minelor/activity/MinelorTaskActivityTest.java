package com.minelor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.ui.TaskPagerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J32: all tasks and my tasks (in progress, completed, expired); a row opens its task's app. */
@RunWith(RobolectricTestRunner.class)
public class MinelorTaskActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void allTasksListsTheServersTasksAndARowOpensItsApp() throws Exception {
        Session.loggedIn(server);
        MinelorTaskActivity activity = Robolectric.buildActivity(MinelorTaskActivity.class).setup().get();
        server.settle();
        ListView list = activity.fragments.get(0).getView().findViewById(R.id.list);
        System.out.println("COUNT " + (list.getCount() - list.getFooterViewsCount()));
        View row = list.getAdapter().getView(1, null, list);
        System.out.println("ROW " + ((TextView) row.findViewById(R.id.task_name)).getText() + " " + ((TextView) row.findViewById(R.id.price)).getText()+ " " + ((TextView) row.findViewById(R.id.task_download)).getText());
        row.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getIntExtra("task_id", 0));
    }

    @Test
    public void myTasksShowsInProgressCompletedAndExpired() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        long now = System.currentTimeMillis() / 1000;
        u.tasks.put(1, now);
        u.tasks.put(2, now);
        u.finished.add(2);
        u.tasks.put(3, now - 4 * 86400);
        MinelorTaskActivity activity = Robolectric.buildActivity(MinelorTaskActivity.class, new Intent().putExtra("type", 1)).setup().get();
        server.settle();
        System.out.println("CUR " + activity.viewPager.getCurrentItem());
        TaskPagerFragment mine = (TaskPagerFragment) activity.fragments.get(1);
        System.out.println("CHILD " + mine.getChildFragmentManager().getFragments());
        for (Fragment f : mine.getChildFragmentManager().getFragments()) {
            ListView list = f.getView().findViewById(R.id.list);
            System.out.println("LIST " + f.getArguments().getInt("type") + " count=" + (list.getCount() - list.getFooterViewsCount()) + " " + list.getChildCount() + " wrapped=" + ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount()+ " empty=" + f.getView().findViewById(R.id.listnull).getVisibility());
        }
        System.out.println(server.server.requests);
    }
}
