package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.MineFragmentTest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44: feedback is sent with its 300-character counter and read back, with its reply, under my feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    Intent feedbackIntent() throws Exception {
        Session.loggedIn(server);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, MineFragmentTest.openRow(server, R.id.my_about)).setup().get();
        about.findViewById(R.id.my_feedback).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    FeedBackActivity open(Intent intent) {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        server.settle();
        return activity;
    }

    static TextView text(View form, int id) {
        return (TextView) form.findViewById(id);
    }

    static ListView myList(FeedBackActivity activity) {
        activity.myFeedbackTab.performClick();
        ShadowLooper.idleMainLooper();
        return (ListView) activity.fragments.get(1).getView().findViewById(R.id.list);
    }

    @Test
    public void sentFeedbackShowsUnderMyFeedbackWithItsReply() throws Exception {
        Intent intent = feedbackIntent();
        View form = open(intent).fragments.get(0).getView();
        text(form, R.id.feedback).setText("解锁收益没有到账");
        assertEquals("8/300", text(form, R.id.feedback_count).getText().toString());
        form.findViewById(R.id.edit).performClick();
        server.settle();
        assertEquals("反馈成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertEquals("", text(form, R.id.feedback).getText().toString());
        assertEquals("0/300", text(form, R.id.feedback_count).getText().toString());
        assertEquals("解锁收益没有到账", server.user(Session.PHONE).feedback.get(0).getString("content"));

        server.server.reply(Session.PHONE, 0, "已为您补发收益");
        ListView list = myList(open(intent));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("解锁收益没有到账", text(row, R.id.content).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lay_reply).getVisibility());
        assertEquals("已为您补发收益", text(row, R.id.reply).getText().toString());

        // the screen left before the reply arrives: the feedback is kept, and the closed screen is not touched
        ActivityController<FeedBackActivity> left = Robolectric.buildActivity(FeedBackActivity.class, intent).setup();
        View again = left.get().fragments.get(0).getView();
        text(again, R.id.feedback).setText("又一条反馈");
        synchronized (server.server) {
            again.findViewById(R.id.edit).performClick();
            left.pause().stop().destroy();
        }
        server.settle();
        assertEquals("又一条反馈", server.user(Session.PHONE).feedback.get(0).getString("content"));
    }

    @Test
    public void emptyBlankAndOverlongFeedbackAndTheRepliesPaged() throws Exception {
        Intent intent = feedbackIntent();
        View form = open(intent).fragments.get(0).getView();
        form.findViewById(R.id.edit).performClick();
        server.settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        text(form, R.id.feedback).setText("   ");
        form.findViewById(R.id.edit).performClick();
        server.settle();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.user(Session.PHONE).feedback.isEmpty());
        EditText input = (EditText) form.findViewById(R.id.feedback);
        input.setText(new String(new char[310]).replace('\0', '字'));
        assertEquals(300, input.length());
        assertEquals("300/300", text(form, R.id.feedback_count).getText().toString());

        for (int i = 0; i < 12; i++)
            server.user(Session.PHONE).feedback.add(new JSONObject().put("content", "反馈" + i).put("reply", "").put("create_time", "1450000000"));
        ListView list = myList(open(intent));
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.lay_reply).getVisibility());
        list.setSelection(9);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        server.settle();
        assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
