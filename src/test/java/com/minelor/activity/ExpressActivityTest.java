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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J22: the logistics of a shipped order: courier, waybill and its lines, newest first; the goods row opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void shippedOrderShowsCourierWaybillAndLines() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        // Enough balance for the goods ordered below.
        u.balance = 100;
        u.addresses.add(new JSONObject("{id:7,isDefault:1,name:'张三',phone:'13912345678',address:'中关村大街1号',provinceName:'北京',cityName:'北京市',districtName:'海淀区'}"));
        int cup = server.order(Session.PHONE, 3, 1, null, 7);
        server.server.ship(cup);

        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class,
                new Intent().putExtra("orders_id", cup).putExtra("type", 3)).setup().get();
        server.settle();
        assertEquals("顺丰速运", activity.exchangeNameView.getText().toString());
        // The waybill is "SF" plus 100000000 plus the order id; order 5 gives SF100000005.
        assertEquals("SF" + (100000000 + cup), activity.exchangeNumsView.getText().toString());
        assertEquals("保温杯", activity.goodsNameView.getText().toString());
        assertEquals(2, activity.adapter.getCount());
        // Lines are newest first, so row 0 is the shipment line.
        View newest = activity.adapter.getView(0, null, activity.expressList);
        assertEquals("快件已从仓库发出，运单号 SF" + (100000000 + cup), ((TextView) newest.findViewById(R.id.context)).getText().toString());
        // The empty-state text stays hidden while lines exist.
        assertEquals(View.GONE, activity.expressTextView.getVisibility());
        activity.goodsLayout.performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        // The goods row opens the ordered goods, id 3.
        assertEquals(3, goods.getIntExtra("goods_id", 0));
    }
}
