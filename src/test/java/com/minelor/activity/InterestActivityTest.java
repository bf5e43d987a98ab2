package com.minelor.activity;

import android.widget.GridView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;

import static org.junit.Assert.assertEquals;

/** J28: interests reached from Mine, Account: items move between the two grids and are saved on leaving. */
@RunWith(RobolectricTestRunner.class)
public class InterestActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void itemsMoveBetweenTheGridsAndAreSavedOnLeaving() throws Exception {
        Session.loggedIn(server);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, MineFragmentTest.openRow(server, R.id.account)).setup().get();
        account.interestLayout.performClick();
        ActivityController<InterestActivity> controller = Robolectric.buildActivity(InterestActivity.class,
                org.robolectric.Shadows.shadowOf(account).getNextStartedActivity()).setup();
        InterestActivity interests = controller.get();
        server.settle();
        GridView all = (GridView) interests.findViewById(R.id.all_grid), now = (GridView) interests.findViewById(R.id.now_grid);
        assertEquals(8, interests.allAdapter.getCount());
        all.performItemClick(null, 2, 2);
        all.performItemClick(null, 0, 0);
        all.performItemClick(null, 4, 4);
        now.performItemClick(null, 1, 1);
        assertEquals(2, interests.nowAdapter.getCount());
        assertEquals(6, interests.allAdapter.getCount());

        controller.pause();
        server.settle();
        assertEquals(new LinkedHashSet<>(Arrays.asList(3, 7)), server.user(Session.PHONE).interests);
        assertEquals("兴趣已保存", ShadowToast.getTextOfLatestToast());
        InterestActivity again = Robolectric.buildActivity(InterestActivity.class).setup().get();
        server.settle();
        assertEquals(2, again.nowItems.size());
        assertEquals(6, again.allItems.size());

        // leaving before the interests arrive saves nothing over the saved ones
        synchronized (server.server) {
            Robolectric.buildActivity(InterestActivity.class).setup().pause();
        }
        server.settle();
        assertEquals(new LinkedHashSet<>(Arrays.asList(3, 7)), server.user(Session.PHONE).interests);
    }
}
