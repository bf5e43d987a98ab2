package com.minelor.activity;

import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.server.ServerRule;
import com.minelor.ui.WallpaperTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: the wallpapers of a category, page by page; the heart favours and unfavours. */
@RunWith(RobolectricTestRunner.class)
public class WallPaperListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the last '|'-separated field of each list request, which is the page asked, in
     * request order.
     */
    List<String> pagesAsked() {
        List<String> l = new ArrayList<>();
        for (String r : server.server.requests) if (r.contains("/wallpaper/list ")) l.add(r.substring(r.lastIndexOf('|') + 1));
        return l;
    }

    @Test
    public void aCategoryShowsItsWallpapersAndTheHeartFavoursAndUnfavours() throws Exception {
        Session.loggedIn(server);
        WallPaperListActivity list = WallpaperTab.category(server, WallpaperTab.open(server), 0);
        assertEquals("风景", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(3, list.adapter.getCount());
        WallPaperItem snow = list.adapter.getItems().get(0);
        assertEquals("雪山", snow.getName());

        WallpaperTab.nth(list.gridView, R.id.collection, 0).performClick();
        server.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(1), server.user(Session.PHONE).favs);
        // The shown count changes in place: favouring raises 12 to 13, and unfavouring returns it
        // to 12 and clears the state.
        assertEquals(13, snow.getFavCount());
        WallpaperTab.nth(list.gridView, R.id.collection, 0).performClick();
        server.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(server.user(Session.PHONE).favs.isEmpty());
        assertEquals(0, snow.getFavoriteState());
        assertEquals(12, snow.getFavCount());
    }

    @Test
    public void aWallpaperBannerListsItsOwnCategory() throws Exception {
        Session.loggedIn(server);
        WallPaperListActivity list = WallpaperTab.banner(server, WallpaperTab.open(server), WallPaperListActivity.class);
        assertEquals(3, list.adapter.getCount());
        // A wallpaper banner opens the list of its own category, with 3 wallpapers.
        assertEquals("海边", list.adapter.getItems().get(1).getName());
    }

    @Test
    public void pagingStopsAfterTheLastPageInTheListAndInTheViewer() throws Exception {
        Session.loggedIn(server);
        WallPaperListActivity list = WallpaperTab.category(server, WallpaperTab.open(server), 1);
        // whether page 2 is asked at once depends on how much of the grid fits the screen; scroll to the end
        list.gridView.setSelection(list.gridView.getCount() - 1);
        server.settle();
        assertEquals(11, list.adapter.getCount());
        // Category 1 has 11 wallpapers over three pages. Scrolling up and back down must ask no
        // page again.
        assertEquals(Arrays.asList("1", "2", "3"), pagesAsked());
        list.gridView.setSelection(0);
        server.settle();
        list.gridView.setSelection(list.gridView.getCount() - 1);
        server.settle();
        assertEquals(3, pagesAsked().size());

        shadowOf(list.gridView).performItemClick(10);
        WallPaperContentActivity viewer = WallpaperTab.next(server, list, WallPaperContentActivity.class);
        // The viewer asks the next page, 4, once. The count stays 11, and pages 1 to 3 are not
        // asked again.
        assertEquals(Arrays.asList("1", "2", "3", "4"), pagesAsked());
        assertEquals(11, viewer.adapter.getCount());
        assertEquals(10, viewer.viewPager.getCurrentItem());
    }
}
