package com.minelor.activity;

import android.app.WallpaperManager;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.ui.WallpaperTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41: one wallpaper from a banner: favourite it, apply it to the lock screen, set it as the desktop wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SingleWallPaperActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aBannerWallpaperIsFavouredAppliedAndSetOnTheDesktop() throws Exception {
        Session.loggedIn(server);
        Server.User user = server.user(Session.PHONE);
        // The banner opens the wallpaper whose id is 4, the id the favourite and used sets must
        // hold below.
        SingleWallPaperActivity single = WallpaperTab.banner(server, WallpaperTab.open(server), SingleWallPaperActivity.class);
        assertEquals("少女", single.currentWallPaper.getName());

        // Each click sends a request. settle lets the server answer before the toast and the
        // user's sets are read.
        single.findViewById(R.id.collect).performClick();
        server.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(4), user.favs);
        single.findViewById(R.id.use).performClick();
        server.settle();
        assertEquals("已设为锁屏壁纸", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(4), user.used);

        // On a wallpaper already in use, the dialog's lock row switches to the stop-using text.
        // The desktop row sets the system wallpaper instead.
        single.findViewById(R.id.use).performClick();
        assertEquals("取消应用到锁屏壁纸", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lock)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.table).performClick();
        server.settle();
        assertEquals(single.getString(R.string.set_table_wallpaper_suceed), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(single)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        single.findViewById(R.id.back).performClick();
        assertTrue(single.isFinishing());
    }
}
