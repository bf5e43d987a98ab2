package com.minelor.ui;

import android.app.Activity;
import android.content.Intent;

import com.minelor.Session;
import com.minelor.activity.WallPaperContentActivity;
import com.minelor.activity.WallPaperListActivity;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: my wallpapers, the ones in use and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyWallpaperFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Renders each listed item as type:id, with a star when its favourite state is 1. For example,
     * "1:2*" is a type 1 item with id 2 that is favoured.
     */
    static List<String> items(MyWallpaperFragment mine) {
        List<String> l = new ArrayList<>();
        for (WallPaperItem w : mine.adapter.getItems()) l.add(w.getType() + ":" + w.getId() + (w.getFavoriteState() == 1 ? "*" : ""));
        return l;
    }

    @Test
    public void aWallpaperFavouredInTheViewerIsFoundUnderMyWallpapers() throws Exception {
        Session.loggedIn(server);
        WallpaperTabsFragment tabs = WallpaperTab.open(server);
        WallPaperListActivity list = WallpaperTab.category(server, tabs, 0);
        // Opens the tile at grid position 1 of the first category. The favourite expected under my
        // wallpapers below is id 2.
        shadowOf((android.widget.GridView) list.findViewById(R.id.grid_content)).performItemClick(1);
        WallPaperContentActivity viewer = WallpaperTab.next(server, list, WallPaperContentActivity.class);
        viewer.findViewById(R.id.collect).performClick();
        // Lets the favourite request finish, so the toast read next is its answer.
        server.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The list under my wallpapers is fetched when the tab opens, hence the settle that
        // follows.
        tabs.myTab.performClick();
        server.settle();
        MyWallpaperFragment mine = WallpaperTab.mine(tabs);
        assertEquals(Arrays.asList("1:2*"), items(mine));
        shadowOf(mine.gridView).performItemClick(3);
        Intent open = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(WallPaperContentActivity.class.getName(), open.getComponent().getClassName());
        // The type of the favourite tile, 1 as listed above, travels to the viewer as moreType.
        assertEquals(1, open.getIntExtra("moreType", -1));
    }

    @Test
    public void unfavouringFromTheGridDropsTheTileAndMarksTheOneInUse() throws Exception {
        Session.loggedIn(server);
        Server.User user = server.user(Session.PHONE);
        // Wallpaper 2 is both in use and favoured, so it shows twice: once as type 0 and once as
        // type 1.
        user.used.add(2);
        user.favs.addAll(Arrays.asList(2, 4));
        WallpaperTabsFragment tabs = WallpaperTab.open(server);
        tabs.myTab.performClick();
        server.settle();
        MyWallpaperFragment mine = WallpaperTab.mine(tabs);
        assertEquals(Arrays.asList("0:2*", "1:2*", "1:4*"), items(mine));

        // The index counts laid-out tiles that have a favourite button, so 2 is the third tile,
        // "1:4*".
        WallpaperTab.nth(mine.gridView, R.id.collection, 2).performClick();
        server.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("0:2*", "1:2*"), items(mine));
        // Index 1 is now "1:2*". Unfavouring it also clears the star of the in-use tile for the
        // same id.
        WallpaperTab.nth(mine.gridView, R.id.collection, 1).performClick();
        server.settle();
        assertEquals(Arrays.asList("0:2"), items(mine));
        assertEquals(8, mine.adapter.getItems().get(0).getFavCount());
        // Both favourites are gone on the server side too, not only from the grid.
        assertTrue(user.favs.isEmpty());

        // Favouring the in-use tile brings its favourite tile back.
        WallpaperTab.nth(mine.gridView, R.id.collection, 0).performClick();
        server.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("0:2*", "1:2*"), items(mine));
    }
}
