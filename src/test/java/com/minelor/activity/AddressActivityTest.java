package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J23: the addresses from Mine: the list, pull to refresh, set default, delete after confirming, edit and add. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds the server's JSON for an address. Only the id, default flag and name vary. A list row
     * shows province, city, district and street joined with no separators.
     */
    static JSONObject address(int id, int isDefault, String name) throws Exception {
        return new JSONObject("{id:" + id + ",isDefault:" + isDefault + ",name:'" + name + "',phone:'13912345678',address:'体育西路1号',zipcode:'',"
                + "provinceId:'44',provinceName:'广东省',provinceType:'',cityId:'4401',cityName:'广州市',cityType:'',districtId:'440106',districtName:'天河区',districtType:''}");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addressesListedFromMineSetDefaultRefreshDeleteEditAndAdd() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        u.addresses.add(address(7, 1, "张三"));
        u.addresses.add(address(8, 0, "李四"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        main.findViewById(R.id.tab_mine).performClick();
        // Run the tab switch's posted work before the Mine screen's address row is looked up.
        ShadowLooper.idleMainLooper();
        TTHApplication.currentMainTab = 0; // the app remembers the last tab; other tests start on home
        main.findViewById(R.id.my_address).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
        server.settle();

        assertEquals(2, activity.adapter.getCount());
        // Row 1 is the non-default address, so it offers the set-default action.
        View row = activity.adapter.getView(1, null, activity.addressList);
        assertEquals("李四", text(row, R.id.name));
        assertEquals("广东省广州市天河区体育西路1号", text(row, R.id.address));
        assertEquals("设为默认", text(row, R.id.default_address_text));
        row.findViewById(R.id.default_address).performClick();
        server.settle();
        // Making one address default clears the other, so exactly one stays default.
        assertEquals(0, u.addresses.get(0).getInt("isDefault"));
        assertEquals(1, u.addresses.get(1).getInt("isDefault"));
        // Take a freshly bound row; the old view still shows its label from before the change.
        assertEquals("默认地址", text(activity.adapter.getView(1, null, activity.addressList), R.id.default_address_text));

        u.addresses.add(address(9, 0, "王五"));
        // An address added on the server appears only after a refresh, which starts here with no
        // delay.
        activity.refreshLayout.autoRefresh(true, 0);
        server.settle();
        assertEquals(3, activity.adapter.getCount());

        row = activity.adapter.getView(2, null, activity.addressList);
        row.findViewById(R.id.edit).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor gets the whole Address as a serializable extra, with the tapped row's id.
        assertEquals(9, ((Address) next.getSerializableExtra("address")).getId());
        activity.addButton.performClick();
        assertEquals(AddressAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The row bound before the refresh is reused; deleting takes the confirm dialog's OK.
        row.findViewById(R.id.del).performClick();
        // The title is looked up in the dialog window's decor view.
        assertEquals("确认删除", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        server.settle();
        assertEquals("地址已删除", ShadowToast.getTextOfLatestToast());
        // After the delete, the server and the list agree on two addresses.
        assertEquals(2, u.addresses.size());
        assertEquals(2, activity.adapter.getCount());
    }
}
