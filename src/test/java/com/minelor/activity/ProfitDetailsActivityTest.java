package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.view.PinnedSectionListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: earnings details: the inactive and active tabs, paging with month headers, the dialogs of inactive items. */
@RunWith(RobolectricTestRunner.class)
public class ProfitDetailsActivityTest {
    /**
     * One day in seconds (86400), matching create_time, which the server keeps in seconds.
     */
    static final long DAY = 24 * 3600;
    @Rule
    public ServerRule server = new ServerRule();

    /** An income record of the user as the server keeps it, made `daysAgo` days ago. */
    static void record(Server.User u, int status, int type, String content, double price, int taskId, long daysAgo) throws Exception {
        // Inserted at the front, so the record added last is listed first.
        u.income.add(0, new JSONObject().put("status", status).put("create_time", String.valueOf(System.currentTimeMillis() / 1000 - daysAgo * DAY))
                .put("content", content).put("price", price).put("type", type).put("task_id", taskId));
    }

    /** Opens the details as the home tab's earnings entry (today's or the inactive one) does. */
    ProfitDetailsActivity open(int entry) {
        // The earnings entries are on the home tab, so MainActivity must open on tab 0.
        TTHApplication.currentMainTab = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        main.findViewById(entry).performClick();
        // Built from the intent MainActivity actually started, so the details get the same extras
        // as from the entry.
        ProfitDetailsActivity details = Robolectric.buildActivity(ProfitDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        server.settle();
        return details;
    }

    static ListAdapter rows(ProfitDetailsActivity details) {
        return details.adapter;
    }

    static View row(ProfitDetailsActivity details, int position) {
        return details.adapter.getView(position, null, details.listView);
    }

    /** Scrolls the list to its last row and lets it come to rest there, as a user's fling does. */
    void scrollToTheEnd(ProfitDetailsActivity details) {
        // Selecting the last row alone loads nothing; the list has to report that scrolling has
        // stopped.
        details.listView.setSelection(details.listView.getCount() - 1);
        ShadowLooper.idleMainLooper();
        details.listView.onScrollStateChanged(details.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        server.settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String month(long daysAgo) {
        // Works in milliseconds, so the day length is scaled by 1000 here.
        return new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis() - daysAgo * DAY * 1000));
    }

    @Test
    public void incomeRecordsShowUnderTheirMonth() throws Exception {
        Session.loggedIn(server);
        record(server.user(Session.PHONE), 1, 3, "解锁奖励", 0.02, 0, 40);
        record(server.user(Session.PHONE), 1, 4, "抢红包", 0.5, 0, 0);
        ProfitDetailsActivity details = open(R.id.today_price_layout);

        // Two records in different months give one header per month: header, record, header,
        // record.
        assertEquals(4, rows(details).getCount());
        assertEquals(month(0), text(row(details, 0), R.id.create_time));
        assertEquals("抢红包", text(row(details, 1), R.id.content));
        assertEquals("0.5", text(row(details, 1), R.id.price));
        assertEquals(month(40), text(row(details, 2), R.id.create_time));
        assertEquals("解锁奖励", text(row(details, 3), R.id.content));
        // Active total: 0.02 + 0.5 = 0.52.
        assertEquals("0.52", text(details.getWindow().getDecorView(), R.id.active_price));
        assertEquals("1.0", text(details.getWindow().getDecorView(), R.id.inactive_price));
    }

    @Test
    public void pagesAreLoadedAtTheEndOfTheListAndAnEmptyPageAddsNothing() throws Exception {
        Session.loggedIn(server);
        // Twelve records all made today, so they share one month header.
        for (int i = 0; i < 12; i++) record(server.user(Session.PHONE), 1, 3, "解锁奖励" + i, 0.02, 0, 0);
        ProfitDetailsActivity details = open(R.id.today_price_layout);
        // The first page holds ten records under one header: 11 rows.
        assertEquals(11, rows(details).getCount());

        scrollToTheEnd(details);
        // The second page adds the other two under the same header: 1 + 12 = 13 rows, the oldest
        // record last.
        assertEquals(13, rows(details).getCount());
        assertEquals("解锁奖励0", text(row(details, 12), R.id.content));

        scrollToTheEnd(details);
        // Reaching the end again still asks the server for another page.
        assertTrue(server.server.requests.contains("GET www.service.example/incomeinfo " + Session.PHONE + "|" + TTHApplication.userKey + "|1|3"));
        // The empty answer adds no rows, hides the load-more footer and shows no toast.
        assertEquals(13, rows(details).getCount());
        assertEquals(View.GONE, details.findViewById(R.id.loadmore_foot_text).getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void inactiveItemsTellHowToActivateThemAndTheActiveTabListsTheOthers() throws Exception {
        Session.loggedIn(server);
        record(server.user(Session.PHONE), 0, 1, "邀请好友 139****0000", 1, 0, 0);
        record(server.user(Session.PHONE), 0, 0, "天天消除", 0.8, 1, 0);
        ProfitDetailsActivity details = open(R.id.inactive_price_layout);
        // The two added records and the 1元 inactive item at row 3, under one header.
        assertEquals(4, rows(details).getCount());

        // Row 1 is the record added last, for task 1; tapping it opens that task.
        row(details, 1).findViewById(R.id.layout).performClick();
        Intent app = shadowOf(details).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), app.getComponent().getClassName());
        assertEquals(1, app.getIntExtra("task_id", 0));

        // An invite record only explains itself, with a single OK button that dismisses the
        // dialog.
        row(details, 2).findViewById(R.id.layout).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您邀请的用户收益还未达到激活线", text(dialog, R.id.content));
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The 1元 item offers two ways to activate it: left opens the account details, right the
        // task list.
        row(details, 3).findViewById(R.id.layout).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1元未激活收益，需要完成下载任务或填写详细资料获取1元收益来激活。", text(dialog, R.id.content));
        dialog.findViewById(R.id.left).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.right).performClick();
        assertEquals(MinelorTaskActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Added before switching tabs so the active tab's fresh load includes it.
        record(server.user(Session.PHONE), 1, 3, "解锁奖励", 0.02, 0, 0);
        details.findViewById(R.id.active).performClick();
        server.settle();
        assertEquals(2, rows(details).getCount());
        // The selected tab's button is disabled, the other one enabled.
        assertFalse(details.findViewById(R.id.active).isEnabled());
        assertTrue(details.findViewById(R.id.inactive).isEnabled());
        row(details, 1).findViewById(R.id.layout).performClick();
        // Active records open nothing when tapped.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void noAnswerOffersARetryAndAStaleUserKeyLogsOut() throws Exception {
        Session.loggedIn(server);
        // Points the HTTP proxy at port 1 so the first load gets no answer.
        System.setProperty("http.proxyPort", "1");
        ProfitDetailsActivity details = Robolectric.buildActivity(ProfitDetailsActivity.class).setup().get();
        server.settle();
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, details.findViewById(R.id.neterror).getVisibility());
        // Routes requests to the test server again before the retry.
        server.server.useAsProxy();
        details.findViewById(R.id.neterror).performClick();
        server.settle();
        assertEquals(View.GONE, details.findViewById(R.id.neterror).getVisibility());
        assertEquals(2, rows(details).getCount());

        // A key the server does not know, so the next request is refused and the app logs out.
        TTHApplication.userKey = "stale";
        details.findViewById(R.id.active).performClick();
        server.settle();
        // The login screen is started from the application, and the details screen finishes.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }
}
