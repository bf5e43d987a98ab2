package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.model.City;
import com.minelor.model.District;
import com.minelor.model.Province;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: add an address with its region from the picker, see it listed and default on the server, edit it; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressAddActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Taps the row of the picker that shows this name and waits for the next level. */
    static void pick(ServerRule server, CityActivity city, String name) {
        // Only the rows the adapter renders are searched. A name that is not there fails with that
        // name as the message.
        for (int i = 0; i < city.adapter.getCount(); i++) {
            TextView row = (TextView) city.adapter.getView(i, null, city.listView).findViewById(R.id.text);
            if (row.getText().toString().equals(name)) {
                row.performClick();
                // Each level is fetched from the server after the tap, so settle before the next
                // pick.
                server.settle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Every call submits the form, so each call is one attempt at saving. The save button has the
     * same id in the add and edit forms.
     */
    static void fill(Activity form, String phone, String name, String street, String zip) {
        ((TextView) form.findViewById(R.id.phone)).setText(phone);
        ((TextView) form.findViewById(R.id.name)).setText(name);
        ((TextView) form.findViewById(R.id.address)).setText(street);
        ((TextView) form.findViewById(R.id.zipcode)).setText(zip);
        form.findViewById(R.id.edit).performClick();
    }

    @Test
    public void addressAddedWithPickedRegionIsListedAndDefaultThenEdited() throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        server.settle();
        // With no addresses on the server, the list shows its empty layout.
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        list.addButton.performClick();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The phone field starts with the logged-in user's number.
        assertEquals(Session.PHONE, add.phoneEdit.getText().toString());

        add.cityView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, picker.intent).setup().get();
        server.settle();
        pick(server, city, "广东省");
        pick(server, city, "广州市");
        pick(server, city, "天河区");
        // The picker finishes itself after the third level.
        assertTrue(city.isFinishing());
        // The picker's result is handed back to the form by hand.
        shadowOf(add).receiveResult(picker.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("广东省广州市天河区", add.cityView.getText().toString());

        fill(add, Session.PHONE, "张三", "体育西路1号", "510000");
        server.settle();
        assertEquals("地址已添加", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject saved = u.addresses.get(0);
        // The first address is saved as the default, with the picked district's id.
        assertEquals(1, saved.getInt("isDefault"));
        assertEquals("440106", saved.getString("districtId"));
        // The new row appears in the list without the test refreshing or resuming it.
        View row = list.adapter.getView(0, null, list.addressList);
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertEquals(View.GONE, list.emptyLayout.getVisibility());

        row.findViewById(R.id.edit).performClick();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("广东省广州市天河区", edit.cityView.getText().toString());
        assertTrue(edit.defaultCheck.isChecked());
        // An empty zip code is accepted.
        fill(edit, "13912345678", "张三", "天河路2号", "");
        server.settle();
        assertEquals("地址已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // The saved object was taken before the edit, so these checks pass only if the server
        // updates that entry in place.
        assertEquals("天河路2号", saved.getString("address"));
        assertEquals("13912345678", saved.getString("phone"));
        // The region is not picked again, so the district picked earlier is kept.
        assertEquals("天河区", saved.getString("districtName"));
        assertEquals("13912345678", ((TextView) list.adapter.getView(0, null, list.addressList).findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void emptyOrMalformedFieldsAndNoDistrictAreRefused() throws Exception {
        Session.loggedIn(server);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // Every other field is valid here, so the refusal comes from the missing region alone.
        fill(add, Session.PHONE, "张三", "体育西路1号", "");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        Province p = new Province();
        City c = new City();
        District d = new District();
        d.setDistrictId("440106");
        add.cityView.performClick();
        // Result code 1 with an empty province and city and a district that has only an id is
        // enough to pass the region check.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1, new Intent().putExtra("city1", p).putExtra("city2", c).putExtra("city3", d));
        JSONObject a = new JSONObject("{id:7,isDefault:1,name:'张三',phone:'13912345678',address:'体育西路1号',zipcode:''}");
        // The edit form is built from an address that has no region fields at all.
        Activity edit = Robolectric.buildActivity(AddressEditActivity.class,
                new Intent().putExtra("address", Address.fromJson(a))).setup().get();
        // Both forms run the same checks in the same order. Each call fixes the field the previous
        // call broke and breaks the next one: ten phone digits are refused, and so is a five-digit
        // zip code.
        for (Activity form : new Activity[] {add, edit}) {
            fill(form, "", "张三", "体育西路1号", "");
            assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
            fill(form, "1391234567", "张三", "体育西路1号", "");
            assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
            fill(form, "13912345678", "", "体育西路1号", "");
            assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
            fill(form, "13912345678", "张三", "", "");
            assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
            fill(form, "13912345678", "张三", "体育西路1号", "51000");
            assertEquals("请填写正确的邮编", ShadowToast.getTextOfLatestToast());
        }
        server.settle();
        // No refused attempt reached any consignee endpoint.
        assertFalse(String.join("\n", server.server.requests).contains("/consignee/"));
    }
}
