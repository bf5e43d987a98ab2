package com.minelor.activity;

import android.app.Activity;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: the region picker lists provinces, then a province's cities, then a city's districts; back steps up a level. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    static String names(CityActivity city) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < city.adapter.getCount(); i++)
            l.add(((TextView) city.adapter.getView(i, null, city.listView).findViewById(R.id.text)).getText().toString());
        return String.join(",", l);
    }

    @Test
    public void levelsListedFromTheServerAndBackStepsUp() throws Exception {
        String key = Session.loggedIn(server);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        add.cityView.performClick();
        // The picker is started from the address form, the same way other screens reach it.
        CityActivity city = Robolectric.buildActivity(CityActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        server.settle();
        assertEquals("北京市,上海市,广东省,浙江省", names(city));
        AddressAddActivityTest.pick(server, city, "广东省");
        assertEquals("广州市,深圳市", names(city));
        AddressAddActivityTest.pick(server, city, "深圳市");
        assertEquals("福田区,南山区", names(city));
        // The district request carries the logged-in phone and session key, joined by '|'.
        assertTrue(server.server.requests.contains("GET www.service.example/region " + Session.PHONE + "|" + key + "|2|4403"));

        // Each step back reloads the upper level from the server, hence the settle.
        city.backButton.performClick();
        server.settle();
        assertEquals("广州市,深圳市", names(city));
        city.backButton.performClick();
        server.settle();
        assertEquals("北京市,上海市,广东省,浙江省", names(city));
        assertFalse(city.isFinishing());
        // At the top level, back finishes with RESULT_CANCELED instead of returning a region.
        city.backButton.performClick();
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(city).getResultCode());
    }
}
