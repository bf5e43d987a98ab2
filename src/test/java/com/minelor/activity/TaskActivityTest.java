package com.minelor.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.appoffers.OffersManager;
import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AppConfig;
import com.minelor.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J31: the task centre lists the app's own tasks and, in mode 0, the offer wall. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void homeOpensTaskCentreWhoseRowsOpenTasksAndOfferWall() throws Exception {
        Session.loggedIn(server);
        // The name is set before the home screen loads, so the offer wall below is configured with
        // it.
        server.user(Session.PHONE).name = "小明";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        main.findViewById(R.id.home_task).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, next).setup().get();
        assertEquals("任务中心", ((TextView) tasks.findViewById(R.id.title)).getText().toString());
        ListView list = tasks.findViewById(R.id.lv_task);
        // In mode 0 the list has two rows: the app's own task and the offer wall.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(MinelorTaskActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        // The second row configures the offer wall with the app's place id and the logged-in
        // user's name.
        list.performItemClick(null, 1, 1);
        assertEquals("2013797", OffersManager.placeId);
        assertEquals("小明", OffersManager.userName);
    }

    @Test
    public void onlyOwnTasksOutsideMode0() throws Exception {
        // Any mode other than 0 drops the offer wall row, leaving only the app's own task.
        TTHApplication.config = AppConfig.fromJson(new JSONObject().put("mode", 1));
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ListView list = tasks.findViewById(R.id.lv_task);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("滑屏任务", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tasks_item_name)).getText().toString());
    }
}
