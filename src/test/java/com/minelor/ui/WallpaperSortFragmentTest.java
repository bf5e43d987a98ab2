package com.minelor.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.activity.SingleWallPaperActivity;
import com.minelor.activity.WallPaperListActivity;
import com.minelor.activity.WebActivity;
import com.minelor.huaping.R;
import com.minelor.model.WallpaperType;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J37: the wallpapers tab shows the categories and the banners; each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSortFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void categoriesAndTheThreeKindsOfBannerOpenTheirScreens() throws Exception {
        Session.loggedIn(server);
        WallpaperTabsFragment tabs = WallpaperTab.open(server);
        WallpaperSortFragment sort = WallpaperTab.sort(tabs);
        Activity main = tabs.getActivity();
        assertEquals(3, sort.gridAdapter.getCount());
        assertEquals("萌宠", ((WallpaperType) sort.gridAdapter.getItem(2)).getName());

        assertEquals(0, sort.headerPager.getCurrentItem());
        // After 6 seconds the banner has moved to page 1. Twelve more seconds bring it back to 0,
        // so it wraps past the last page.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, sort.headerPager.getCurrentItem());
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals(0, sort.headerPager.getCurrentItem());

        // Keyed by the screen's class, so three entries mean each banner opens a different screen.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < sort.headerPager.getChildCount(); i++) {
            sort.headerPager.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent, so each pass reads the one its own click
            // started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }
        assertEquals(3, opened.size());
        assertEquals(4, opened.get(SingleWallPaperActivity.class.getName()).getIntExtra("id", 0));
        assertEquals("http://www.homepage.example/wallpaper", opened.get(WebActivity.class.getName()).getStringExtra("url"));
        // The list screen is built from the banner's own intent, as the app would start it.
        assertEquals("壁纸", ((TextView) Robolectric.buildActivity(WallPaperListActivity.class,
                opened.get(WallPaperListActivity.class.getName())).setup().get().findViewById(R.id.title)).getText().toString());

        WallPaperListActivity list = WallpaperTab.category(server, tabs, 1);
        assertEquals("动漫", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(2, list.getIntent().getIntExtra("id", 0));
    }
}
