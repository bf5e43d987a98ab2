package com.minelor.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.minelor.activity.MainActivity;
import com.minelor.activity.WallPaperListActivity;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the main screen's wallpapers tab opened as a user opens it, and the screens reached from it. */
public final class WallpaperTab {
    public static WallpaperTabsFragment open(ServerRule server) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the requests made while the main screen starts finish before the tab is tapped.
        server.settle();
        // The tap stores the wallpapers tab as the last one; it is reset right after.
        main.findViewById(R.id.tab_wallpaper).performClick();
        server.settle();
        TTHApplication.currentMainTab = 0; // the app remembers the last tab; other tests start on home
        // Found by type, so the order of the fragment manager's list does not matter.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof WallpaperTabsFragment) return (WallpaperTabsFragment) f;
        throw new AssertionError("no wallpapers tab");
    }

    public static WallpaperSortFragment sort(WallpaperTabsFragment tabs) {
        // Page 0 is the category and banner page, and page 1 below is my wallpapers. A change of
        // order makes these casts fail.
        return (WallpaperSortFragment) tabs.pages.get(0);
    }

    public static MyWallpaperFragment mine(WallpaperTabsFragment tabs) {
        return (MyWallpaperFragment) tabs.pages.get(1);
    }

    /** Taps the n-th category tile of the tab and opens the list it starts. */
    public static WallPaperListActivity category(ServerRule server, WallpaperTabsFragment tabs, int n) {
        // type_bg is the tappable part of a category tile, and n counts laid-out tiles only.
        nth(sort(tabs).gridView, R.id.type_bg, n).performClick();
        return next(server, tabs.getActivity(), WallPaperListActivity.class);
    }

    /** Taps the banners of the tab until one opens this screen, and opens it. */
    public static <T extends Activity> T banner(ServerRule server, WallpaperTabsFragment tabs, Class<T> type) {
        ViewGroup banners = sort(tabs).headerPager;
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            // Peeked, not taken, so next() can still take the intent when it is the one sought.
            Intent intent = shadowOf(tabs.getActivity()).peekNextStartedActivity();
            if (intent.getComponent().getClassName().equals(type.getName())) return next(server, tabs.getActivity(), type);
            // Drops the intent of a banner that opened another screen before the next banner is
            // tapped.
            shadowOf(tabs.getActivity()).getNextStartedActivity();
        }
        throw new AssertionError("no banner opens " + type);
    }

    /** The n-th view with this id among the laid-out children of a grid, as they stand on screen. */
    public static View nth(ViewGroup group, int id, int n) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i).findViewById(id);
            // n is counted down only on children that hold the view, so n = 2 returns the third
            // such view.
            if (v != null && n-- == 0) return v;
        }
        // By here n has dropped by one for each match: asking for 5 among 3 matches reports #2.
        throw new AssertionError("no view #" + n);
    }

    /** Builds the activity the given one started last, with the app's own intent, and lets its requests finish. */
    public static <T extends Activity> T next(ServerRule server, Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the last started activity is of another type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so the screen sees the extras the app put in.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        server.settle();
        return activity;
    }
}
