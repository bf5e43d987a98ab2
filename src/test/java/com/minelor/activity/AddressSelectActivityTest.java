package com.minelor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.util.ConfigApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: the goods' buy dialog opens the address choice; a row goes back to it as the order's address. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void chosenRowReturnsItsAddressToTheBuyDialog() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        u.certStatus = 1;
        ConfigApi.fetchDynamicConfig(RuntimeEnvironment.getApplication());
        ConfigApi.fetchAuthInfo(RuntimeEnvironment.getApplication());
        u.addresses.add(AddressActivityTest.address(7, 1, "张三"));
        u.addresses.add(AddressActivityTest.address(8, 0, "李四"));
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("goods_id", 3)).setup().get();
        server.settle();
        goods.buyButton.performClick();
        server.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((TextView) dialog.findViewById(R.id.order_name)).getText().toString());
        dialog.findViewById(R.id.address_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(goods).getNextStartedActivityForResult();
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, started.intent).setup().get();
        server.settle();

        assertEquals(2, select.adapter.getCount());
        assertEquals(Collections.emptyList(), Session.loggedCredentials());
        View row = select.adapter.getView(1, null, select.listView);
        assertEquals(View.GONE, row.findViewById(R.id.default_address_text).getVisibility());
        row.findViewById(R.id.edit).performClick();
        assertEquals(8, ((Address) shadowOf(select).getNextStartedActivity().getSerializableExtra("address")).getId());
        select.actionButton.performClick();
        assertEquals(AddressAddActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        select.listView.performItemClick(row, 1, 1);
        assertTrue(select.isFinishing());
        assertEquals(1, shadowOf(select).getResultCode());
        shadowOf(goods).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("李四", ((TextView) dialog.findViewById(R.id.order_name)).getText().toString());
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) dialog.findViewById(R.id.order_address)).getText().toString());
    }
}
