package com.minelor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.ui.WallpaperTab;
import com.minelor.ui.WallpaperTabsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40: the full-screen viewer: swipe, favourite, apply to the lock screen, set as desktop, stop using; changes go back. */
@RunWith(RobolectricTestRunner.class)
public class WallPaperContentActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    static WallPaperContentActivity open(ServerRule server, WallPaperListActivity list, int position) {
        shadowOf(list.gridView).performItemClick(position);
        return WallpaperTab.next(server, list, WallPaperContentActivity.class);
    }

    static Dialog useDialog(Activity screen) {
        screen.findViewById(R.id.use).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void favouriteSwipeApplyAndSetDesktopThenTheListGetsTheChanges() throws Exception {
        Session.loggedIn(server);
        Server.User user = server.user(Session.PHONE);
        WallPaperListActivity list = WallpaperTab.category(server, WallpaperTab.open(server), 1);
        WallPaperContentActivity viewer = open(server, list, 8);
        assertEquals(8, viewer.viewPager.getCurrentItem());
        viewer.findViewById(R.id.collect).performClick();
        server.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(14), user.favs);

        viewer.viewPager.setCurrentItem(9);
        server.settle();
        assertEquals(11, viewer.adapter.getCount());
        useDialog(viewer).findViewById(R.id.table).performClick();
        server.settle();
        assertEquals(viewer.getString(R.string.set_table_wallpaper_suceed), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(server.server.requests.contains("GET www.sample-service.example/wallpaper/usewallpaper " + Session.PHONE + "|" + TTHApplication.userKey + "|15"));
        useDialog(viewer).findViewById(R.id.lock).performClick();
        server.settle();
        assertEquals("已设为锁屏壁纸", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(15), user.used);
        assertEquals(Collections.emptyList(), Session.loggedCredentials());

        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
        shadowOf(list).receiveResult(viewer.getIntent(), shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        List<WallPaperItem> items = list.adapter.getItems();
        assertEquals(11, items.size());
        assertEquals(1, items.get(8).getFavoriteState());
        assertEquals(1, items.get(9).getUseState());
    }

    @Test
    public void stoppingUseAndUnfavouringInTheViewerAndTheSingleScreen() throws Exception {
        Session.loggedIn(server);
        Server.User user = server.user(Session.PHONE);
        user.used.add(1);
        user.favs.addAll(Arrays.asList(1, 4));
        WallpaperTabsFragment tabs = WallpaperTab.open(server);
        WallPaperContentActivity viewer = open(server, WallpaperTab.category(server, tabs, 0), 0);
        SingleWallPaperActivity single = WallpaperTab.banner(server, tabs, SingleWallPaperActivity.class);

        Dialog dialog = useDialog(viewer);
        assertEquals("取消应用到锁屏壁纸", ((TextView) dialog.findViewById(R.id.lock)).getText().toString());
        dialog.findViewById(R.id.lock).performClick();
        server.settle();
        assertEquals("已取消使用", ShadowToast.getTextOfLatestToast());
        assertTrue(user.used.isEmpty());
        viewer.findViewById(R.id.collect).performClick();
        server.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(4), user.favs);
        viewer.findViewById(R.id.back).performClick();
        Intent back = shadowOf(viewer).getResultIntent();
        WallPaperItem snow = ((List<WallPaperItem>) back.getSerializableExtra("datas")).get(0);
        assertEquals(0, snow.getUseState());
        assertEquals(0, snow.getFavoriteState());

        single.findViewById(R.id.collect).performClick();
        server.settle();
        assertTrue(user.favs.isEmpty());
        single.findViewById(R.id.use).performClick();
        server.settle();
        assertEquals(Collections.singleton(4), user.used);
        useDialog(single).findViewById(R.id.lock).performClick();
        server.settle();
        assertEquals("已取消使用", ShadowToast.getTextOfLatestToast());
        assertTrue(user.used.isEmpty());
    }

    static void assertSentToLogin(Activity screen) {
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStaleUserKeySendsEachWallpaperScreenBackToLogin() throws Exception {
        Session.loggedIn(server);
        WallpaperTabsFragment tabs = WallpaperTab.open(server);
        WallPaperListActivity list = WallpaperTab.category(server, tabs, 0);
        WallPaperContentActivity viewer = open(server, list, 0);
        SingleWallPaperActivity single = WallpaperTab.banner(server, tabs, SingleWallPaperActivity.class);
        server.user(Session.PHONE).key = "logged-in-elsewhere";

        viewer.findViewById(R.id.collect).performClick();
        server.settle();
        assertSentToLogin(viewer);
        assertEquals("", TTHApplication.userKey);
        WallpaperTab.nth(list.gridView, R.id.collection, 0).performClick();
        server.settle();
        assertSentToLogin(list);
        single.findViewById(R.id.use).performClick();
        server.settle();
        assertSentToLogin(single);
        tabs.getView().findViewById(R.id.my_wp).performClick();
        server.settle();
        assertSentToLogin(tabs.getActivity());
        assertTrue(server.user(Session.PHONE).favs.isEmpty());
    }
}
