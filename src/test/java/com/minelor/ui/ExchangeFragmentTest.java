package com.minelor.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.activity.GoodsActivity;
import com.minelor.activity.MainActivity;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J17: the exchange tab shows a tab per category and the goods of each; a goods item opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void exchangeTabListsGoodsByCategoryAndOpensOne() throws Exception {
        Session.loggedIn(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's requests are answered before switching tabs, so the exchange tab has its
        // categories.
        server.settle();
        main.findViewById(R.id.tab_exchange).performClick();
        server.settle();
        // The exchange tab is the second fragment the main screen holds.
        ExchangeFragment exchange = (ExchangeFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals(3, exchange.pagerAdapter.getCount());
        assertEquals("实物", exchange.pagerAdapter.getPageTitle(1));
        // Child fragment 1 is the goods list of the second category, which holds two goods.
        GoodsListFragment goods = (GoodsListFragment) exchange.getChildFragmentManager().getFragments().get(1);
        assertEquals(2, goods.adapter.getCount());
        // The first item's view is built straight through the adapter, with no recycled view.
        View item = goods.adapter.getView(0, null, goods.goodsGrid);
        assertEquals("保温杯", ((TextView) item.findViewById(R.id.name)).getText().toString());
        item.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        // 3 is the id the server gave that item.
        assertEquals(3, next.getIntExtra("goods_id", 0));
    }
}
