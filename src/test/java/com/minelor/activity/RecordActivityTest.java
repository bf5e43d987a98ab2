package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J20: the order records, paged; a shipped physical order offers logistics and confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void recordsPageOrdersAndConfirmReceiptOfAShippedOne() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        u.balance = 500;
        u.addresses.add(new JSONObject("{id:7,isDefault:1,name:'张三',phone:'13912345678',address:'中关村大街1号',provinceName:'北京',cityName:'北京市',districtName:'海淀区'}"));
        for (int i = 0; i < 10; i++) server.order(Session.PHONE, 1, 1, "13912345678", 0);
        int cup = server.order(Session.PHONE, 3, 1, null, 7);
        server.server.ship(cup);

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        server.settle();
        assertEquals(10, activity.records.size());
        activity.listView.setSelection(9);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        server.settle();
        assertEquals(11, activity.records.size());
        View row = activity.adapter.getView(0, null, activity.listView);
        assertEquals("实物产品", ((TextView) row.findViewById(R.id.typeName)).getText().toString());
        assertEquals("已发货", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, activity.adapter.getView(1, null, activity.listView).findViewById(R.id.bottom_btn).getVisibility());

        row.findViewById(R.id.logistics).performClick();
        Intent express = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals(cup, express.getIntExtra("orders_id", 0));
        row.findViewById(R.id.item).performClick();
        assertEquals(OrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.receiver).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        server.settle();
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.server.orders.get(cup).getInt("orders_status"));
        assertEquals("已签收", ((TextView) activity.adapter.getView(0, null, activity.listView).findViewById(R.id.status)).getText().toString());

        // a confirm that the server refuses takes the loading cover away again
        row.findViewById(R.id.receiver).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        server.settle();
        assertEquals("该订单不能确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }
}
