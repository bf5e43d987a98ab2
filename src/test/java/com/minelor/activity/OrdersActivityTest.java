package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.Session;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J21: the order detail: receiver and logistics for physical goods, the account for virtual ones; the goods row opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Starts the detail screen with the same two extras a caller passes, then settles so the
     * detail request is answered before anything is read.
     */
    static OrdersActivity open(ServerRule server, int ordersId, int type) {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class,
                new Intent().putExtra("orders_id", ordersId).putExtra("type", type)).setup().get();
        server.settle();
        return activity;
    }

    @Test
    public void orderDetailShowsReceiverOrAccountAndLeadsToLogisticsAndGoods() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        u.balance = 100;
        u.addresses.add(new JSONObject("{id:7,isDefault:1,name:'张三',phone:'13912345678',address:'中关村大街1号',provinceName:'北京',cityName:'北京市',districtName:'海淀区'}"));
        // Goods 3, two of them, with no account; address 7 is the default address added just
        // above.
        int cup = server.order(Session.PHONE, 3, 2, null, 7);
        // Shipping is what makes the status read 已发货 and gives the logistics button an order to
        // show.
        server.server.ship(cup);

        OrdersActivity activity = open(server, cup, 3);
        assertEquals("已发货", activity.statusView.getText().toString());
        assertEquals("张三", activity.nameView.getText().toString());
        // The address line joins province, city, district and street with no separator.
        assertEquals("北京北京市海淀区中关村大街1号", activity.addressView.getText().toString());
        assertEquals("60", activity.totalPriceView.getText().toString());
        activity.logisticsButton.performClick();
        Intent express = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals(cup, express.getIntExtra("orders_id", 0));
        activity.goodsLayout.performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("goods_id", 0));

        // A virtual order: goods 2 with a QQ account and no address (0), opened as type 2, so the
        // account row shows instead of the receiver.
        OrdersActivity qq = open(server, server.order(Session.PHONE, 2, 1, "123456789", 0), 2);
        assertEquals("已完成", qq.statusView.getText().toString());
        assertEquals(View.VISIBLE, qq.accountLayout.getVisibility());
        assertEquals("QQ 123456789", qq.accountView.getText().toString());
    }
}
